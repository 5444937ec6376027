/*
 * Drives the main screen. start shows the agreement dialog if it was not yet accepted, then builds
 * the four page fragments and hands their adapter to the view. Back presses use a two-step exit:
 * the first shows a toast and sets canFinish, and a second press within three seconds closes the
 * screen. Otherwise the delayed run() clears the flag.
 */
package com.pribebex.calculator.main;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.pribebex.calculator.about.AboutFragment;
import com.pribebex.calculator.adapter.MSFragmentPagerAdapter;
import com.pribebex.calculator.base.BaseActivity;
import com.pribebex.calculator.branch.BranchFragment;
import com.pribebex.calculator.honour.HonourFragment;
import com.pribebex.calculator.law.LawFragment;
import com.pribebex.calculator.widget.MSToast;
import com.pribebex.calculator.widget.UserDealDialog;
import com.lhxs.calc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * main presenter
 */
public class MainPresenter implements IMainContract.Presenter, Runnable, View.OnClickListener {
    private IMainContract.Model mModel;

    private IMainContract.View mView;

    private MSFragmentPagerAdapter mAdapter;

    private Handler mHandler;

    /**
     * True only between a first back press and either the end of its three-second window or a
     * cancelFinish call.
     */
    private boolean canFinish;

    public MainPresenter(IMainContract.View view) {
        mView = view;
        mModel = new MainModel();
        mView.setPresenter(this);
    }

    @Override
    public void start(Context context) {
        if (!mModel.isAgreeDeal(context)) {
            new UserDealDialog(context).setOnBtnClickListener(this).show();
        }
        List<Fragment> list = new ArrayList<>();
        list.add(new LawFragment());
        list.add(new AboutFragment());
        list.add(new BranchFragment());
        list.add(new HonourFragment());
        FragmentManager manager = ((BaseActivity) context).getSupportFragmentManager();
        mAdapter = new MSFragmentPagerAdapter(manager, list);
        mView.setAdapter(mAdapter);
        // Created last in start; cancelFinish checks for null in case it runs before start.
        mHandler = new Handler();
    }

    @Override
    public void onBackPressed(Context context) {
        if (canFinish) {
            // Removes the pending reset so it cannot fire after the screen closes.
            mHandler.removeCallbacks(this);
            mView.close();
        } else {
            MSToast.getInstance(context).show(R.string.toast_app_finish);
            canFinish = true;//3秒内再次返回则退出
            mHandler.postDelayed(this, 3000);
        }
    }

    @Override
    public void cancelFinish(Context context) {
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
            canFinish = false;
            MSToast.getInstance(context).cancel();
        }
    }

    @Override
    public void run() {
        canFinish = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialogUserDealBtnDisagree:
                // Refusing the agreement closes the screen; accepting saves the flag, so the
                // dialog is skipped on later starts.
                mView.close();
                break;
            case R.id.dialogUserDealBtnAgree:
                mModel.saveAgreeDeal(v.getContext(), true);
                break;
        }
    }
}
