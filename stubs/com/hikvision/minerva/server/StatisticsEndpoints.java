// Part of the stand-in for the app's backend (see MinervaServer): attendance rates and the web
// attendance pages. Daily attendance records (one per date, personnel type and class, or teachers'
// office for personnel type 1) are seeded from the "attendanceRates" section of seed.json, for the
// seeded school and the other schools of the organisation tree; the rate endpoint sums those of
// the asked school within a date range per class (or, above schools, per school) and ranks them.
// The hybrid pages (UrlConfig.getHybridUrl) are one small page using the app's JsBridge, and the
// attendance API those pages reach through the bridge (https://api.attendance.example/v1/,
// arriving as /v1/...) lists and stores the same daily records of the user's schools.
package com.hikvision.minerva.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

class StatisticsEndpoints {
    static final int BAD_DATE = 1040001;
    static final int BAD_RECORD = 1040002;

    /** The seed section. */
    static class Data {
        /** The seeded school's teachers' offices by id: the "classes" of personnel type 1. */
        Map<String, String> offices;
        /** The other schools of the organisation tree, with their own classes and offices. */
        List<School> otherSchools;
        List<Record> records;
    }

    static class School {
        String tenantId;
        Map<String, String> classes;
        Map<String, String> offices;
    }

    /** One day's attendance of a class (or office): fields as the attendance API sends them. */
    static class Record {
        String date;
        String personnelType;
        String groupId;
        String groupName;
        int totalNumber;
        int actualArrivalNumber;
    }

    static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>考勤</title></head>"
            + "<body><h3 id=\"who\"></h3><p id=\"view\"></p><ul id=\"rows\"></ul>"
            + "<button onclick=\"bridge.callHandler('closeWindow','',null)\">关闭</button><script>"
            + "function ready(b){window.bridge=b;document.getElementById('view').textContent=location.hash.substring(1);"
            + "b.callHandler('getLoginInfo','',function(info){document.getElementById('who').textContent=JSON.parse(info).name;});"
            + "b.callHandler('nativeHttp',{type:'get',url:'attendance/records',data:'{}'},function(body){"
            + "JSON.parse(body).data.forEach(function(r){var li=document.createElement('li');"
            + "li.textContent=r.date+' '+r.groupName+' '+r.actualArrivalNumber+'/'+r.totalNumber;"
            + "document.getElementById('rows').appendChild(li);});});}"
            + "if(window.WebViewJavascriptBridge){ready(WebViewJavascriptBridge);}"
            + "else{document.addEventListener('WebViewJavascriptBridgeReady',function(e){ready(e.bridge);});}"
            + "</script></body></html>";

    private final MinervaServer server;
    private final HomeEndpoints.Section home;
    /** groupId -> its name: a class (with its grade) or an office, of any school. */
    private final Map<String, String> groups = new LinkedHashMap<>();
    /** groupId -> the tenant id of its school. */
    private final Map<String, String> schoolOf = new HashMap<>();
    private final Set<String> offices = new HashSet<>();
    private final List<Record> records = new CopyOnWriteArrayList<>();

    static void register(MinervaServer server) {
        new StatisticsEndpoints(server);
    }

    private StatisticsEndpoints(MinervaServer server) {
        this.server = server;
        home = server.seed.section("home", HomeEndpoints.Section.class);
        Data data = server.seed.section("attendanceRates", Data.class);
        School own = new School();
        own.tenantId = server.seed.school.tenantId;
        own.classes = new LinkedHashMap<>();
        for (Seed.Clazz clazz : server.seed.classes()) {
            own.classes.put(clazz.classId, clazz.gradeName + clazz.name);
        }
        own.offices = data.offices;
        data.otherSchools.add(0, own);
        for (School school : data.otherSchools) {
            groups.putAll(school.classes);
            groups.putAll(school.offices);
            offices.addAll(school.offices.keySet());
            for (Map<String, String> group : java.util.Arrays.asList(school.classes, school.offices)) {
                for (String groupId : group.keySet()) {
                    schoolOf.put(groupId, school.tenantId);
                }
            }
        }
        for (Record record : data.records) {
            record.groupName = groups.get(record.groupId);
            records.add(record);
        }
        server.api("GET", "statistics/appSchoolsOverview/actions/getAttendanceRate", this::rate);
        server.on("/minerva-hybrid/", call ->
                call.send(200, "text/html;charset=UTF-8", PAGE.getBytes(StandardCharsets.UTF_8)));
        server.on("/v1/attendance/records", this::attendance);
    }

    /**
     * Sums the records of a personnel type from startDate to endDate (inclusive) of the asked node
     * (alternativeTenantId, else the user's own): per class or office when it is a school, per
     * school when it is above schools.
     */
    private void rate(Call call) throws Exception {
        Map<String, String> query = call.query();
        String start = query.get("startDate");
        String end = query.get("endDate");
        if (!isDate(start) || !isDate(end) || start.compareTo(end) > 0) {
            call.envelope(BAD_DATE, "开始日期和结束日期（yyyy-MM-dd，开始在前）不能为空", null);
            return;
        }
        String node = query.get("alternativeTenantId");
        node = node == null || node.isEmpty() ? call.user().tenantId : node;
        List<String> schools = HomeEndpoints.schools(home, call);
        if (schools == null) {
            return;
        }
        boolean bySchool = !schools.equals(Collections.singletonList(node));
        Map<String, int[]> sums = new LinkedHashMap<>();
        for (Record r : records) {
            String school = schoolOf.get(r.groupId);
            if (schools.contains(school) && r.personnelType.equals(query.get("personnelType"))
                    && r.date.compareTo(start) >= 0 && r.date.compareTo(end) <= 0) {
                int[] sum = sums.computeIfAbsent(bySchool ? HomeEndpoints.tenant(server, school).nodeName : r.groupName,
                        k -> new int[2]);
                sum[0] += r.totalNumber;
                sum[1] += r.actualArrivalNumber;
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        int total = 0;
        int present = 0;
        for (Map.Entry<String, int[]> e : sums.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("className", e.getKey());
            row.put("totalNumber", e.getValue()[0]);
            row.put("actualArrivalNumber", e.getValue()[1]);
            row.put("percentage", String.format(java.util.Locale.ROOT, "%.1f%%", 100.0 * e.getValue()[1] / e.getValue()[0]));
            rows.add(row);
            total += e.getValue()[0];
            present += e.getValue()[1];
        }
        rows.sort(Comparator.comparingDouble(row -> -(double) (int) row.get("actualArrivalNumber") / (int) row.get("totalNumber")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", String.valueOf(i + 1));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("totalNumber", total);
        body.put("actualArrivalNumber", present);
        body.put("classAttendanceRate", rows);
        call.ok(body);
    }

    /**
     * GET lists the records of the user's schools (of a date and personnel type when given); POST
     * stores one of a class or office there.
     */
    private void attendance(Call call) throws Exception {
        List<String> schools = call.user() == null ? null : HomeEndpoints.schools(home, call);
        if (call.user() == null) {
            call.send(401, null, new byte[0]);
        } else if (schools == null) {
            return;
        } else if ("GET".equals(call.method())) {
            Map<String, String> query = call.query();
            List<Record> rows = new ArrayList<>();
            for (Record r : records) {
                if (schools.contains(schoolOf.get(r.groupId))
                        && (query.get("date") == null || r.date.equals(query.get("date")))
                        && (query.get("personnelType") == null || r.personnelType.equals(query.get("personnelType")))) {
                    rows.add(r);
                }
            }
            call.ok(rows);
        } else if ("POST".equals(call.method())) {
            Record r = call.body(Record.class);
            if (r == null || !isDate(r.date) || !schools.contains(schoolOf.get(r.groupId))
                    || !(offices.contains(r.groupId) ? "1" : "0").equals(r.personnelType)
                    || r.totalNumber <= 0 || r.actualArrivalNumber < 0 || r.actualArrivalNumber > r.totalNumber) {
                call.envelope(BAD_RECORD, "日期、本校该人员类型的班级或科室不能为空，实到人数须在0与应到人数之间", null);
                return;
            }
            r.groupName = groups.get(r.groupId);
            records.removeIf(old -> old.date.equals(r.date) && old.groupId.equals(r.groupId));
            records.add(r);
            call.ok(r);
        } else {
            call.send(405, null, new byte[0]);
        }
    }

    private static boolean isDate(String text) {
        return text != null && text.matches("\\d{4}-\\d{2}-\\d{2}");
    }
}
