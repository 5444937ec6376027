/*
 * Wraps a Dialog that shows a progress message and ignores taps outside it. When the user cancels
 * it, it first cancels every request with the given sign through the IHttpUtils, then notifies the
 * optional OnCancelListener with a fixed message. The setters return this, so calls can be chained
 * before show.
 */
package com.pribebex.calculator.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pribebex.calculator.net.IHttpUtils;
import com.lhxs.calc.R;

public class MSProgressDialog {

    private Dialog mDialog;
    private TextView mTvContent;
    private OnCancelListener mOnCancelListener;
    private IHttpUtils mHttpUtils;

    public MSProgressDialog(final Context context, IHttpUtils httpUtils, final int sign) {
        mHttpUtils = httpUtils;
        mDialog = new Dialog(context, R.style.common_dialog_radius);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Requests are cancelled before the listener is told, so CallBack's failed runs
                // after its request has been dropped from the queue.
                if (null != mHttpUtils) {
                    mHttpUtils.cancel(sign);
                }
                if (null != mOnCancelListener) {
                    mOnCancelListener.onCancel(context, "取消请求");
                }
            }
        });
        // Only outside taps are ignored; the back key still cancels unless setCancelable(false) is
        // called.
        mDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
        mTvContent = (TextView) view.findViewById(R.id.progress_dialog_tv_msg);
        mDialog.setContentView(view);
    }

    public MSProgressDialog setContent(String content) {
        mTvContent.setText(content);
        return MSProgressDialog.this;
    }

    public MSProgressDialog setContent(int resId) {
        mTvContent.setText(resId);
        return MSProgressDialog.this;
    }

    public MSProgressDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return MSProgressDialog.this;
    }

    public MSProgressDialog setOnCancelListener(OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
        return MSProgressDialog.this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * Receives the context the dialog was built with and a message describing the cancellation.
     */
    public interface OnCancelListener {
        void onCancel(Context context, String msg);
    }

}
