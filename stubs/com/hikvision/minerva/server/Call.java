// Part of the stand-in for the app's backend (see MinervaServer): one request and its answer.
package com.hikvision.minerva.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Call {
    public static final Gson GSON = new Gson();

    public final HttpExchange exchange;
    private final MinervaServer server;

    Call(MinervaServer server, HttpExchange exchange) {
        this.server = server;
        this.exchange = exchange;
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** The query parameters; a '+' stays a '+' (Base64 keys), as OkHttp sends spaces as %20. */
    public java.util.Map<String, String> query() throws java.io.UnsupportedEncodingException {
        java.util.Map<String, String> query = new java.util.HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(java.net.URLDecoder.decode(name.replace("+", "%2B"), "UTF-8"),
                        java.net.URLDecoder.decode(value.replace("+", "%2B"), "UTF-8"));
            }
        }
        return query;
    }

    /** The decoded path. */
    public String path() {
        return exchange.getRequestURI().getPath();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The user of the request's "Authorization: bearer <token>", or null. */
    public Seed.User user() {
        String auth = header("Authorization");
        return auth != null && auth.regionMatches(true, 0, "bearer ", 0, 7) ? server.user(auth.substring(7)) : null;
    }

    public byte[] bytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The JSON body read as type. */
    public <T> T body(Class<T> type) throws IOException {
        return GSON.fromJson(new String(bytes(), StandardCharsets.UTF_8), type);
    }

    /** Answers the envelope {code: 0, message, data}. */
    public void ok(Object data) throws IOException {
        envelope(0, "成功", data);
    }

    /** Answers the envelope with an error code; HTTP status 200, as the app's server does. */
    public void envelope(int code, String message, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        send(200, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** One page {pageNo (from 1), pageSize, total, rows} of all rows. */
    public static Map<String, Object> page(List<?> all, int pageNo, int pageSize) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        page.put("total", all.size());
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * pageSize));
        page.put("rows", all.subList(from, Math.min(all.size(), from + pageSize)));
        return page;
    }

    public void send(int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
    }
}
