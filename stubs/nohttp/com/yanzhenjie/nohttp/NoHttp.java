/*
 * Stand-in for NoHttp's entry point (com.yanzhenjie.nohttp), which no registry here serves: it
 * keeps the configuration and makes request queues that use it.
 */
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.rest.RequestQueue;

public class NoHttp {
    private static InitializationConfig sConfig;

    public static void initialize(InitializationConfig config) {
        sConfig = config;
    }

    public static RequestQueue newRequestQueue() {
        // Unlike NoHttp, the queue comes back unstarted.
        return new RequestQueue(sConfig, 3);
    }
}
