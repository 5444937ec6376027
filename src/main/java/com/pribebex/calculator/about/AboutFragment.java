/*
 * Shows the about page in a WebView. initUI sets the title and looks up the view, and initLogic
 * then configures it through the base class and loads URL_ABOUT, so initUI has to run first.
 */
package com.pribebex.calculator.about;

import android.webkit.WebView;

import com.pribebex.calculator.MyGlobal;
import com.pribebex.calculator.base.BaseFragment;
import com.lhxs.calc.R;

public class AboutFragment extends BaseFragment {

	private WebView mWebView;
	
	@Override
	public void initUI() {
		setActTitle(R.string.main_tab_about);
        mWebView = (WebView) mRootView.findViewById(R.id.aboutWebView);
	}

	@Override
	public void initLogic() {
        initWebView(mWebView);
        mWebView.loadUrl(MyGlobal.URL_ABOUT);
	}

	@Override
	public int getLayoutResID() {
		return R.layout.fragment_about;
	}
}
