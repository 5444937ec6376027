/*
 * Stand-in for NoHttp's StringRequest: a url, a method and parameters, sent as the query of a GET
 * or as the form body of a POST; the answer is read as text.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class StringRequest {
    private final String mUrl;
    private final RequestMethod mMethod;
    private final Map<String, Object> mParams = new LinkedHashMap<>();

    public StringRequest(String url, RequestMethod method) {
        mUrl = url;
        mMethod = method;
    }

    public void add(Map<String, ?> params) {
        mParams.putAll(params);
    }

    RequestMethod getMethod() {
        return mMethod;
    }

    /**
     * The url to open: a GET carries the parameters in its query.
     */
    String url() {
        if (mMethod != RequestMethod.GET || mParams.isEmpty()) {
            return mUrl;
        }
        return mUrl + (mUrl.contains("?") ? "&" : "?") + encodedParams();
    }

    /**
     * The parameters as application/x-www-form-urlencoded text.
     */
    String encodedParams() {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : mParams.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}
