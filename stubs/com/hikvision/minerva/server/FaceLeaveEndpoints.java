// Part of the stand-in for the app's backend (see MinervaServer): the students of the classes a
// user may see (face entry list and search, the leave screens' student picker), the face photo
// update, and the students' leave applications with the classes' work-rest periods.
package com.hikvision.minerva.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class FaceLeaveEndpoints {
    private final MinervaServer server;
    /** studentId -> when its face was last recorded (ms). */
    private final Map<String, Long> faceTimes = new ConcurrentHashMap<>();

    static void register(MinervaServer server) {
        new FaceLeaveEndpoints(server);
    }

    private FaceLeaveEndpoints(MinervaServer server) {
        this.server = server;
        server.api("GET", "basic/students/actions/findList", this::findList);
        server.api("GET", "basic/students/actions/findByClassId", this::findByClassId);
        // updateStudentPic has the student id inside the path: one prefix handler for them all.
        server.on(MinervaServer.API + "basic/students/", this::studentAction);
    }

    /** The query parameters of the call, decoded; the last value of a repeated name wins. */
    static Map<String, String> query(Call call) throws Exception {
        Map<String, String> query = new HashMap<>();
        String raw = call.exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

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
        Map<String, String> query = query(call);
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
        String classId = query(call).get("classId");
        if (classId == null || !call.user().classIds.contains(classId)) {
            call.envelope(1, "classId is required", null);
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
            call.envelope(1, "no such student", null);
        } else if (url == null || url.toString().isEmpty()) {
            call.envelope(1, "facePicUrl is required", null);
        } else if (!student.studentNumber.equals(body.get("studentNumber"))) {
            call.envelope(1, "studentNumber does not match", null);
        } else {
            String address = url.toString();
            String origin = server.origin() + "/";
            student.studentFacepicUrl = address.startsWith(origin) ? address.substring(origin.length()) : address;
            faceTimes.put(student.studentId, System.currentTimeMillis());
            call.ok(null);
        }
    }
}
