/*
 * Adapts the raw ICallBack results to a typed onSuccess. It can also show a progress dialog for
 * the request's sign from construction until a result or failure arrives. Cancelling that dialog
 * cancels the same sign in HttpUtil and is routed into failed with code -1, so subclasses see a
 * cancel as an ordinary failure.
 */
package com.pribebex.calculator.net;

import android.content.Context;
import android.text.TextUtils;

import com.pribebex.calculator.widget.MSProgressDialog;
import com.pribebex.calculator.widget.MSToast;

public abstract class CallBack<T> implements ICallBack, MSProgressDialog.OnCancelListener {

    private Context           mContext;
    private MSProgressDialog mProgressDialog;

    public CallBack(Context context, int sign) {
        // A resId of 0 means no progress dialog is created or shown.
        this(context, sign, 0);
    }

    public CallBack(Context context, int sign, int resId) {
        mContext = context;
        if (resId != 0) {
            // The dialog gets the HttpUtil singleton and this sign, so cancelling it drops the
            // queued requests that carry the same sign.
            mProgressDialog = new MSProgressDialog(mContext, HttpUtil.getInstance(), sign).setContent(resId);
            mProgressDialog.setOnCancelListener(this);
            mProgressDialog.show();
        } else {
            mProgressDialog = null;
        }
    }

    private void dismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public abstract void onSuccess(T result);

    @Override
    public void success(final Object result) {
        // onSuccess runs before the dialog is dismissed, and the result is cast to T, so T must
        // match the class passed with the request.
        onSuccess((T) result);
        dismiss();
    }

    @Override
    public void failed(int responseCode, String errMsg) {
        dismiss();
        // Code -100 closes the dialog silently, with no onFailed call and no toast.
        if (responseCode == -100) {
            return;
        }
        // A toast is shown only when onFailed returns false and the message is non-empty, so a
        // subclass returns true to handle the error itself.
        if (!onFailed(errMsg) && !TextUtils.isEmpty(errMsg)) {
            MSToast.getInstance(mContext).show(errMsg);
        }
    }

    public boolean onFailed(String errMsg) {
        return false;
    }

    @Override
    public void onCancel(Context context, String errMsg) {
        failed(-1, errMsg);
    }
}
