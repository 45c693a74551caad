// Stand-in for the app's backend, which cannot be had: the API under https://api.example/v1/minerva/
// and the Aliyun OSS storage its credentials point to. A small HTTP server on 127.0.0.1 (a free
// port) keeps its data in memory, seeded from seed.json beside this file, and answers the endpoints
// the app calls; the setting minerva.server (UrlConfig.server) points the app at it.
package com.hikvision.minerva.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MinervaServer {

    /** Base path of the app's API; the Retrofit paths follow it. */
    public static final String API = "/v1/minerva/";

    /** Answers one request; it must send the answer through the call. */
    public interface Handler {
        void handle(Call call) throws Exception;
    }

    public final Seed seed = Seed.load();
    private final Map<String, Seed.User> tokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Handler>> endpoints = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer http;
    private String origin;
    /** While set, the OSS storage holds each upload (body read) until it counts down (OssEndpoints). */
    public volatile java.util.concurrent.CountDownLatch ossUploadsHeld;
    /** Logins and the SMS inbox a test reads (LoginEndpoints). */
    public final LoginEndpoints accounts;
    /**
     * userId + "|" + moduleName -> ids of the classes the user last published to in that module:
     * stored by the publish endpoints, answered by classbrand/moduleclassrel (PdeEndpoints).
     */
    final Map<String, java.util.List<String>> lastPublished = new ConcurrentHashMap<>();

    public MinervaServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(executor);
        BasicEndpoints.register(this);
        new OssEndpoints(this);
        accounts = new LoginEndpoints(this);
        CampusEndpoints.register(this);
        AlarmEndpoints.register(this);
        VideoEndpoints.register(this);
        AccountEndpoints.register(this);
        PdeEndpoints.register(this);
        FaceLeaveEndpoints.register(this);
        AlbumEndpoints.register(this);
        CampusBoardEndpoints.register(this);
        HomeEndpoints.register(this);
        StatisticsEndpoints.register(this);
    }

    /** Stores the targets of a publish ([{classId, ...}]) as the classes the user last published to in the module. */
    void published(Seed.User user, String moduleName, com.google.gson.JsonArray targets) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement target : targets) {
            ids.add(target.getAsJsonObject().get("classId").getAsString());
        }
        lastPublished.put(user.userId + "|" + moduleName, ids);
    }

    /** Starts serving and returns the origin, http://127.0.0.1:port. */
    public String start() {
        http.start();
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        return origin;
    }

    public String origin() {
        return origin;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Every request whose path starts with prefix goes to handler; the longest prefix wins. */
    public void on(String prefix, Handler handler) {
        http.createContext(prefix, exchange -> {
            Call call = new Call(this, exchange);
            try {
                handler.handle(call);
            } catch (Exception e) {
                e.printStackTrace();
                call.send(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    /**
     * An API endpoint at API + path (the path as the Retrofit annotation gives it): answers only
     * that method on that exact path, and only with a valid bearer token (else HTTP 401).
     */
    public void api(String method, String path, Handler handler) {
        endpoint(method, path, true, handler);
    }

    /** Like api, for the endpoints a user calls before logging in (no token needed). */
    public void open(String method, String path, Handler handler) {
        endpoint(method, path, false, handler);
    }

    /** The handler registered for method and path, or null. */
    Handler handler(String method, String path) {
        Map<String, Handler> byMethod = endpoints.get(path);
        return byMethod == null ? null : byMethod.get(method);
    }

    private void endpoint(String method, String path, boolean needsToken, Handler handler) {
        Map<String, Handler> byMethod = endpoints.get(path);
        if (byMethod == null) {
            byMethod = new ConcurrentHashMap<>();
            endpoints.put(path, byMethod);
            Map<String, Handler> handlers = byMethod;
            on(API + path, call -> {
                Handler h = handlers.get(call.method());
                if (!call.path().equals(API + path)) {
                    call.send(404, null, new byte[0]);
                } else if (h == null) {
                    call.send(405, null, new byte[0]);
                } else {
                    h.handle(call);
                }
            });
        }
        byMethod.put(method, needsToken ? call -> {
            if (call.user() == null) {
                call.send(401, null, new byte[0]);
            } else {
                handler.handle(call);
            }
        } : handler);
    }

    /**
     * Issues a token, as a login does, for the seeded user whose user name or phone and password
     * match; null when none does. The password is in the form the app sends and the seed holds:
     * StringUtils.encrypt (SHA-256, hex) of the typed one.
     */
    public String login(String account, String password) {
        for (Seed.User user : seed.users) {
            if ((account.equals(user.userName) || account.equals(user.phone)) && user.password.equals(password)) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                return token;
            }
        }
        return null;
    }

    /** The token no longer logs its user in (a logout). */
    public void logout(String token) {
        tokens.remove(token);
    }

    /** The user the token was issued to, or null. */
    public Seed.User user(String token) {
        return token == null ? null : tokens.get(token);
    }
}
