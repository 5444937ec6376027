/*
 * Stand-in for NoHttp's RequestQueue: worker threads send each request with
 * java.net.HttpURLConnection, with the configured timeouts and retries, and hand the answer to its
 * listener on the main looper.
 */
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final InitializationConfig mConfig;
    private final int mThreadCount;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Task> mTasks = new ArrayList<>();
    private ExecutorService mExecutor;

    public RequestQueue(InitializationConfig config, int threadCount) {
        mConfig = config;
        mThreadCount = threadCount;
    }

    public synchronized void start() {
        if (mExecutor == null) {
            mExecutor = Executors.newFixedThreadPool(mThreadCount);
        }
    }

    public synchronized void add(int what, StringRequest request, SimpleResponseListener<String> listener) {
        Task task = new Task(what, request, listener);
        mTasks.add(task);
        // Needs start() to have run, or mExecutor is null and this throws NullPointerException.
        // NoHttp's queue instead holds added requests until its dispatchers take them.
        mExecutor.execute(task);
    }

    /**
     * Drops every request added under this number: none of them reaches its listener.
     */
    public synchronized void cancelBySign(int sign) {
        // Matches the number passed to add. NoHttp's cancelBySign instead matches the sign set on
        // a request with setCancelSign.
        for (Task task : new ArrayList<>(mTasks)) {
            if (task.mWhat == sign) {
                task.mCanceled = true;
                mTasks.remove(task);
            }
        }
    }

    public synchronized void stop() {
        for (Task task : mTasks) {
            task.mCanceled = true;
        }
        mTasks.clear();
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    private synchronized void finish(Task task) {
        mTasks.remove(task);
    }

    private String send(StringRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url()).openConnection();
        try {
            connection.setConnectTimeout(mConfig.getConnectionTimeout());
            connection.setReadTimeout(mConfig.getReadTimeout());
            connection.setRequestMethod(request.getMethod().name());
            if (request.getMethod() == RequestMethod.POST) {
                byte[] body = request.encodedParams().getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    private class Task implements Runnable {
        private final int mWhat;
        private final StringRequest mRequest;
        private final SimpleResponseListener<String> mListener;
        private volatile boolean mCanceled;

        Task(int what, StringRequest request, SimpleResponseListener<String> listener) {
            mWhat = what;
            mRequest = request;
            mListener = listener;
        }

        @Override
        public void run() {
            String body = null;
            String error = null;
            for (int attempt = 0; attempt <= mConfig.getRetry() && !mCanceled; attempt++) {
                try {
                    Logger.d(mRequest.getMethod() + " " + mRequest.url());
                    body = send(mRequest);
                    break;
                } catch (IOException e) {
                    error = e.toString();
                }
            }
            final boolean succeeded = body != null;
            final Response<String> response = new Response<>(succeeded ? body : error);
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish(Task.this);
                    if (mCanceled) {
                        return;
                    }
                    if (succeeded) {
                        mListener.onSucceed(mWhat, response);
                    } else {
                        mListener.onFailed(mWhat, response);
                    }
                }
            });
        }
    }
}
