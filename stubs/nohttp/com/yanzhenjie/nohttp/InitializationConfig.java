/*
 * Stand-in for NoHttp's InitializationConfig: the timeouts, stores and retry count that the
 * request queues use.
 */
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

public class InitializationConfig {
    private final int mConnectionTimeout;
    private final int mReadTimeout;
    private final int mRetry;

    private InitializationConfig(Builder builder) {
        mConnectionTimeout = builder.mConnectionTimeout;
        mReadTimeout = builder.mReadTimeout;
        mRetry = builder.mRetry;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public int getConnectionTimeout() {
        return mConnectionTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public int getRetry() {
        return mRetry;
    }

    public static class Builder {
        private int mConnectionTimeout = 10 * 1000;
        private int mReadTimeout = 10 * 1000;
        private int mRetry;

        public Builder connectionTimeout(int timeout) {
            mConnectionTimeout = timeout;
            return this;
        }

        public Builder readTimeout(int timeout) {
            mReadTimeout = timeout;
            return this;
        }

        /**
         * In this stub, both this method and cookieStore drop the store they are given. NoHttp's
         * requests, by contrast, use the configured cache and cookie stores.
         */
        public Builder cacheStore(DBCacheStore cacheStore) {
            return this;
        }

        public Builder cookieStore(DBCookieStore cookieStore) {
            return this;
        }

        public Builder retry(int retry) {
            mRetry = retry;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
