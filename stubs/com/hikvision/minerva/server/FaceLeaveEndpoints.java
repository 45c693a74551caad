// Part of the stand-in for the app's backend (see MinervaServer): the students of the classes a
// user may see (face entry list and search, the leave screens' student picker), the face photo
// update, and the students' leave applications with the classes' work-rest periods.
package com.hikvision.minerva.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class FaceLeaveEndpoints {
    private final MinervaServer server;
    /** studentId -> when its face was last recorded (ms). */
    private final Map<String, Long> faceTimes = new ConcurrentHashMap<>();
    /** The leaves, oldest first. */
    private final List<Leave> leaves = new ArrayList<>();
    private final Rest rest;
    private int nextLeaveId = 1;

    /** The seed section "lfaLeaves": the work-rest periods every class shares, and leaves. */
    static class Rest {
        List<Map<String, Object>> workRest;
        List<Leave> leaves;
    }

    /** A leave as stored; the wire names of NewLeaveRequestBody/EditLeaveRequestBody. */
    static class Leave {
        String leaveId;
        String studentId;
        String startDate;
        String endDate;
        int startType;
        int endType;
        int leaveType;
        String leaveReason;
        String startFestivals;
        String endFestivals;
        String startFestivalsName;
        String endFestivalsName;
        String startTimeFrame;
        String endTimeFrame;
        String creatorId;
        String creatTime;
        /** Seed only: start and end as days from today. */
        Integer startInDays;
        Integer endInDays;
    }

    static void register(MinervaServer server) {
        new FaceLeaveEndpoints(server);
    }

    private FaceLeaveEndpoints(MinervaServer server) {
        this.server = server;
        for (Seed.Student student : server.seed.students) {
            if (student.faceUpdateTime != null) {
                faceTimes.put(student.studentId, LocalDateTime.parse(student.faceUpdateTime, TIME)
                        .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
        }
        server.api("GET", "basic/students/actions/findList", this::findList);
        server.api("GET", "basic/students/actions/findByClassId", this::findByClassId);
        // updateStudentPic has the student id inside the path: one prefix handler for them all.
        server.on(MinervaServer.API + "basic/students/", this::studentAction);

        rest = server.seed.section("lfaLeaves", Rest.class);
        LocalDateTime created = LocalDateTime.now().minusDays(10);
        for (Leave leave : rest.leaves) {
            leave.startDate = LocalDate.now().plusDays(leave.startInDays).toString();
            leave.endDate = LocalDate.now().plusDays(leave.endInDays).toString();
            created = created.plusHours(1);
            leave.creatTime = created.format(TIME);
            leaves.add(leave);
        }
        server.api("GET", "education/workRestGroups/actions/findWorkRestInfoByClass", this::workRest);
        server.api("GET", "leave/leaveApplication", this::listLeaves);
        server.api("POST", "leave/leaveApplication", this::createLeave);
        server.on(MinervaServer.API + "leave/leaveApplication/", this::oneLeave);
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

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

    /** A stored object key as the address the app loads it from; full addresses stay as they are. */
    private String address(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) {
            return key;
        }
        return server.origin() + "/" + key;
    }

    /** A student in the shape of the app's StudentResponseBodyRow. */
    private Map<String, Object> row(Seed.Student student) {
        Seed.Clazz clazz = clazz(student.classId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("studentId", student.studentId);
        row.put("rowKey", student.studentId);
        row.put("studentName", student.studentName);
        row.put("studentNumber", student.studentNumber);
        row.put("classId", student.classId);
        row.put("className", clazz.name);
        row.put("gradeName", clazz.gradeName);
        row.put("studySectionName", clazz.studySectionName);
        row.put("studentFacepicUrl", address(student.studentFacepicUrl));
        Long faceTime = faceTimes.get(student.studentId);
        if (faceTime != null) {
            row.put("updateTime", faceTime);
        }
        return row;
    }

    /** The students of the classes the user may see, in seed order. */
    private List<Seed.Student> visibleStudents(Call call) {
        List<Seed.Student> students = new ArrayList<>();
        for (Seed.Student student : server.seed.students) {
            if (call.user().classIds.contains(student.classId)) {
                students.add(student);
            }
        }
        return students;
    }

    /**
     * A page of students: orgType "grade" takes classId as a grade id, "class" (or a classId
     * without orgType) as a class id, "school" or none all classes the user may see;
     * studentSearch keeps those whose name or number contains it.
     */
    private void findList(Call call) throws Exception {
        Map<String, String> query = call.query();
        String orgType = query.get("orgType");
        String classId = query.get("classId");
        String keyword = query.get("studentSearch");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.Student student : visibleStudents(call)) {
            Seed.Clazz clazz = clazz(student.classId);
            boolean inOrg;
            if ("grade".equals(orgType)) {
                inOrg = clazz.gradeId.equals(classId);
            } else if ("class".equals(orgType) || (orgType == null && classId != null && !classId.isEmpty())) {
                inOrg = clazz.classId.equals(classId);
            } else {
                inOrg = true;
            }
            boolean matches = keyword == null || keyword.isEmpty()
                    || student.studentName.contains(keyword) || student.studentNumber.contains(keyword);
            if (inOrg && matches) {
                rows.add(row(student));
            }
        }
        call.ok(Call.page(rows, number(query.get("pageNo"), 1), number(query.get("pageSize"), 20)));
    }

    /** All students of one class the user may see (a plain list). */
    private void findByClassId(Call call) throws Exception {
        String classId = call.query().get("classId");
        if (classId == null || !call.user().classIds.contains(classId)) {
            call.envelope(1, "班级不能为空", null);
            return;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.Student student : server.seed.students) {
            if (student.classId.equals(classId)) {
                rows.add(row(student));
            }
        }
        call.ok(rows);
    }

    /**
     * POST basic/students/{studentId}/actions/updateStudentPic {facePicUrl, studentNumber}: records
     * the face (the uploaded object's address) when the number is the student's.
     */
    private void studentAction(Call call) throws Exception {
        String[] parts = call.path().substring((MinervaServer.API + "basic/students/").length()).split("/");
        if (!call.method().equals("POST") || parts.length != 3 || !parts[1].equals("actions")
                || !parts[2].equals("updateStudentPic")) {
            call.send(404, null, new byte[0]);
            return;
        }
        if (call.user() == null) {
            call.send(401, null, new byte[0]);
            return;
        }
        Seed.Student student = student(parts[0]);
        Map<?, ?> body = call.body(Map.class);
        Object url = body == null ? null : body.get("facePicUrl");
        if (student == null || !call.user().classIds.contains(student.classId)) {
            call.envelope(1, "学生不存在", null);
        } else if (url == null || url.toString().isEmpty()) {
            call.envelope(1, "人脸照片不能为空", null);
        } else if (!student.studentNumber.equals(body.get("studentNumber"))) {
            call.envelope(1, "学号不符", null);
        } else {
            String address = url.toString();
            String origin = server.origin() + "/";
            student.studentFacepicUrl = address.startsWith(origin) ? address.substring(origin.length()) : address;
            faceTimes.put(student.studentId, System.currentTimeMillis());
            call.ok(null);
        }
    }

    /** The class's periods: one timetable for all days (workrestType 0), as CommonWorkRest rows. */
    private void workRest(Call call) throws Exception {
        String classId = call.query().get("classId");
        if (classId == null || clazz(classId) == null) {
            call.envelope(1, "班级不能为空", null);
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("workrestType", 0);
        data.put("commonWorkRes", rest.workRest);
        call.ok(data);
    }

    /** TODO before the start, DONE after the end, DOING between; a half day is 0:00-12:00 or 12:00-24:00. */
    private static String status(Leave leave) {
        LocalDateTime start = LocalDate.parse(leave.startDate).atStartOfDay().plusHours(leave.startType == 1 ? 12 : 0);
        LocalDateTime end = LocalDate.parse(leave.endDate).atStartOfDay().plusHours(leave.endType == 1 ? 24 : 12);
        LocalDateTime now = LocalDateTime.now();
        return now.isBefore(start) ? "TODO" : now.isBefore(end) ? "DOING" : "DONE";
    }

    /** A leave in the shape of LeaveManageResponseRowBody and LeaveDetailResponseBody. */
    private Map<String, Object> leaveRow(Leave leave) {
        Seed.Student student = student(leave.studentId);
        Seed.Clazz clazz = clazz(student.classId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("leaveId", leave.leaveId);
        row.put("studentId", student.studentId);
        row.put("studentName", student.studentName);
        row.put("studentNumber", student.studentNumber);
        row.put("classId", clazz.classId);
        row.put("className", clazz.name);
        row.put("picUrl", address(student.studentFacepicUrl));
        row.put("leaveType", leave.leaveType);
        row.put("leaveStatus", status(leave));
        row.put("leaveReason", leave.leaveReason);
        row.put("startDate", leave.startDate);
        row.put("endDate", leave.endDate);
        row.put("startType", leave.startType);
        row.put("endType", leave.endType);
        row.put("startFestivalsName", leave.startFestivalsName);
        row.put("endFestivalsName", leave.endFestivalsName);
        row.put("creatTime", leave.creatTime);
        for (Seed.User user : server.seed.users) {
            if (user.userId.equals(leave.creatorId)) {
                row.put("userName", user.name);
            }
        }
        return row;
    }

    /** The user's leave with this id (one of the classes the user may see), or null. */
    private synchronized Leave leave(Call call, String leaveId) {
        for (Leave leave : leaves) {
            Seed.Student student = student(leave.studentId);
            if (leave.leaveId.equals(leaveId) && call.user().classIds.contains(student.classId)) {
                return leave;
            }
        }
        return null;
    }

    /**
     * A page of the leaves of the classes the user may see, newest first. The list form filters
     * by classId (a class or a grade id; filterType "2" = all classes) and statusId (LEAVE_ALL or
     * none = all); the search form (condition) keeps those whose student's name or number
     * contains it.
     */
    private synchronized void listLeaves(Call call) throws Exception {
        Map<String, String> query = call.query();
        String classId = query.get("classId");
        boolean allClasses = "2".equals(query.get("filterType")) || classId == null || classId.isEmpty();
        String statusId = query.get("statusId");
        String condition = query.get("condition");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = leaves.size() - 1; i >= 0; i--) {
            Leave leave = leaves.get(i);
            Seed.Student student = student(leave.studentId);
            Seed.Clazz clazz = clazz(student.classId);
            if (!call.user().classIds.contains(clazz.classId)
                    || (!allClasses && !classId.equals(clazz.classId) && !classId.equals(clazz.gradeId))
                    || (statusId != null && !statusId.equals("LEAVE_ALL") && !statusId.equals(status(leave)))
                    || (condition != null && !student.studentName.contains(condition)
                    && !student.studentNumber.contains(condition))) {
                continue;
            }
            rows.add(leaveRow(leave));
        }
        call.ok(Call.page(rows, number(query.get("pageNo"), 1), number(query.get("pageSize"), 20)));
    }

    /**
     * Copies the body into the leave after checking it: a student of the user's classes, both
     * dates, start not after end, a reason, and no other leave of the student in the same time.
     * Answers the refusal and returns false when a check fails.
     */
    private boolean fill(Call call, Leave leave, Leave body) throws Exception {
        Seed.Student student = body.studentId == null ? null : student(body.studentId);
        if (student == null || !call.user().classIds.contains(student.classId)) {
            call.envelope(1, "学生不存在", null);
            return false;
        }
        if (body.startDate == null || body.endDate == null || body.leaveReason == null || body.leaveReason.trim().isEmpty()) {
            call.envelope(1, "请假开始时间、结束时间和事由不能为空", null);
            return false;
        }
        String start = body.startDate + body.startType;
        String end = body.endDate + body.endType;
        if (start.compareTo(end) > 0) {
            call.envelope(1, "请假结束时间不能早于开始时间", null);
            return false;
        }
        for (Leave other : leaves) {
            if (other != leave && other.studentId.equals(body.studentId)
                    && start.compareTo(other.endDate + other.endType) <= 0
                    && end.compareTo(other.startDate + other.startType) >= 0) {
                call.envelope(1, "该学生在此时间段已有请假", null);
                return false;
            }
        }
        for (java.lang.reflect.Field field : Leave.class.getDeclaredFields()) {
            if (!field.getName().equals("leaveId") && !field.getName().equals("creatorId")
                    && !field.getName().equals("creatTime")) {
                field.set(leave, field.get(body));
            }
        }
        return true;
    }

    private synchronized void createLeave(Call call) throws Exception {
        Leave leave = new Leave();
        if (fill(call, leave, call.body(Leave.class))) {
            leave.leaveId = "lv-new-" + nextLeaveId++;
            leave.creatorId = call.user().userId;
            leave.creatTime = LocalDateTime.now().format(TIME);
            leaves.add(leave);
            call.ok(null);
        }
    }

    /** GET, PUT (only while it has not started) and DELETE leave/leaveApplication/{leaveId}. */
    private synchronized void oneLeave(Call call) throws Exception {
        String leaveId = call.path().substring((MinervaServer.API + "leave/leaveApplication/").length());
        if (call.user() == null) {
            call.send(401, null, new byte[0]);
            return;
        }
        Leave leave = leave(call, leaveId);
        if (leave == null) {
            call.envelope(1, "请假记录不存在", null);
        } else if (call.method().equals("GET")) {
            call.ok(leaveRow(leave));
        } else if (call.method().equals("PUT")) {
            if (!status(leave).equals("TODO")) {
                call.envelope(1, "只有未开始的请假才能修改", null);
            } else if (fill(call, leave, call.body(Leave.class))) {
                call.ok(null);
            }
        } else if (call.method().equals("DELETE")) {
            leaves.remove(leave);
            call.ok(null);
        } else {
            call.send(405, null, new byte[0]);
        }
    }
}
