/*
 * Keeps one Toast on the application context and reuses it for every message. A new message
 * replaces the text of the current toast instead of queueing another one. Messages stay up for the
 * long duration.
 */
package com.pribebex.calculator.widget;

import android.content.Context;
import android.widget.Toast;

public class MSToast {

    private static MSToast instance;
    private Toast mToast;

    public static MSToast getInstance(Context context) {
        if (instance == null) {
            instance = new MSToast(context.getApplicationContext());
        }

        return instance;
    }

    public MSToast(Context context) {
        mToast = Toast.makeText(context, "", Toast.LENGTH_LONG);
    }

    public void show(int strId) {
        mToast.setText(strId);
        mToast.show();
    }

    public void show(String msg) {
        mToast.setText(msg);
        mToast.show();
    }

    public void cancel() {
        mToast.cancel();
    }

}
