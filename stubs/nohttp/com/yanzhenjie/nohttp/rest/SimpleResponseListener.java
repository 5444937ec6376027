/*
 * Stand-in for NoHttp's SimpleResponseListener: callbacks on the main thread, empty by default.
 */
package com.yanzhenjie.nohttp.rest;

public class SimpleResponseListener<T> {
    public void onSucceed(int what, Response<T> response) {
    }

    public void onFailed(int what, Response<T> response) {
    }
}
