// Part of the stand-in for the app's backend (see MinervaServer): class information (alias,
// slogan, monitor) and the four publishing boards of the campus part: class notices, school news,
// school notices and learning files. Each board keeps its records by status (NOPUBLISH = draft,
// PREPUBLISH = awaiting release, PUBLISH), lists them in pages with a title condition, answers one
// by id, saves drafts, publishes to classes, releases, recalls and deletes. Seed: the
// "campusBoard" section of seed.json (class records, earlier board records, subjects).
package com.hikvision.minerva.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class CampusBoardEndpoints {
    static final int MISSING_FIELD = 1030001;
    static final int TOO_LONG = 1030002;
    static final int NOT_FOUND = 1030004;
    static final int NOT_ALLOWED = 1030003;
    static final int WRONG_STATE = 1030005;

    static final String DRAFT = "NOPUBLISH";
    static final String PRE = "PREPUBLISH";
    static final String PUBLISHED = "PUBLISH";

    /** The seed section. */
    static class Data {
        Map<String, JsonObject> classInfo;
        /** module path (classnotices, schoolnews, schoolnotices, learnfile) -> records in bean form. */
        Map<String, List<JsonObject>> boards;
        List<JsonObject> subjects;
    }

    /** A board: its records by id, in order of creation. */
    static class Board {
        final String path;
        /** The readmark moduleName of this board. */
        final String module;
        /** Authority code that lets a user release on this board (class or school release). */
        final String release;
        final boolean classBoard;
        final Map<String, JsonObject> records = java.util.Collections.synchronizedMap(new LinkedHashMap<>());

        Board(String path, String module, String release, boolean classBoard) {
            this.path = path;
            this.module = module;
            this.release = release;
            this.classBoard = classBoard;
        }
    }

    private final MinervaServer server;
    private final Data data;
    private final Map<String, JsonObject> classInfo = new ConcurrentHashMap<>();
    private final Map<String, Board> boards = new LinkedHashMap<>();
    private final Board files;
    /** The readmark of the modules CampusEndpoints serves (campus publicity, urgent notices). */
    private final MinervaServer.Handler otherReadMarks;

    static void register(MinervaServer server) {
        new CampusBoardEndpoints(server);
    }

    private CampusBoardEndpoints(MinervaServer server) {
        this.server = server;
        data = server.seed.section("campusBoard", Data.class);
        classInfo.putAll(data.classInfo);
        boards.put("classnotices", new Board("classnotices", "classNotice", "MINERVA16005", true));
        boards.put("schoolnews", new Board("schoolnews", "schoolNew", "MINERVA16001", false));
        boards.put("schoolnotices", new Board("schoolnotices", "schoolNotice", "MINERVA16001", false));
        files = new Board("learnfile", "learnFile", "MINERVA16001", false);
        for (Board board : boards.values()) {
            load(board, "publicityId");
            server.on(MinervaServer.API + "classbrand/" + board.path, call -> {
                if (call.user() == null) {
                    call.send(401, null, new byte[0]);
                } else {
                    publicity(board, call);
                }
            });
        }
        load(files, "fileId");
        server.on(MinervaServer.API + "classbrand/learnfile", call -> {
            if (call.user() == null) {
                call.send(401, null, new byte[0]);
            } else {
                learnFile(call);
            }
        });
        server.api("GET", "classbrand/classpublish", this::getClassInfo);
        server.api("POST", "classbrand/classpublish", this::saveClassInfo);
        otherReadMarks = server.handler("GET", "classbrand/readmark");
        server.api("GET", "classbrand/readmark", this::readMark);
        server.api("GET", "education/subjects/actions/getSubjectsListByTenantId", call -> call.ok(data.subjects));
    }

    private void load(Board board, String idField) {
        List<JsonObject> seeded = data.boards.get(board.path);
        if (seeded != null) {
            for (JsonObject record : seeded) {
                board.records.put(record.get(idField).getAsString(), record);
            }
        }
    }

    // ---- class information ----

    private Seed.Clazz clazz(String classId) {
        for (Seed.Clazz clazz : server.seed.classes()) {
            if (clazz.classId.equals(classId)) {
                return clazz;
            }
        }
        return null;
    }

    private Seed.Student student(String studentId) {
        for (Seed.Student student : server.seed.students) {
            if (student.studentId.equals(studentId)) {
                return student;
            }
        }
        return null;
    }

    /** GET ?classId: the class's record in ClassPublishRes form (empty fields left out). */
    private void getClassInfo(Call call) throws Exception {
        String classId = call.query().get("classId");
        Seed.Clazz clazz = clazz(classId);
        if (clazz == null) {
            call.envelope(empty(classId) ? MISSING_FIELD : NOT_FOUND, empty(classId) ? "班级不能为空" : "班级不存在", null);
            return;
        }
        if (!call.user().classIds.contains(classId)) {
            call.envelope(NOT_ALLOWED, "没有该班级的权限", null);
            return;
        }
        JsonObject stored = classInfo.get(classId);
        JsonObject body = new JsonObject();
        body.addProperty("classId", classId);
        body.addProperty("className", clazz.name);
        body.addProperty("staffName", clazz.classAdviserName);
        if (stored != null) {
            for (String field : new String[]{"classAlias", "classSlogan", "monitorId"}) {
                if (stored.has(field) && !stored.get(field).isJsonNull()) {
                    body.add(field, stored.get(field));
                }
            }
            Seed.Student monitor = stored.has("monitorId") && !stored.get("monitorId").isJsonNull()
                    ? student(stored.get("monitorId").getAsString()) : null;
            if (monitor != null) {
                body.addProperty("monitorName", monitor.studentName);
            }
        }
        call.ok(body);
    }

    /** POST ClassPublishReq {classId, classAlias (≤15), classSlogan (≤32), monitorId (a student of the class)}. */
    private void saveClassInfo(Call call) throws Exception {
        JsonObject req = call.body(JsonObject.class);
        String classId = text(req, "classId");
        if (empty(classId) || clazz(classId) == null) {
            call.envelope(MISSING_FIELD, "班级不能为空", null);
            return;
        }
        if (!call.user().classIds.contains(classId)) {
            call.envelope(NOT_ALLOWED, "没有该班级的权限", null);
            return;
        }
        String alias = text(req, "classAlias");
        String slogan = text(req, "classSlogan");
        if (alias != null && alias.length() > 15 || slogan != null && slogan.length() > 32) {
            call.envelope(TOO_LONG, "班级别名不能超过15个字，班级口号不能超过32个字", null);
            return;
        }
        String monitorId = text(req, "monitorId");
        if (!empty(monitorId)) {
            Seed.Student monitor = student(monitorId);
            if (monitor == null || !classId.equals(monitor.classId)) {
                call.envelope(NOT_FOUND, "班长须为本班学生", null);
                return;
            }
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("classAlias", alias);
        stored.addProperty("classSlogan", slogan);
        stored.addProperty("monitorId", empty(monitorId) ? null : monitorId);
        classInfo.put(classId, stored);
        call.ok(null);
    }

    // ---- the publicity boards ----

    private boolean canRelease(Seed.User user, Board board) {
        JsonObject roles = server.seed.<JsonObject>section("accounts", JsonObject.class).getAsJsonObject("roles");
        for (String role : user.roles) {
            JsonObject r = roles.getAsJsonObject(role);
            if (r != null) {
                for (JsonElement code : r.getAsJsonArray("authorities")) {
                    if (board.release.equals(code.getAsString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** A record the user may see: a draft only its author; a class record when it targets one of the user's classes. */
    private boolean visible(Board board, JsonObject record, Seed.User user, String listField, String idField) {
        boolean author = user.userId.equals(text(record, "userId"));
        String status = text(record, board == files ? "status" : "publicityStatus");
        if (DRAFT.equals(status) || !board.classBoard) {
            return author || !DRAFT.equals(status);
        }
        if (author) {
            return true;
        }
        JsonArray classes = record.getAsJsonArray(listField);
        if (classes != null) {
            for (JsonElement c : classes) {
                if (user.classIds.contains(text(c.getAsJsonObject(), idField))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void publicity(Board board, Call call) throws Exception {
        String rest = call.path().substring((MinervaServer.API + "classbrand/" + board.path).length());
        if (rest.isEmpty() && "GET".equals(call.method())) {
            listPublicities(board, call);
        } else if (rest.startsWith("/actions/") && "POST".equals(call.method())) {
            String action = rest.substring("/actions/".length());
            JsonObject req = call.body(JsonObject.class);
            if (action.equals("publish")) {
                savePublicity(board, call, req, true);
            } else if (action.startsWith("save")) {
                savePublicity(board, call, req, false);
            } else if (action.equals("cancel")) {
                changeStatus(board, call, text(req, "publicityId"), false);
            } else if (action.equals("directPublish")) {
                changeStatus(board, call, text(req, "publicityId"), true);
            } else if (action.equals("batchDelete")) {
                delete(board, call, req.getAsJsonArray("lstPublicity"));
            } else {
                call.send(404, null, new byte[0]);
            }
        } else if (rest.matches("/[^/]+") && "GET".equals(call.method())) {
            JsonObject record = board.records.get(rest.substring(1));
            if (record == null || !visible(board, record, call.user(), "lstClass", "classId")) {
                call.envelope(NOT_FOUND, "记录不存在", null);
            } else {
                call.ok(record);
            }
        } else {
            call.send(404, null, new byte[0]);
        }
    }

    /** GET ?pageNo&pageSize&status (ALL = released and awaiting; NOPUBLISH = own drafts)&condition (in the title). */
    private void listPublicities(Board board, Call call) throws Exception {
        Map<String, String> query = call.query();
        String status = query.get("status");
        if (empty(status)) {
            call.envelope(MISSING_FIELD, "状态不能为空", null);
            return;
        }
        List<String> statuses = new ArrayList<>();
        for (String s : ("ALL".equals(status) ? PRE + "," + PUBLISHED : status).split(",")) {
            statuses.add(s.trim());
        }
        list(board, call, statuses, query.get("condition"), "publicityTitle", "publicityStatus",
                "lstClass", "classId", number(query.get("pageNo"), 1), number(query.get("pageSize"), 10));
    }

    private void list(Board board, Call call, List<String> statuses, String condition, String titleField,
                      String statusField, String listField, String idField, int pageNo, int pageSize) throws Exception {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (board.records) {
            for (JsonObject record : board.records.values()) {
                String title = text(record, titleField);
                if (statuses.contains(text(record, statusField))
                        && visible(board, record, call.user(), listField, idField)
                        && (empty(condition) || title != null && title.contains(condition))) {
                    rows.add(0, record); // newest first
                }
            }
        }
        call.ok(Call.page(rows, pageNo, pageSize));
    }

    /**
     * PublishReq: a title is required; publishing also needs target classes (lstClass). An existing
     * publicityId edits that record (a draft of the user's). Publishing gives PUBLISH to a user with
     * the release right, PREPUBLISH to others.
     */
    private void savePublicity(Board board, Call call, JsonObject req, boolean publish) throws Exception {
        if (empty(text(req, "publicityTitle"))) {
            call.envelope(MISSING_FIELD, "标题不能为空", null);
            return;
        }
        if (publish && (req.getAsJsonArray("lstClass") == null || req.getAsJsonArray("lstClass").size() == 0)) {
            call.envelope(MISSING_FIELD, "发布对象不能为空", null);
            return;
        }
        JsonObject record = ownDraft(board, "publicityId", call, text(req, "publicityId"));
        if (record == null) {
            return;
        }
        String id = text(record, "publicityId");
        record.addProperty("publicityTitle", text(req, "publicityTitle"));
        record.addProperty("publicityContent", text(req, "publicityContent"));
        // The app sends "Text" / "PicText" (/ "Video"); its beans read the number 0 / 1 (/ 2).
        String type = text(req, "publicityType");
        record.addProperty("publicityType", "PicText".equals(type) ? 1 : "Video".equals(type) ? 2 : number(type, 0));
        record.addProperty("rotation", req.has("rotation") ? req.get("rotation").getAsInt() : 0);
        record.add("lstAccessory", req.has("lstAccessory") ? req.get("lstAccessory") : new JsonArray());
        record.add("lstClass", withNames(req.getAsJsonArray("lstClass")));
        record.addProperty("publicityStatus", !publish ? DRAFT : canRelease(call.user(), board) ? PUBLISHED : PRE);
        if (publish) {
            record.addProperty("publishTime", now());
            // the app's class chooser keeps the classes of all three boards under one module
            server.published(call.user(), "classNotice", record.getAsJsonArray("lstClass"));
        }
        board.records.put(id, record);
        call.ok(null);
    }

    /** Fills the grade and section of each target class from the school. */
    private JsonArray withNames(JsonArray classes) {
        JsonArray out = new JsonArray();
        if (classes != null) {
            for (JsonElement element : classes) {
                JsonObject c = element.getAsJsonObject().deepCopy();
                Seed.Clazz clazz = clazz(text(c, "classId"));
                if (clazz != null) {
                    c.addProperty("className", clazz.name);
                    c.addProperty("gradeId", clazz.gradeId);
                    c.addProperty("gradeName", clazz.gradeName);
                    c.addProperty("studySectionId", clazz.studySectionId);
                    c.addProperty("studySectionName", clazz.studySectionName);
                }
                out.add(c);
            }
        }
        return out;
    }

    /** Recall (PUBLISH or PREPUBLISH back to a draft) or release (PREPUBLISH to PUBLISH, release right needed). */
    private void changeStatus(Board board, Call call, String id, boolean release) throws Exception {
        String statusField = board == files ? "status" : "publicityStatus";
        JsonObject record = empty(id) ? null : board.records.get(id);
        if (record == null) {
            call.envelope(empty(id) ? MISSING_FIELD : NOT_FOUND, "记录不存在", null);
            return;
        }
        String status = text(record, statusField);
        if (release) {
            if (!canRelease(call.user(), board)) {
                call.envelope(NOT_ALLOWED, "没有发布权限", null);
            } else if (!PRE.equals(status)) {
                call.envelope(WRONG_STATE, "只有待发布的记录才能发布", null);
            } else {
                record.addProperty(statusField, PUBLISHED);
                call.ok(null);
            }
        } else if (DRAFT.equals(status)) {
            call.envelope(WRONG_STATE, "草稿不能撤回", null);
        } else {
            record.addProperty(statusField, DRAFT);
            call.ok(null);
        }
    }

    private void delete(Board board, Call call, JsonArray ids) throws Exception {
        if (ids == null || ids.size() == 0) {
            call.envelope(MISSING_FIELD, "请选择要删除的记录", null);
            return;
        }
        for (JsonElement id : ids) {
            JsonObject record = board.records.get(id.getAsString());
            if (record == null || !call.user().userId.equals(text(record, "userId"))) {
                call.envelope(NOT_FOUND, "不是您的记录：" + id.getAsString(), null);
                return;
            }
        }
        for (JsonElement id : ids) {
            board.records.remove(id.getAsString());
        }
        call.ok(null);
    }

    /** GET ?moduleName: "SHOW" while the user has drafts on that board, else "HIDE". */
    private void readMark(Call call) throws Exception {
        String module = call.query().get("moduleName");
        List<Board> all = new ArrayList<>(boards.values());
        all.add(files);
        for (Board board : all) {
            if (board.module.equals(module)) {
                String statusField = board == files ? "status" : "publicityStatus";
                synchronized (board.records) {
                    for (JsonObject record : board.records.values()) {
                        if (DRAFT.equals(text(record, statusField)) && call.user().userId.equals(text(record, "userId"))) {
                            call.ok("SHOW");
                            return;
                        }
                    }
                }
                call.ok("HIDE");
                return;
            }
        }
        if (otherReadMarks != null) {
            otherReadMarks.handle(call);
        } else {
            call.envelope(NOT_FOUND, "模块不存在", null);
        }
    }

    // ---- learning files ----

    private void learnFile(Call call) throws Exception {
        String rest = call.path().substring((MinervaServer.API + "classbrand/learnfile").length());
        if (!"POST".equals(call.method())) {
            JsonObject record = rest.matches("/[^/]+") ? files.records.get(rest.substring(1)) : null;
            if (!"GET".equals(call.method()) || rest.isEmpty()) {
                call.send(404, null, new byte[0]);
            } else if (record == null || !visible(files, record, call.user(), "classList", "classId")) {
                call.envelope(NOT_FOUND, "文件不存在", null);
            } else {
                call.ok(record);
            }
            return;
        }
        if (rest.matches("/[^/]+/actions/(publish|cancelPublish)")) {
            String[] parts = rest.split("/");
            changeStatus(files, call, parts[1], "publish".equals(parts[3]));
            return;
        }
        JsonObject req = call.body(JsonObject.class);
        switch (rest) {
            case "/actions/getLearnFileList": {
                List<String> statuses = new ArrayList<>();
                if (req.has("statusList")) {
                    for (JsonElement s : req.getAsJsonArray("statusList")) {
                        statuses.add(s.getAsString());
                    }
                }
                if (statuses.isEmpty()) {
                    call.envelope(MISSING_FIELD, "状态不能为空", null);
                    return;
                }
                list(files, call, statuses, text(req, "title"), "title", "status", "classList", "classId",
                        number(text(req, "pageNo"), 1), number(text(req, "pageSize"), 10));
                return;
            }
            case "/actions/addToPublish":
            case "/actions/addToSave":
                saveFile(call, req, rest.endsWith("Publish"));
                return;
            case "/actions/batchDel":
                delete(files, call, req.getAsJsonArray("fileIdList"));
                return;
            default:
                call.send(404, null, new byte[0]);
        }
    }

    /** DocumentResReq: title required; publishing also needs the file (fileUrl) and classes (classList). */
    private void saveFile(Call call, JsonObject req, boolean publish) throws Exception {
        if (empty(text(req, "title"))) {
            call.envelope(MISSING_FIELD, "标题不能为空", null);
            return;
        }
        if (publish && (empty(text(req, "fileUrl")) || req.getAsJsonArray("classList") == null
                || req.getAsJsonArray("classList").size() == 0)) {
            call.envelope(MISSING_FIELD, "文件和发布对象不能为空", null);
            return;
        }
        JsonObject record = ownDraft(files, "fileId", call, text(req, "fileId"));
        if (record == null) {
            return;
        }
        String id = text(record, "fileId");
        for (String field : new String[]{"title", "fileName", "fileSize", "fileType", "fileUrl", "firstPicUrl", "subjectId", "subjectName"}) {
            record.add(field, req.get(field));
        }
        record.add("classList", withNames(req.getAsJsonArray("classList")));
        record.addProperty("status", !publish ? DRAFT : canRelease(call.user(), files) ? PUBLISHED : PRE);
        if (publish) {
            server.published(call.user(), files.module, record.getAsJsonArray("classList"));
        }
        files.records.put(id, record);
        call.ok(null);
    }

    // ---- helpers ----

    /**
     * The user's own record of that id, or a new record of theirs when id is empty; null after
     * answering "草稿不存在" when the id names no record of theirs.
     */
    private JsonObject ownDraft(Board board, String idField, Call call, String id) throws Exception {
        if (empty(id)) {
            JsonObject record = new JsonObject();
            record.addProperty(idField, UUID.randomUUID().toString());
            record.addProperty("userId", call.user().userId);
            record.addProperty("userName", call.user().name);
            record.addProperty("createTime", now());
            return record;
        }
        JsonObject record = board.records.get(id);
        if (record == null || !call.user().userId.equals(text(record, "userId"))) {
            call.envelope(NOT_FOUND, "草稿不存在", null);
            return null;
        }
        return record;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int number(String s, int otherwise) {
        try {
            return s == null ? otherwise : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
