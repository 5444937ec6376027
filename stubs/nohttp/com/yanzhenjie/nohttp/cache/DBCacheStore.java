/*
 * Stand-in for NoHttp's DBCacheStore: it only holds its flag; nothing is cached.
 */
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

public class DBCacheStore {
    private boolean mEnable;

    public DBCacheStore(Context context) {
    }

    public DBCacheStore setEnable(boolean enable) {
        mEnable = enable;
        return this;
    }
}
