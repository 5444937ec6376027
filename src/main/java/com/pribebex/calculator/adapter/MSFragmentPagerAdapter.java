package com.pribebex.calculator.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * Keeps a fixed list of Fragment pages for a ViewPager. destroyItem is empty, so fragments leaving
 * the offscreen range aren't detached. getPage indexes the list directly.
 */
public class MSFragmentPagerAdapter extends FragmentPagerAdapter {
    
	private List<Fragment> mFragmentList;

    public MSFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mFragmentList = list;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {}

    public Fragment getPage(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
    	if (mFragmentList != null) {
    		// Because getCount equals the list size, positions stay below it, and the modulo
    		// leaves them unchanged. For example, position 2 of 3 maps to 2.
    		return mFragmentList.get(position % mFragmentList.size());
    	} else {
            return null;
        }
    }

    @Override
    public int getCount() {
    	if (mFragmentList != null) {
            return mFragmentList.size();
        } else {
            return 0;
        }
    }
}
