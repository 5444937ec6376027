/*
 * Stand-in for NoHttp's DBCookieStore: it only holds its flag; no cookie is kept.
 */
package com.yanzhenjie.nohttp.cookie;

import android.content.Context;

public class DBCookieStore {
    private boolean mEnable;

    public DBCookieStore(Context context) {
    }

    public DBCookieStore setEnable(boolean enable) {
        mEnable = enable;
        return this;
    }
}
