/*
 * Receives the outcome of one request, either the parsed result or a code and a message.
 */
package com.pribebex.calculator.net;

public interface ICallBack<T> {

    void success(T result);

    void failed(int responseCode, String errMsg);
}
