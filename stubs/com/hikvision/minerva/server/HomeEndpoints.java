// Part of the stand-in for the app's backend (see MinervaServer): the home page's overview of a
// node of the organisation tree (its schools, devices, teachers and students, and today's
// attendance of teachers or students), the tree itself, and logging out. Seed: the "home" section
// of seed.json (the tree with the seeded school and a second one, a district account above them,
// devices and today's attendance records per school); the figures are counted from the records.
package com.hikvision.minerva.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeEndpoints {

    /** seed.json "home". */
    static class Section {
        List<Tenant> tenants;
        List<Seed.User> users;
        List<Device> devices;
        List<Attendance> attendance;
    }

    /** A node of the tree, with the fields of the app's TenantsResponseBody; type 1 is a school. */
    static class Tenant {
        String nodeId;
        String nodeName;
        String parentId;
        int type;
    }

    static class Device {
        String deviceSerial;
        String tenantId;
        boolean online;
    }

    /** One person's attendance today; attendanceType 1 a teacher, 0 a student. */
    static class Attendance {
        String tenantId;
        int attendanceType;
        String personId;
        /** arrived, leave or absent. */
        String status;
    }

    static void register(MinervaServer server) {
        Section home = server.seed.section("home", Section.class);
        server.seed.users.addAll(home.users);

        // The tree below the user's own tenant, that tenant included.
        server.api("GET", "operation/tenants", call -> call.ok(subtree(home, call.user().tenantId)));

        server.api("GET", "statistics/appSchoolsOverview/actions/getSchoolAnddeviceInfo", call -> {
            List<String> schools = schools(home, call);
            if (schools == null) {
                return;
            }
            int devices = 0;
            int online = 0;
            for (Device device : home.devices) {
                if (schools.contains(device.tenantId)) {
                    devices++;
                    online += device.online ? 1 : 0;
                }
            }
            int teachers = 0;
            int students = 0;
            for (Attendance record : home.attendance) {
                if (schools.contains(record.tenantId)) {
                    teachers += record.attendanceType == 1 ? 1 : 0;
                    students += record.attendanceType == 0 ? 1 : 0;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("deviceCount", devices);
            data.put("deviceOnlineNumber", online);
            data.put("schoolsNumber", schools.size());
            data.put("teachersNumber", teachers);
            data.put("studentsNumber", students);
            call.ok(data);
        });

        server.api("GET", "statistics/appSchoolsOverview/actions/getAttendanceStatis", call -> {
            String type = call.query().get("attendanceType");
            if (!"0".equals(type) && !"1".equals(type)) {
                call.envelope(LoginEndpoints.BAD_REQUEST, "参数错误,请检查", null);
                return;
            }
            List<String> schools = schools(home, call);
            if (schools == null) {
                return;
            }
            int arrived = 0;
            int leave = 0;
            int absent = 0;
            int total = 0;
            for (Attendance record : home.attendance) {
                if (schools.contains(record.tenantId) && record.attendanceType == Integer.parseInt(type)) {
                    total++;
                    arrived += "arrived".equals(record.status) ? 1 : 0;
                    leave += "leave".equals(record.status) ? 1 : 0;
                    absent += "absent".equals(record.status) ? 1 : 0;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("actualArrivalNumber", arrived);
            data.put("leaveNumber", leave);
            data.put("absenteeismNumber", absent);
            data.put("totalNumber", total);
            call.ok(data);
        });

        // The token of the request stops logging its user in.
        server.api("POST", "basic/homepage/actions/logout", call -> {
            server.logout(call.header("Authorization").substring(7));
            call.ok(null);
        });
    }

    /** The node of the tree with this id (a user's tenant, for the login answer), or null. */
    static Tenant tenant(MinervaServer server, String nodeId) {
        List<Tenant> nodes = subtree(server.seed.section("home", Section.class), nodeId);
        return nodes.isEmpty() ? null : nodes.get(0);
    }

    /** The node and every node below it, the node first. */
    private static List<Tenant> subtree(Section home, String nodeId) {
        List<Tenant> nodes = new ArrayList<>();
        for (Tenant tenant : home.tenants) {
            if (tenant.nodeId.equals(nodeId)) {
                nodes.add(tenant);
            }
        }
        for (int i = 0; i < nodes.size(); i++) {
            for (Tenant tenant : home.tenants) {
                if (tenant.parentId.equals(nodes.get(i).nodeId)) {
                    nodes.add(tenant);
                }
            }
        }
        return nodes;
    }

    /**
     * The ids of the schools at or below the query's alternativeTenantId (the user's tenant when
     * empty); null, after answering the error, when that node is not in the user's tree.
     */
    static List<String> schools(Section home, Call call) throws Exception {
        String nodeId = call.query().get("alternativeTenantId");
        List<Tenant> visible = subtree(home, call.user().tenantId);
        List<String> schools = new ArrayList<>();
        for (Tenant tenant : visible) {
            if (nodeId == null || nodeId.isEmpty() || tenant.nodeId.equals(nodeId)) {
                for (Tenant node : subtree(home, tenant.nodeId)) {
                    if (node.type == 1) {
                        schools.add(node.nodeId);
                    }
                }
                return schools;
            }
        }
        call.envelope(LoginEndpoints.BAD_REQUEST, "参数错误,请检查", null);
        return null;
    }
}
