/*
 * Stand-in for NoHttp's Response: the body of a request that succeeded, or the text of its error.
 */
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final T mResult;

    Response(T result) {
        mResult = result;
    }

    public T get() {
        return mResult;
    }
}
