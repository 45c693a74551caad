// Part of the stand-in for the app's backend (see MinervaServer): campus publicity (校务公开) and
// urgent notices (紧急通告) — listed by state with paging and keyword, one by id, saved as draft,
// published with targets, pictures and video, recalled, deleted one or in batch — and the read
// marks that light the red dot of their lists while the user has drafts there.
package com.hikvision.minerva.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class CampusEndpoints {
    /** Publish states: code and label (the app sends either, rows carry the code). */
    static final String[][] STATES = {{"0", "NOPUBLISH"}, {"1", "PUBLISH"}, {"2", "PREPUBLISH"}};
    /** Content types: code and label (Text / PicText / Video). */
    static final String[][] TYPES = {{"0", "Text"}, {"1", "PicText"}, {"2", "Video"}};
    /** Timing display modes of publicity: code and label. */
    static final String[][] TIMING = {{"1", "Period"}, {"2", "Now"}};

    /** Error codes answered in the envelope; the app shows the message. */
    static final int MISSING_FIELD = 40001;
    static final int NOT_FOUND = 40004;
    static final int BAD_STATE = 40009;

    /** One module: its path, the names of its fields and its stored records. */
    static class Module {
        final String path;
        final String readMark;
        final String id;
        final String title;
        final String status;
        final String type;
        final String content;
        final Map<String, JsonObject> records = new ConcurrentHashMap<>();

        Module(String path, String readMark, String prefix) {
            this.path = path;
            this.readMark = readMark;
            this.id = prefix + "Id";
            this.title = prefix + "Title";
            this.status = prefix + "Status";
            this.type = prefix + "Type";
            this.content = prefix + "Content";
        }
    }

    private final MinervaServer server;
    final Module publicity = new Module("classbrand/campuspublicity", "campusPublicity", "publicity");
    final Module notice = new Module("classbrand/urgentnotice", "urgentNotice", "notice");

    static void register(MinervaServer server) {
        new CampusEndpoints(server);
    }

    private CampusEndpoints(MinervaServer server) {
        this.server = server;
        Map<String, List<JsonObject>> seed = server.seed.section("campus",
                new TypeToken<Map<String, List<JsonObject>>>() { }.getType());
        for (JsonObject row : seed.get("publicities")) {
            publicity.records.put(row.get(publicity.id).getAsString(), row);
        }
        for (JsonObject row : seed.get("urgentNotices")) {
            notice.records.put(row.get(notice.id).getAsString(), row);
        }
        for (Module m : new Module[]{publicity, notice}) {
            server.api("GET", m.path, call -> list(call, m));
            // GET and DELETE {path}/{id}: the exact action paths below are longer, so they win.
            server.on(MinervaServer.API + m.path + "/", call -> byId(call, m));
            server.api("POST", m.path, call -> save(call, m, "0"));
            server.api("POST", m.path + "/actions/publish", call -> save(call, m, "1"));
            server.api("POST", m.path + "/actions/listPublish", call -> setState(call, m, "1"));
            server.api("POST", m.path + "/actions/cancel", call -> setState(call, m, "0"));
            server.api("POST", m.path + "/actions/batchDelete", call -> batchDelete(call, m));
        }
        server.api("GET", "classbrand/readmark", this::readMark);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The code of a code-or-label value; null when it is neither. */
    static String code(String[][] table, String value) {
        for (String[] entry : table) {
            if (entry[0].equals(value) || entry[1].equalsIgnoreCase(String.valueOf(value))) {
                return entry[0];
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** A draft is seen only by its author; published and pre-published rows by everyone. */
    private static boolean visible(JsonObject row, Module m, Seed.User user) {
        return !"0".equals(str(row, m.status)) || user.userId.equals(str(row, "publisherId"));
    }

    /**
     * Pages of rows, newest first. Filters: status (code or label; without it every state but
     * drafts), title and publisher name (contained, any case).
     */
    private void list(Call call, Module m) throws Exception {
        Map<String, String> q = call.query();
        int pageNo = Integer.parseInt(q.getOrDefault("pageNo", "1"));
        int pageSize = Integer.parseInt(q.getOrDefault("pageSize", "10"));
        String state = q.get("publicityStatus");
        String stateCode = state == null ? null : code(STATES, state);
        if (state != null && stateCode == null) {
            call.envelope(MISSING_FIELD, "未知的发布状态：" + state, null);
            return;
        }
        String title = lower(q.get(m.title));
        String publisher = lower(q.get("publisherName"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : m.records.values()) {
            String rowState = str(row, m.status);
            if (!visible(row, m, call.user())
                    || (stateCode == null ? "0".equals(rowState) : !stateCode.equals(rowState))
                    || (title != null && !String.valueOf(lower(str(row, m.title))).contains(title))
                    || (publisher != null && !String.valueOf(lower(str(row, "publisherName"))).contains(publisher))) {
                continue;
            }
            rows.add(out(row, m));
        }
        rows.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        call.ok(Call.page(rows, pageNo, pageSize));
    }

    private static String lower(String s) {
        return s == null || s.isEmpty() ? null : s.toLowerCase(Locale.ROOT);
    }

    /** A stored record as the app reads it: display state worked out, list picture filled in. */
    private static JsonObject out(JsonObject row, Module m) {
        JsonObject o = row.deepCopy();
        o.addProperty("displayState", displayState(row, m));
        if (o.has("resourceList") && o.getAsJsonArray("resourceList").size() > 0) {
            o.addProperty("resourceUrl", "2".equals(str(row, m.type)) && str(row, "videoCover") != null
                    ? str(row, "videoCover")
                    : str(o.getAsJsonArray("resourceList").get(0).getAsJsonObject(), "resourceUrl"));
        }
        return o;
    }

    /**
     * ProgressStatus code: "0" not started (also anything not published), "1" showing, "2" over —
     * from the validity dates of a timed publicity or the end time of a notice.
     */
    private static String displayState(JsonObject row, Module m) {
        if (!"1".equals(str(row, m.status))) {
            return "0";
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String start = str(row, "effectiveDateStart");
        String end = str(row, "effectiveDateEnd");
        if ("1".equals(str(row, "timingDisplayType")) && start != null && end != null) {
            return today.compareTo(start) < 0 ? "0" : today.compareTo(end) > 0 ? "2" : "1";
        }
        String endTime = str(row, "endTime");
        if (endTime != null && new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()).compareTo(endTime) > 0) {
            return "2";
        }
        return "1";
    }

    /** GET {path}/{id} reads one; DELETE {path}/{id} deletes one. */
    private void byId(Call call, Module m) throws Exception {
        String rest = call.path().substring((MinervaServer.API + m.path + "/").length());
        if (call.user() == null) {
            call.send(401, null, new byte[0]);
            return;
        }
        if (rest.isEmpty() || rest.contains("/")) {
            call.send(404, null, new byte[0]);
            return;
        }
        JsonObject row = m.records.get(rest);
        if (row == null || !visible(row, m, call.user())) {
            call.envelope(NOT_FOUND, "记录不存在：" + rest, null);
        } else if (call.method().equals("GET")) {
            call.ok(out(row, m));
        } else if (call.method().equals("DELETE")) {
            m.records.remove(rest);
            call.ok(null);
        } else {
            call.send(405, null, new byte[0]);
        }
    }

    /**
     * POST {path} (state "0", a draft) and POST {path}/actions/publish (state "1"): creates the
     * record, or replaces the one whose id the body carries. A title is always required; a
     * publish also needs its targets (classes of the school) and, for pictures or video, the files.
     */
    private void save(Call call, Module m, String state) throws Exception {
        JsonObject body = call.body(JsonObject.class);
        Seed.User user = call.user();
        String id = str(body, m.id);
        JsonObject old = id == null || id.isEmpty() ? null : m.records.get(id);
        if (id != null && !id.isEmpty() && (old == null || !visible(old, m, user))) {
            call.envelope(NOT_FOUND, "记录不存在：" + id, null);
            return;
        }
        if (str(body, m.title) == null || str(body, m.title).trim().isEmpty()) {
            call.envelope(MISSING_FIELD, "标题不能为空", null);
            return;
        }
        String type = code(TYPES, str(body, m.type));
        if (type == null) {
            call.envelope(MISSING_FIELD, "类型不能为空", null);
            return;
        }
        body.addProperty(m.type, type);
        if (body.has("timingDisplayType")) {
            body.addProperty("timingDisplayType", code(TIMING, str(body, "timingDisplayType")));
        }
        JsonArray classes = body.has("classIdList") && body.get("classIdList").isJsonArray()
                ? body.getAsJsonArray("classIdList") : new JsonArray();
        for (JsonElement e : classes) {
            JsonObject target = e.getAsJsonObject();
            Seed.Clazz clazz = null;
            for (Seed.Clazz c : server.seed.classes()) {
                if (c.classId.equals(str(target, "classId"))) {
                    clazz = c;
                }
            }
            if (clazz == null) {
                call.envelope(MISSING_FIELD, "班级不存在：" + str(target, "classId"), null);
                return;
            }
            target.addProperty("className", clazz.name);
            target.addProperty("gradeId", clazz.gradeId);
            target.addProperty("gradeName", clazz.gradeName);
            target.addProperty("studySectionId", clazz.studySectionId);
            target.addProperty("studySectionName", clazz.studySectionName);
        }
        if ("1".equals(state)) {
            if (classes.size() == 0) {
                call.envelope(MISSING_FIELD, "发布对象不能为空", null);
                return;
            }
            boolean files = m == notice ? str(body, "resourceUrl") != null
                    : body.has("resourceList") && body.get("resourceList").isJsonArray()
                    && body.getAsJsonArray("resourceList").size() > 0;
            if (!"0".equals(type) && !files) {
                call.envelope(MISSING_FIELD, "请添加附件", null);
                return;
            }
        }
        if (old == null) {
            id = UUID.randomUUID().toString();
            body.addProperty(m.id, id);
            body.addProperty("createTime", now());
        } else {
            body.addProperty("createTime", str(old, "createTime"));
        }
        body.addProperty(m.status, state);
        // the author stays the one who wrote it (a pre-published record published by a releaser)
        body.addProperty("publisherId", old == null ? user.userId : str(old, "publisherId"));
        body.addProperty("publisherName", old == null ? user.name : str(old, "publisherName"));
        body.addProperty("changeTime", now());
        if ("1".equals(state)) {
            body.addProperty("publishTime", now());
            // both modules are one in the app's class chooser
            server.published(user, "campusPublicity", classes);
        }
        m.records.put(id, body);
        call.ok(id);
    }

    /** listPublish (a draft or a pre-published record goes out) and cancel (back to drafts) by {id}. */
    private void setState(Call call, Module m, String state) throws Exception {
        String id = str(call.body(JsonObject.class), m.id);
        JsonObject row = id == null ? null : m.records.get(id);
        if (row == null || !visible(row, m, call.user())) {
            call.envelope(NOT_FOUND, "记录不存在：" + id, null);
            return;
        }
        if (state.equals(str(row, m.status))) {
            call.envelope(BAD_STATE, "记录已是该状态：" + state, null);
            return;
        }
        if ("1".equals(state) && (!row.has("classIdList") || row.getAsJsonArray("classIdList").size() == 0)) {
            call.envelope(MISSING_FIELD, "发布对象不能为空", null);
            return;
        }
        row.addProperty(m.status, state);
        row.addProperty("changeTime", now());
        if ("1".equals(state)) {
            row.addProperty("publishTime", now());
        }
        call.ok(null);
    }

    /** {publicityIdList|noticeIdList: [{id, title}]}: deletes those the user may see. */
    private void batchDelete(Call call, Module m) throws Exception {
        JsonObject body = call.body(JsonObject.class);
        String listKey = m.id + "List";
        if (!body.has(listKey) || body.getAsJsonArray(listKey).size() == 0) {
            call.envelope(MISSING_FIELD, "请选择要删除的记录", null);
            return;
        }
        for (JsonElement e : body.getAsJsonArray(listKey)) {
            String id = str(e.getAsJsonObject(), m.id);
            JsonObject row = id == null ? null : m.records.get(id);
            if (row != null && visible(row, m, call.user())) {
                m.records.remove(id);
            }
        }
        call.ok(null);
    }

    /** "SHOW" when the user has a draft in the module (the dot beside 草稿箱), else "HIDE". */
    private void readMark(Call call) throws Exception {
        String name = call.query().get("moduleName");
        Module m = publicity.readMark.equals(name) ? publicity : notice.readMark.equals(name) ? notice : null;
        if (m == null) {
            call.envelope(MISSING_FIELD, "未知的模块：" + name, null);
            return;
        }
        boolean drafts = false;
        for (JsonObject row : m.records.values()) {
            if ("0".equals(str(row, m.status)) && call.user().userId.equals(str(row, "publisherId"))) {
                drafts = true;
            }
        }
        call.ok(drafts ? "SHOW" : "HIDE");
    }
}
