/*
 * Stand-in for the calculator's HTTP API (index.php?g=Api&m=Index&a=...), which can't be had here.
 * It serves the lists in stubs/host/api.json and the images in stubs/host/images on a free
 * loopback port; useAsProxy() points the JVM's HTTP proxy at it, so the host names that the app
 * gives reach this server.
 */
package com.pribebex.calculator.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    private static final File DIR = new File("stubs/host");
    private final HttpServer mServer;
    private final JSONObject mData;

    private ApiServer() throws IOException {
        mData = JSON.parseObject(new String(Files.readAllBytes(new File(DIR, "api.json").toPath()), StandardCharsets.UTF_8));
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public static ApiServer start() throws IOException {
        return new ApiServer();
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File image = new File(DIR, path);
        if (path.equals("/index.php")) {
            send(exchange, 200, "application/json; charset=utf-8", answer(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/images/") && image.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(Map<String, String> query) {
        String action = query.get("a");
        JSONObject answer = new JSONObject();
        JSONArray data = new JSONArray();
        if ("branches".equals(action) || "honor_category".equals(action)) {
            data = mData.getJSONArray(action);
        } else if ("honor_list".equals(action)) {
            int index = Integer.parseInt(query.getOrDefault("page_index", "1"));
            int size = Integer.parseInt(query.getOrDefault("page_size", "10"));
            JSONArray items = new JSONArray();
            for (Object item : mData.getJSONArray(action)) {
                if (((JSONObject) item).getString("cid").equals(query.get("cid"))) {
                    items.add(item);
                }
            }
            int from = Math.min((index - 1) * size, items.size());
            data.addAll(items.subList(from, Math.min(from + size, items.size())));
        } else {
            answer.put("return", 1);
            answer.put("detail", "未知的接口：" + action);
            return answer.toJSONString();
        }
        answer.put("return", 0);
        answer.put("detail", "");
        answer.put("data", data);
        return answer.toJSONString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
