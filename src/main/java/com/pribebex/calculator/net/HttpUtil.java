/*
 * Sends GET and POST string requests through one NoHttp request queue and turns each response into
 * a callback. request attaches a listener keyed by sign, and on success analysis parses the body
 * with fastjson into the caller's class, which must extend BaseBean. A return code of 0 reports
 * success, and any other code reports failed with that code and getDetail. Transport failures and
 * unparseable bodies report failed with -1. stop shuts the queue and clears the singleton, so the
 * next getInstance builds and starts a fresh queue.
 */
package com.pribebex.calculator.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.pribebex.calculator.entity.BaseBean;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.Map;

public class HttpUtil implements IHttpUtils {

    private static final String TAG = "HttpUtil";
    private static HttpUtil instance;
    private RequestQueue mRequestQueue;

    public static HttpUtil getInstance() {
        // Created on the first call and reused after that, until stop clears it.
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    private HttpUtil() {
        // The queue is started here, so requests added later are dispatched without any further
        // call.
        mRequestQueue = NoHttp.newRequestQueue();
        mRequestQueue.start();
        Logger.setDebug(true);// 开启NoHttp调试模式。
        Logger.setTag(TAG);// 设置NoHttp打印Log的TAG。
    }

    private <T> void analysis(String response, final Class<T> clazz, final ICallBack callBack) {
        T resultData = null;
        try {
            // IgnoreNotMatch lets fields that do not match the class be skipped, and any exception
            // or null result falls through to the parse-error failure below.
            resultData = JSON.parseObject(response, clazz, Feature.IgnoreNotMatch);
        } catch (Exception e) {
            e.printStackTrace();
            resultData = null;
        }
        if (resultData != null) {
            // The cast requires clazz to extend BaseBean; for example, return 3 with detail text
            // leads to failed(3, detail), while return 0 leads to success.
            BaseBean bean = (BaseBean) resultData;
            if (bean.getReturn() == 0) {
                if (callBack != null) {
                    callBack.success(resultData);
                }
            } else {
                if (callBack != null) {
                    callBack.failed(bean.getReturn(), bean.getDetail());
                }
            }
        } else {
            if (callBack != null) {
                callBack.failed(-1, "数据包解析出错");
            }
        }
    }

    private <T> void request(int sign, final Class<T> clazz, StringRequest request, final ICallBack callBack) {
        mRequestQueue.add(sign, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                analysis(response.get(), clazz, callBack);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                if (callBack != null) {
                    // On a transport failure, the response body is passed on as the message with
                    // code -1.
                    callBack.failed(-1, response.get());
                }
            }
        });
    }

    @Override
    public <T> void post(int sign, final Class<T> clazz, String url, Map params, final ICallBack callBack) {
        // url is a query string appended to the fixed endpoint, for example the one built by
        // getBranch below.
        StringRequest request = new StringRequest("http://www.calc-service.example/index.php" + url, RequestMethod.POST);
        if (params != null) {
            request.add(params);
        }
        request(sign, clazz, request, callBack);
    }

    @Override
    public <T> void get(int sign, final Class<T> clazz, String url, Map params, final ICallBack callBack) {
        StringRequest request = new StringRequest("http://www.calc-service.example/index.php" + url, RequestMethod.GET);
        if (params != null) {
            request.add(params);
        }
        request(sign, clazz, request, callBack);
    }

    @Override
    public void cancel(int sign) {
        mRequestQueue.cancelBySign(sign);
    }

    @Override
    public void stop() {
        mRequestQueue.stop();
        // After this, the object must not be reused because its queue is null; clearing instance
        // makes the next getInstance create and start a new queue.
        instance = null;
        mRequestQueue = null;
    }

    public <T> void getBranch(int sign, final Class<T> clazz, ICallBack callBack) {
        get(sign, clazz, "?g=Api&m=Index&a=branches", null, callBack);
    }

    public <T> void getHonour(int sign, final Class<T> clazz, ICallBack callBack) {
        get(sign, clazz, "?g=Api&m=Index&a=honor_category", null, callBack);
    }

    /**
     * cid is concatenated exactly as given, and the paging is fixed to the first page of 100
     * entries.
     */
    public <T> void getHonourChild(int sign, final Class<T> clazz, String cid, ICallBack callBack) {
        get(sign, clazz, "?g=Api&m=Index&a=honor_list&cid=" + cid + "&page_index=1&page_size=100", null, callBack);
    }
}
