/*
 * Fragment counterpart of BaseActivity. Subclasses find their views through mRootView, which is
 * set before initUI and initLogic run, and they share the dialog's WebView setup through
 * initWebView.
 */
package com.pribebex.calculator.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pribebex.calculator.widget.UserDealDialog;
import com.lhxs.calc.R;

/**
 * Inflates the layout into mRootView, then runs initUI and initLogic.
 */
public abstract class BaseFragment extends Fragment {
    protected View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutResID(), container, false);
        initUI();
        initLogic();
        return mRootView;
    }

    public abstract int getLayoutResID();

    public abstract void initUI();

    public abstract void initLogic();

    public void setActTitle(int resId) {
        ((TextView) mRootView.findViewById(R.id.navTvTitle)).setText(resId);
    }

    public void initWebView(WebView webView) {
        UserDealDialog.initWebView(webView);
    }
}
