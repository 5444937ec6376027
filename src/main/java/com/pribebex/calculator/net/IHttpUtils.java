/*
 * Request API in which sign tags each request, so that cancel drops every request sharing that
 * sign.
 */
package com.pribebex.calculator.net;

import java.util.Map;

public interface IHttpUtils {

    <T> void post(int sign, Class<T> clazz, String url, Map params, ICallBack callBack);

    <T> void get(int sign, Class<T> clazz, String url, Map params, ICallBack callBack);

    void cancel(int sign);

    void stop();
}
