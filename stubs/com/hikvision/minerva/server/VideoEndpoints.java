// Part of the stand-in for the app's backend (see MinervaServer): the school-video part. The EZVIZ
// key handshake (app key and access token, RSA-encrypted for the key the client sends), the camera
// lists (authorised and educational, paged), recently browsed cameras, a camera's verify code,
// covers, presets, and the EZVIZ open platform's PTZ start/stop calls (https://open.ys7.com/,
// which the setting minerva.server points here too).
package com.hikvision.minerva.server;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

public class VideoEndpoints {
    static final int BAD_REQUEST = 400;
    static final int NOT_FOUND = 404;
    static final int TOO_MANY = 409;
    /** Most presets a camera keeps (the app refuses the 13th too). */
    static final int MAX_PRESETS = 12;
    private static final Map<MinervaServer, VideoEndpoints> BY_SERVER = Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** The seed's "video" section. */
    static class Section {
        String appKey;
        List<JsonObject> channels;
        Map<String, List<String>> authorised;
        List<Preset> presets;
    }

    /** A preset in the shape of the app's VideoChannelListResponseBody. */
    public static class Preset {
        public String channelId;
        public int presetIndex;
        public String presetName;
        public String picUrl;
        public String thumbnailUrl;
    }

    /** One finished zoom/focus move of the open platform: started and then stopped. */
    public static class PtzMove {
        public final String deviceSerial;
        public final int channelNo;
        public final int direction;

        PtzMove(String deviceSerial, int channelNo, int direction) {
            this.deviceSerial = deviceSerial;
            this.channelNo = channelNo;
            this.direction = direction;
        }
    }

    private final MinervaServer server;
    private final Section seed;
    /** Channel id -> channel (the fields of VideoListResponseBodyRow, plus validateCode). */
    private final Map<String, JsonObject> channels = new LinkedHashMap<>();
    /** User id -> channel ids, most recent first. */
    private final Map<String, List<String>> recent = new ConcurrentHashMap<>();
    private final List<Preset> presets = new CopyOnWriteArrayList<>();
    /** EZVIZ access token -> the user it was issued to. */
    private final Map<String, String> ezTokens = new ConcurrentHashMap<>();
    /** "serial/channelNo" -> direction of the move running now. */
    private final Map<String, Integer> ptzRunning = new ConcurrentHashMap<>();
    private final List<PtzMove> ptzMoves = new CopyOnWriteArrayList<>();
    /** Channel id -> index of the preset the camera was last moved to. */
    private final Map<String, Integer> positions = new ConcurrentHashMap<>();

    VideoEndpoints(MinervaServer server) {
        this.server = server;
        seed = server.seed.section("video", new TypeToken<Section>() {}.getType());
        for (JsonObject channel : seed.channels) {
            channels.put(channel.get("channelId").getAsString(), channel);
        }
        presets.addAll(seed.presets);
        BY_SERVER.put(server, this);

        server.api("GET", "device/OCX/actions/findYsPara", this::ysParams);
        server.api("GET", "device/channels/actions/findAuthChannelList", call -> page(call, authorised(call.user())));
        server.api("GET", "device/channels/actions/findEduChannelList", call -> page(call, ofTenant(call.user())));
        server.on(MinervaServer.API + "device/channels/", this::channel);
        server.api("GET", "device/recentChannels/actions/findChannels", this::recentChannels);
        server.api("POST", "device/recentChannels/actions/setRecentChannel", this::setRecent);
        server.api("POST", "device/channels/actions/savePicUrl", this::savePicUrl);
        server.api("GET", "device/ptz/actions/findAllPresetsByChannelId", this::listPresets);
        server.api("POST", "device/ptz/actions/addPreset", this::addPreset);
        server.api("POST", "device/ptz/actions/updatePreset", this::updatePreset);
        server.api("DELETE", "device/ptz/actions/deletePreset", this::deletePreset);
        server.api("POST", "device/ptz/actions/movePreset", this::movePreset);
        server.on("/api/lapp/device/ptz/", this::openPtz);
    }

    static void register(MinervaServer server) {
        new VideoEndpoints(server);
    }

    /** The video part of that server, to read what it keeps. */
    public static VideoEndpoints of(MinervaServer server) {
        return BY_SERVER.get(server);
    }

    /** The presets of the channel, by index. */
    public List<Preset> presets(String channelId) {
        List<Preset> result = new ArrayList<>();
        for (Preset preset : presets) {
            if (preset.channelId.equals(channelId)) {
                result.add(preset);
            }
        }
        result.sort((a, b) -> a.presetIndex - b.presetIndex);
        return result;
    }

    /** The index of the preset the channel's camera was last moved to, or null. */
    public Integer position(String channelId) {
        return positions.get(channelId);
    }

    /** The user's recently browsed channel ids, most recent first. */
    public List<String> recent(String userId) {
        return new ArrayList<>(recent.getOrDefault(userId, Collections.emptyList()));
    }

    public List<PtzMove> ptzMoves() {
        return new ArrayList<>(ptzMoves);
    }

    /** The channel's stored fields (cover picUrl...), or null. */
    public JsonObject channel(String channelId) {
        return channels.get(channelId);
    }

    // --- the key handshake and the cameras ---

    /**
     * The EZVIZ app key and a fresh access token for the user, encrypted (isEncrypt "1") with the
     * public key given by modulusStr/exponentStr, as VideoPlayActivity decrypts them.
     */
    private void ysParams(Call call) throws Exception {
        Map<String, String> query = call.query();
        PublicKey key = publicKey(query);
        if (key == null) {
            call.envelope(BAD_REQUEST, "公钥不能为空", null);
            return;
        }
        String token = "at." + UUID.randomUUID().toString().replace("-", "");
        ezTokens.put(token, call.user().userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appKey", encrypt(key, seed.appKey));
        data.put("ezvizToken", encrypt(key, token));
        data.put("isEncrypt", "1");
        call.ok(data);
    }

    /** GET device/channels/{channelId}?modulusStr&exponentStr: the camera and its encrypted verify code. */
    private void channel(Call call) throws Exception {
        if (call.user() == null) {
            call.send(401, null, new byte[0]);
            return;
        }
        if (!call.method().equals("GET")) {
            call.send(405, null, new byte[0]);
            return;
        }
        String channelId = call.path().substring((MinervaServer.API + "device/channels/").length());
        JsonObject channel = channels.get(channelId);
        if (channel == null || !visible(call.user(), channel)) {
            call.envelope(NOT_FOUND, "通道不存在：" + channelId, null);
            return;
        }
        PublicKey key = publicKey(call.query());
        if (key == null) {
            call.envelope(BAD_REQUEST, "公钥不能为空", null);
            return;
        }
        JsonObject data = channel.deepCopy();
        data.addProperty("validateCode", encrypt(key, channel.get("validateCode").getAsString()));
        data.addProperty("isEncrypt", "1");
        call.ok(data);
    }

    private List<JsonObject> ofTenant(Seed.User user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject channel : channels.values()) {
            if (visible(user, channel)) {
                rows.add(row(channel));
            }
        }
        return rows;
    }

    private List<JsonObject> authorised(Seed.User user) {
        List<JsonObject> rows = new ArrayList<>();
        List<String> ids = seed.authorised.get(user.userId);
        for (JsonObject channel : channels.values()) {
            if (ids != null && ids.contains(channel.get("channelId").getAsString()) && visible(user, channel)) {
                rows.add(row(channel));
            }
        }
        return rows;
    }

    private static boolean visible(Seed.User user, JsonObject channel) {
        return user.tenantId.equals(channel.get("tenantId").getAsString());
    }

    /** A list row: the channel without its verify code. */
    private static JsonObject row(JsonObject channel) {
        JsonObject row = channel.deepCopy();
        row.remove("validateCode");
        return row;
    }

    private static void page(Call call, List<JsonObject> rows) throws Exception {
        Map<String, String> query = call.query();
        int pageNo = intOf(query.get("pageNo"), 1);
        int pageSize = intOf(query.get("pageSize"), 20);
        if (pageNo < 1 || pageSize < 1) {
            call.envelope(BAD_REQUEST, "页码和每页条数须大于0", null);
            return;
        }
        call.ok(Call.page(rows, pageNo, pageSize));
    }

    private void recentChannels(Call call) throws Exception {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : recent.getOrDefault(call.user().userId, Collections.emptyList())) {
            rows.add(row(channels.get(id)));
        }
        call.ok(rows);
    }

    /** {channelId, picUrl}: the camera becomes the user's most recent one. */
    private void setRecent(Call call) throws Exception {
        JsonObject body = call.body(JsonObject.class);
        JsonObject channel = body == null || !body.has("channelId") ? null : channels.get(body.get("channelId").getAsString());
        if (channel == null || !visible(call.user(), channel)) {
            call.envelope(NOT_FOUND, "通道不存在", null);
            return;
        }
        String id = channel.get("channelId").getAsString();
        List<String> list = recent.computeIfAbsent(call.user().userId, k -> new CopyOnWriteArrayList<>());
        synchronized (list) {
            list.remove(id);
            list.add(0, id);
        }
        call.ok(null);
    }

    /** {channelId, picUrl}: the camera's cover. */
    private void savePicUrl(Call call) throws Exception {
        JsonObject body = call.body(JsonObject.class);
        JsonObject channel = body == null || !body.has("channelId") ? null : channels.get(body.get("channelId").getAsString());
        if (channel == null || !visible(call.user(), channel)) {
            call.envelope(NOT_FOUND, "通道不存在", null);
            return;
        }
        if (!body.has("picUrl") || body.get("picUrl").getAsString().isEmpty()) {
            call.envelope(BAD_REQUEST, "图片不能为空", null);
            return;
        }
        synchronized (channel) {
            channel.addProperty("picUrl", body.get("picUrl").getAsString());
        }
        call.ok(null);
    }

    // --- presets ---

    /** The channel the request names when the user may see it; else answers not found and gives null. */
    private JsonObject presetChannel(Call call, String channelId) throws Exception {
        JsonObject channel = channelId == null ? null : channels.get(channelId);
        if (channel == null || !visible(call.user(), channel)) {
            call.envelope(NOT_FOUND, "通道不存在：" + channelId, null);
            return null;
        }
        return channel;
    }

    private Preset preset(String channelId, int index) {
        for (Preset preset : presets) {
            if (preset.channelId.equals(channelId) && preset.presetIndex == index) {
                return preset;
            }
        }
        return null;
    }

    private void listPresets(Call call) throws Exception {
        String channelId = call.query().get("channelId");
        if (presetChannel(call, channelId) != null) {
            call.ok(presets(channelId));
        }
    }

    /** {channelId, presetName}: a preset at the camera's present position, with the lowest free index. */
    private synchronized void addPreset(Call call) throws Exception {
        JsonObject body = call.body(JsonObject.class);
        String channelId = string(body, "channelId");
        String name = string(body, "presetName");
        if (presetChannel(call, channelId) == null) {
            return;
        }
        if (name == null || name.trim().isEmpty()) {
            call.envelope(BAD_REQUEST, "预置点名称不能为空", null);
            return;
        }
        if (presets(channelId).size() >= MAX_PRESETS) {
            call.envelope(TOO_MANY, "预置点最多" + MAX_PRESETS + "个", null);
            return;
        }
        int index = 1;
        while (preset(channelId, index) != null) {
            index++;
        }
        Preset preset = new Preset();
        preset.channelId = channelId;
        preset.presetIndex = index;
        preset.presetName = name;
        presets.add(preset);
        positions.put(channelId, index);
        call.ok(preset);
    }

    /** {channelId, presetIndex, presetName}: renames the preset. */
    private synchronized void updatePreset(Call call) throws Exception {
        JsonObject body = call.body(JsonObject.class);
        String channelId = string(body, "channelId");
        String name = string(body, "presetName");
        if (presetChannel(call, channelId) == null) {
            return;
        }
        Preset preset = body.has("presetIndex") ? preset(channelId, body.get("presetIndex").getAsInt()) : null;
        if (preset == null) {
            call.envelope(NOT_FOUND, "预置点不存在", null);
        } else if (name == null || name.trim().isEmpty()) {
            call.envelope(BAD_REQUEST, "预置点名称不能为空", null);
        } else {
            preset.presetName = name;
            call.ok(preset);
        }
    }

    /** ?channelId&presetIndex: removes the preset. */
    private synchronized void deletePreset(Call call) throws Exception {
        Map<String, String> query = call.query();
        String channelId = query.get("channelId");
        if (presetChannel(call, channelId) == null) {
            return;
        }
        Preset preset = preset(channelId, intOf(query.get("presetIndex"), -1));
        if (preset == null) {
            call.envelope(NOT_FOUND, "预置点不存在", null);
            return;
        }
        presets.remove(preset);
        positions.remove(channelId, preset.presetIndex);
        call.ok(new JsonObject());
    }

    /** {channelId, presetIndex}: turns the camera to the preset. */
    private void movePreset(Call call) throws Exception {
        JsonObject body = call.body(JsonObject.class);
        String channelId = string(body, "channelId");
        if (presetChannel(call, channelId) == null) {
            return;
        }
        Preset preset = body.has("presetIndex") ? preset(channelId, body.get("presetIndex").getAsInt()) : null;
        if (preset == null) {
            call.envelope(NOT_FOUND, "预置点不存在", null);
            return;
        }
        positions.put(channelId, preset.presetIndex);
        call.ok(new JsonObject());
    }

    // --- the EZVIZ open platform ---

    /**
     * POST /api/lapp/device/ptz/start|stop?accessToken&deviceSerial&channelNo&direction&speed, as
     * the open platform answers it: {code, msg}, code "200" when done. A stop ends the move the
     * start began; the finished move is kept.
     */
    private void openPtz(Call call) throws Exception {
        String action = call.path().substring("/api/lapp/device/ptz/".length());
        Map<String, String> query = call.query();
        if (!call.method().equals("POST") || !(action.equals("start") || action.equals("stop"))) {
            call.send(404, null, new byte[0]);
            return;
        }
        String token = query.get("accessToken");
        if (token == null || !ezTokens.containsKey(token)) {
            ez(call, "10002", "accessToken异常或过期");
            return;
        }
        String serial = query.get("deviceSerial");
        int channelNo = intOf(query.get("channelNo"), -1);
        int direction = intOf(query.get("direction"), -1);
        int speed = intOf(query.get("speed"), 1);
        JsonObject channel = null;
        for (JsonObject c : channels.values()) {
            if (c.get("deviceSerial").getAsString().equals(serial) && c.get("channelNo").getAsInt() == channelNo) {
                channel = c;
            }
        }
        if (channel == null) {
            ez(call, "20002", "设备不存在");
            return;
        }
        if (direction < 0 || direction > 11 || speed < 0 || speed > 2) {
            ez(call, "10001", "参数错误");
            return;
        }
        if (!"10202".equals(channel.get("deviceType").getAsString())) {
            ez(call, "60020", "不支持该命令");
            return;
        }
        String key = serial + "/" + channelNo;
        if (action.equals("start")) {
            ptzRunning.put(key, direction);
        } else {
            Integer running = ptzRunning.remove(key);
            if (running != null) {
                ptzMoves.add(new PtzMove(serial, channelNo, running));
            }
        }
        ez(call, "200", "操作成功");
    }

    private static void ez(Call call, String code, String msg) throws Exception {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        call.send(200, "application/json;charset=UTF-8", Call.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    // --- helpers ---

    private static int intOf(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String string(JsonObject body, String name) {
        return body == null || !body.has(name) || body.get(name).isJsonNull() ? null : body.get(name).getAsString();
    }

    /** The RSA public key of Base64 modulusStr and exponentStr, or null when either is missing. */
    private static PublicKey publicKey(Map<String, String> query) throws Exception {
        String modulus = query.get("modulusStr");
        String exponent = query.get("exponentStr");
        if (modulus == null || exponent == null || modulus.isEmpty() || exponent.isEmpty()) {
            return null;
        }
        Base64.Decoder base64 = Base64.getDecoder();
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(1, base64.decode(modulus)), new BigInteger(1, base64.decode(exponent))));
    }

    private static String encrypt(PublicKey key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
