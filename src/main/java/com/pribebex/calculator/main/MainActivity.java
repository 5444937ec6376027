/*
 * Main screen with four pages in a ViewPager and four radio buttons as tabs. initLogic builds a
 * MainPresenter, which registers itself through setPresenter and, in start, builds the page
 * adapter and passes it back through setAdapter. Tab clicks move the pager and page changes check
 * the matching button, so the two stay in step. Back presses and returns to the screen go to the
 * presenter, and network requests stop when the screen is destroyed.
 */
package com.pribebex.calculator.main;

import android.support.annotation.IdRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pribebex.calculator.base.BaseActivity;
import com.pribebex.calculator.net.HttpUtil;
import com.lhxs.calc.R;

/**
 * main activity
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, IMainContract.View,
        ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    private ViewPager mViewPager;

    /**
     * Indexed by page position: 0 law, 1 about, 2 branch, 3 honour, matching the fragment order in
     * the presenter and the cases in onClick.
     */
    private RadioButton[] mRBtns = new RadioButton[4];

    private int mCurIndex;

    private IMainContract.Presenter mPresenter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public void initUI() {
        mViewPager = (ViewPager) findViewById(R.id.mainVpFrame);
        mRBtns[0] = (RadioButton) findViewById(R.id.mainRBtnLaw);
        mRBtns[1] = (RadioButton) findViewById(R.id.mainRBtnAbout);
        mRBtns[2] = (RadioButton) findViewById(R.id.mainRBtnBranch);
        mRBtns[3] = (RadioButton) findViewById(R.id.mainRBtnHonour);
    }

    @Override
    public void initLogic() {
        findViewById(R.id.mainRBtnLaw).setOnClickListener(this);
        findViewById(R.id.mainRBtnAbout).setOnClickListener(this);
        findViewById(R.id.mainRBtnBranch).setOnClickListener(this);
        findViewById(R.id.mainRBtnHonour).setOnClickListener(this);
        ((RadioGroup) findViewById(R.id.mainRGTab)).setOnCheckedChangeListener(this);
        // The object is not kept here: its constructor calls setPresenter, which stores it and
        // starts it, so the pager is set up before initLogic returns.
        new MainPresenter(this);//在MainPresenter中进行资源的加载。
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        mCurIndex = 0;
        mViewPager.setCurrentItem(mCurIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stores the new position and checks its button; the position must be 0 to 3 to fit the
        // array.
        mRBtns[mCurIndex = position].setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainRBtnLaw:
                mViewPager.setCurrentItem(0, true);
                break;
            case R.id.mainRBtnAbout:
                mViewPager.setCurrentItem(1, true);
                break;
            case R.id.mainRBtnBranch:
                mViewPager.setCurrentItem(2, true);
                break;
            case R.id.mainRBtnHonour:
                mViewPager.setCurrentItem(3, true);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the activity closes only when the presenter calls close.
        mPresenter.onBackPressed(this);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen clears the back-press state, so a press made before leaving
        // does not count toward exiting.
        mPresenter.cancelFinish(this);
    }

    @Override
    public void setPresenter(IMainContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtil.getInstance().stop();//停止网络请求
    }
}
