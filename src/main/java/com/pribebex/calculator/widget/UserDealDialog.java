/*
 * Shows a full-screen dialog that cannot be cancelled, holding a WebView with a bundled HTML
 * agreement and two buttons. Either button forwards the click to the optional listener, which can
 * tell the buttons apart by view id, and then closes the dialog. The window is sized to the screen
 * width and to the screen height less the status bar.
 */
package com.pribebex.calculator.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lhxs.calc.R;

public class UserDealDialog implements View.OnClickListener {

    private Dialog mDialog;
    private View.OnClickListener mOnBtnClickListener;

    public UserDealDialog(Context context) {
        mDialog = new Dialog(context, R.style.common_dialog_radius);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_user_deal, null);
        WebView web = (WebView) root.findViewById(R.id.dialogUserDealWebView);
        initWebView(web);
        // The page is read from the app's assets, so showing it needs no network.
        web.loadUrl("file:///android_asset/user_deal.htm");

        root.findViewById(R.id.dialogUserDealBtnDisagree).setOnClickListener(this);
        root.findViewById(R.id.dialogUserDealBtnAgree).setOnClickListener(this);

        // Back and outside taps are both disabled, leaving the two buttons as the only way to
        // close the dialog.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        // Content is laid out to fill the dialog, and setDialogWidth then sizes the window itself.
        mDialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setDialogWidth(context);
    }

    public void show() {
        mDialog.show();
    }

    public UserDealDialog setOnBtnClickListener(View.OnClickListener listener) {
        this.mOnBtnClickListener = listener;
        return this;
    }

    public UserDealDialog setDialogWidth(Context context) {
        int[] wh = getScreenWidth(context);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        // For example, a 1080 x 1920 screen with a 63 px status bar gives a 1080 x 1857 window.
        attributes.width = Math.round(wh[0]);
        attributes.height = Math.round(wh[1] - getStatusBarHeight(context));
        mDialog.getWindow().setAttributes(attributes);
        return this;
    }

    private int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform status bar dimension by name; if it is not found, the height stays
        // 0 and the dialog takes the full screen height.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns both the width and the height in pixels, as a two-element array.
     */
    private int[] getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static void initWebView(WebView webView) {
        // An alpha of 1 out of 255 makes the page background almost fully transparent, so the
        // dialog's own background shows through.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Content is served from the cache when it is available, and loaded otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        // A wide viewport with overview mode scales the page to fit the view's width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setNeedInitialFocus(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (mOnBtnClickListener != null) {
            mOnBtnClickListener.onClick(v);
        }
        // The dialog closes after the listener runs, whichever button was pressed.
        mDialog.dismiss();
    }
}
