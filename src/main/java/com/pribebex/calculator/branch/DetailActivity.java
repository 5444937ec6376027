/*
 * Web page screen for one item; the starting intent must carry a BranchBean.Data under "DATA".
 */
package com.pribebex.calculator.branch;

import android.view.View;
import android.webkit.WebView;

import com.pribebex.calculator.base.BaseActivity;
import com.pribebex.calculator.entity.BranchBean;
import com.pribebex.calculator.widget.UserDealDialog;
import com.lhxs.calc.R;

/**
 * Shows the web page of the BranchBean.Data under the "DATA" extra, titled with its title.
 */
public class DetailActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_detail;
    }

    @Override
    public void initUI() {
        mWebView = findViewById(R.id.detailWebView);
    }

    @Override
    public void initLogic() {
        // BaseActivity has already hooked the back button's click, so this screen only needs to
        // make it visible.
        findViewById(R.id.navBtnBack).setVisibility(View.VISIBLE);
        BranchBean.Data data = getIntent().getParcelableExtra("DATA");
        setActTitle(data.getTitle());
        // Configured before loadUrl so that the settings apply to this page.
        UserDealDialog.initWebView(mWebView);
        mWebView.loadUrl(data.getUrl());
    }
}
