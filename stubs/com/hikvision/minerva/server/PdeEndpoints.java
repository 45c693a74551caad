// Part of the stand-in for the app's backend (see MinervaServer): semesters, the class duty roster,
// the classes a module last published to, and class evaluation (rows by
// class with paging, one class's items, saving a rating whose score the server computes).
// Its own data live under the key "pde" of seed.json.
package com.hikvision.minerva.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class PdeEndpoints {

    /** Error codes in the envelope; the app shows the message. */
    static final int MISSING_FIELD = 400001;
    static final int NOT_ALLOWED = 403001;

    /** The "pde" part of seed.json. */
    static class Data {
        /** Semesters of every school year, as month-day ranges; the year comes from the asked date. */
        List<Semester> semesters;
        /** The duty items every class has. */
        List<Item> dutyItems;
        /** The items a class is rated on; totalScore is each item's full marks. */
        List<Item> evaluationItems;
        /** Ratings given before, classId -> itemId -> stars (0..5). */
        List<Rating> ratings;
        /** userId -> moduleName -> the classes the user last published to in the module before. */
        Map<String, Map<String, List<String>>> moduleClassRel;
    }

    static class Semester {
        String semesterIndex;
        /** MM-dd; a range whose end is before its start ends in the next year. */
        String start;
        String end;
    }

    static class Item {
        String itemId;
        String itemName;
        int orderNo;
        int totalScore;
    }

    static class Rating {
        String classId;
        String evaluateDate;
        String staffId;
        Map<String, Double> stars;
    }

    private final MinervaServer server;
    private final Data data;
    /** classId|yyyy-MM-dd -> itemId -> the stored duty row (DutyInfo's shape). */
    private final Map<String, Map<String, JsonObject>> duties = new ConcurrentHashMap<>();
    /** classId -> the latest rating. */
    private final Map<String, Rating> ratings = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    static void register(MinervaServer server) {
        new PdeEndpoints(server);
    }

    private PdeEndpoints(MinervaServer server) {
        this.server = server;
        this.data = server.seed.section("pde", Data.class);
        for (Rating rating : data.ratings) {
            ratings.put(rating.classId, rating);
        }
        for (Map.Entry<String, Map<String, List<String>>> user : data.moduleClassRel.entrySet()) {
            for (Map.Entry<String, List<String>> module : user.getValue().entrySet()) {
                server.lastPublished.put(user.getKey() + "|" + module.getKey(), module.getValue());
            }
        }
        server.api("GET", "basic/semesters/actions/findSemesterByDate", this::semesters);
        server.api("GET", "classbrand/classduty", this::duty);
        server.api("POST", "classbrand/classduty/actions/updateDuty", this::updateDuty);
        server.api("GET", "classbrand/moduleclassrel", this::moduleClasses);
        server.api("GET", "classbrand/classEvaluation/actions/getClassevaluation", this::evaluations);
        server.api("GET", "classbrand/classEvaluation/actions/getByClassId", this::evaluationItems);
        server.api("POST", "classbrand/classEvaluation/actions/classGrade", this::grade);
    }

    // ---------------------------------------------------------------- semesters

    /** ?dateTimes=yyyy-MM-dd -> the semester holding that day (a list of 0 or 1). */
    private void semesters(Call call) throws Exception {
        LocalDate day = date(call.query().get("dateTimes"));
        if (day == null) {
            call.envelope(MISSING_FIELD, "日期格式须为 yyyy-MM-dd", null);
            return;
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (int year = day.getYear() - 1; year <= day.getYear(); year++) {
            for (Semester semester : data.semesters) {
                LocalDate start = LocalDate.parse(year + "-" + semester.start);
                LocalDate end = LocalDate.parse(year + "-" + semester.end);
                if (end.isBefore(start)) {
                    end = end.plusYears(1);
                }
                if (!day.isBefore(start) && !day.isAfter(end)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("semesterId", "sem-" + year + "-" + semester.semesterIndex);
                    row.put("semesterIndex", semester.semesterIndex);
                    row.put("semesterYear", year + "-" + (year + 1));
                    row.put("studyStartTime", start.toString());
                    row.put("studyEndTime", end.toString());
                    row.put("workStartTime", start.toString());
                    row.put("workEndTime", end.toString());
                    row.put("tenantId", server.seed.school.tenantId);
                    found.add(row);
                }
            }
        }
        call.ok(found);
    }

    // ---------------------------------------------------------------- students

    private Seed.Student student(String classId, String studentId) {
        for (Seed.Student student : server.seed.students) {
            if (student.studentId.equals(studentId) && student.classId.equals(classId)) {
                return student;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- duty roster

    /**
     * ?classId&currentDate (or dutyDate) -> {dutyItemList: the class's items, dutyInfoList: the
     * rows stored for that day}.
     */
    private void duty(Call call) throws Exception {
        Map<String, String> query = call.query();
        String classId = query.get("classId");
        LocalDate day = date(query.containsKey("currentDate") ? query.get("currentDate") : query.get("dutyDate"));
        if (isEmpty(classId) || day == null) {
            call.envelope(MISSING_FIELD, "班级和日期（yyyy-MM-dd）不能为空", null);
            return;
        }
        if (!call.user().classIds.contains(classId)) {
            call.envelope(NOT_ALLOWED, "没有该班级的权限", null);
            return;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Item item : data.dutyItems) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("itemId", item.itemId);
            row.put("itemName", item.itemName);
            items.add(row);
        }
        Map<String, JsonObject> stored = duties.get(classId + "|" + day);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("dutyItemList", items);
        body.put("dutyInfoList", stored == null ? new ArrayList<>() : new ArrayList<>(stored.values()));
        call.ok(body);
    }

    /**
     * Body {classId, className, dutyInfoList: [{itemId, itemName, dutyId, currentDate, weekDay,
     * studentList: [{studentId, studentName}]}]}: stores each row for its day, at most eight
     * students of the class on an item.
     */
    private void updateDuty(Call call) throws Exception {
        JsonObject body = call.body(JsonObject.class);
        String classId = string(body, "classId");
        if (isEmpty(classId) || !body.has("dutyInfoList") || !body.get("dutyInfoList").isJsonArray()) {
            call.envelope(MISSING_FIELD, "班级和值日安排不能为空", null);
            return;
        }
        if (!call.user().classIds.contains(classId)) {
            call.envelope(NOT_ALLOWED, "没有该班级的权限", null);
            return;
        }
        Map<String, Map<String, JsonObject>> updates = new HashMap<>();
        for (JsonElement element : body.getAsJsonArray("dutyInfoList")) {
            JsonObject row = element.getAsJsonObject();
            LocalDate day = date(string(row, "currentDate"));
            String itemId = string(row, "itemId");
            if (day == null || dutyItem(itemId) == null) {
                call.envelope(MISSING_FIELD, "每项值日须有值日项和日期（yyyy-MM-dd）", null);
                return;
            }
            JsonArray students = row.has("studentList") && row.get("studentList").isJsonArray()
                    ? row.getAsJsonArray("studentList") : new JsonArray();
            if (students.size() > 8) {
                call.envelope(MISSING_FIELD, "每项值日最多8名学生", null);
                return;
            }
            JsonArray kept = new JsonArray();
            for (JsonElement s : students) {
                Seed.Student student = student(classId, string(s.getAsJsonObject(), "studentId"));
                if (student == null) {
                    call.envelope(MISSING_FIELD, "有学生不在本班", null);
                    return;
                }
                JsonObject one = new JsonObject();
                one.addProperty("studentId", student.studentId);
                one.addProperty("studentName", student.studentName);
                one.addProperty("rowKey", student.studentId);
                kept.add(one);
            }
            JsonObject saved = new JsonObject();
            saved.addProperty("itemId", itemId);
            saved.addProperty("itemName", dutyItem(itemId).itemName);
            saved.addProperty("dutyId", isEmpty(string(row, "dutyId")) ? "duty-" + ids.incrementAndGet() : string(row, "dutyId"));
            saved.addProperty("currentDate", day.toString());
            saved.addProperty("weekDay", day.getDayOfWeek().getValue());
            saved.add("studentList", kept);
            updates.computeIfAbsent(classId + "|" + day, k -> new LinkedHashMap<>()).put(itemId, saved);
        }
        for (Map.Entry<String, Map<String, JsonObject>> update : updates.entrySet()) {
            duties.computeIfAbsent(update.getKey(), k -> new ConcurrentHashMap<>()).putAll(update.getValue());
        }
        call.ok(null);
    }

    private Item dutyItem(String itemId) {
        for (Item item : data.dutyItems) {
            if (item.itemId.equals(itemId)) {
                return item;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- publish targets

    /**
     * ?moduleName= -> ids of the classes the user last published to in the module (as the publish
     * endpoints stored them) that the user may still see.
     */
    private void moduleClasses(Call call) throws Exception {
        String moduleName = call.query().get("moduleName");
        if (isEmpty(moduleName)) {
            call.envelope(MISSING_FIELD, "模块不能为空", null);
            return;
        }
        List<String> ids = new ArrayList<>();
        List<String> recent = server.lastPublished.get(call.user().userId + "|" + moduleName);
        if (recent != null) {
            for (String id : recent) {
                if (call.user().classIds.contains(id)) {
                    ids.add(id);
                }
            }
        }
        call.ok(ids);
    }

    // ---------------------------------------------------------------- class evaluation

    /**
     * ?pageNo&pageSize&onlyType(""|grade|class)&onlyId&type(0 all, 1 rated, 2 not rated)&order(0 by
     * class, 1 by score) -> a page of EvaluateResultRow over the school's classes; only the user's
     * own classes may be rated by them, the others are shown to view.
     */
    private void evaluations(Call call) throws Exception {
        Map<String, String> query = call.query();
        String onlyType = query.getOrDefault("onlyType", "");
        String onlyId = query.getOrDefault("onlyId", "");
        int type = integer(query.get("type"), 0);
        int order = integer(query.get("order"), 0);
        int pageNo = integer(query.get("pageNo"), 1);
        int pageSize = integer(query.get("pageSize"), 20);
        if (pageNo < 1 || pageSize < 1) {
            call.envelope(MISSING_FIELD, "页码和每页条数须大于0", null);
            return;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.Clazz clazz : server.seed.classes()) {
            if (("grade".equals(onlyType) && !clazz.gradeId.equals(onlyId))
                    || ("class".equals(onlyType) && !clazz.classId.equals(onlyId))) {
                continue;
            }
            Rating rating = ratings.get(clazz.classId);
            if ((type == 1 && rating == null) || (type == 2 && rating != null)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("classId", clazz.classId);
            row.put("gradeId", clazz.gradeId);
            row.put("studySectionId", clazz.studySectionId);
            row.put("className", clazz.name);
            row.put("gradeName", clazz.gradeName);
            row.put("studySectionName", clazz.studySectionName);
            row.put("totalScore", fullMarks());
            // 0 = rated (the app shows date and score), 1 = not yet.
            row.put("isEvaluate", rating == null ? 1 : 0);
            row.put("score", rating == null ? 0 : score(rating));
            row.put("evaluateDate", rating == null ? null : rating.evaluateDate);
            // 0 = this user may rate the class (one of their own), 1 = view only.
            row.put("isRight", call.user().classIds.contains(clazz.classId) ? 0 : 1);
            rows.add(row);
        }
        if (order == 1) {
            rows.sort(Comparator.comparingDouble(r -> -((Number) r.get("score")).doubleValue()));
        }
        call.ok(Call.page(rows, pageNo, pageSize));
    }

    /**
     * ?classId= -> the class's items with the score each got (EvaluateDetailResponse's shape),
     * editable only in one of the user's own classes.
     */
    private void evaluationItems(Call call) throws Exception {
        String classId = call.query().get("classId");
        if (isEmpty(classId)) {
            call.envelope(MISSING_FIELD, "班级不能为空", null);
            return;
        }
        if (clazz(classId) == null) {
            call.envelope(MISSING_FIELD, "班级不存在", null);
            return;
        }
        Rating rating = ratings.get(classId);
        int isRight = call.user().classIds.contains(classId) ? 0 : 1;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Item item : data.evaluationItems) {
            double stars = stars(rating, item);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("itemId", item.itemId);
            row.put("orderNo", item.orderNo);
            row.put("itemName", item.itemName);
            row.put("totalScore", item.totalScore);
            row.put("starNum", stars);
            row.put("evaluationScore", stars / 5 * item.totalScore);
            row.put("isRight", isRight);
            rows.add(row);
        }
        call.ok(rows);
    }

    /**
     * Body {classId, gradeId, className, gradeName, evaluationItemList: [{itemId, orderNo,
     * starNum}]}: stores the stars of every item and answers {score, totalScore} as computed here.
     */
    private void grade(Call call) throws Exception {
        JsonObject body = call.body(JsonObject.class);
        String classId = string(body, "classId");
        if (isEmpty(classId) || !body.has("evaluationItemList") || !body.get("evaluationItemList").isJsonArray()) {
            call.envelope(MISSING_FIELD, "班级和评价项不能为空", null);
            return;
        }
        if (!call.user().classIds.contains(classId)) {
            call.envelope(NOT_ALLOWED, "没有该班级的权限", null);
            return;
        }
        Map<String, Double> stars = new HashMap<>();
        for (JsonElement element : body.getAsJsonArray("evaluationItemList")) {
            JsonObject item = element.getAsJsonObject();
            String itemId = string(item, "itemId");
            double starNum = item.has("starNum") ? item.get("starNum").getAsDouble() : -1;
            if (evaluationItem(itemId) == null || starNum < 0 || starNum > 5) {
                call.envelope(MISSING_FIELD, "每个评价项须为0到5星", null);
                return;
            }
            stars.put(itemId, starNum);
        }
        Rating rating = new Rating();
        rating.classId = classId;
        rating.staffId = call.user().userId;
        rating.evaluateDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Items left out keep the stars they had.
        Rating before = ratings.get(classId);
        rating.stars = new HashMap<>(before == null ? new HashMap<>() : before.stars);
        rating.stars.putAll(stars);
        ratings.put(classId, rating);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("score", score(rating));
        result.put("totalScore", fullMarks());
        call.ok(result);
    }

    private Item evaluationItem(String itemId) {
        for (Item item : data.evaluationItems) {
            if (item.itemId.equals(itemId)) {
                return item;
            }
        }
        return null;
    }

    private static double stars(Rating rating, Item item) {
        Double stars = rating == null ? null : rating.stars.get(item.itemId);
        return stars == null ? 0 : stars;
    }

    /** The class's score: each item's stars out of 5 of its full marks, added up. */
    private double score(Rating rating) {
        double score = 0;
        for (Item item : data.evaluationItems) {
            score += stars(rating, item) / 5 * item.totalScore;
        }
        return score;
    }

    private int fullMarks() {
        int total = 0;
        for (Item item : data.evaluationItems) {
            total += item.totalScore;
        }
        return total;
    }

    // ---------------------------------------------------------------- helpers

    private Seed.Clazz clazz(String classId) {
        for (Seed.Clazz clazz : server.seed.classes()) {
            if (clazz.classId.equals(classId)) {
                return clazz;
            }
        }
        return null;
    }

    /** yyyy-MM-dd (anything after the day ignored), or null. */
    private static LocalDate date(String text) {
        try {
            return text == null || text.length() < 10 ? null : LocalDate.parse(text.substring(0, 10));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static int integer(String text, int otherwise) {
        try {
            return text == null || text.isEmpty() ? otherwise : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
