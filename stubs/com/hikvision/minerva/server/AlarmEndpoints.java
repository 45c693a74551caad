// Part of the stand-in for the app's backend (see MinervaServer): the alarm events of the school's
// devices (seed section "alarms"), listed grouped by device and per device, read one by one with
// the device's picture key encrypted for the asking client, and handled in batches; the alarm
// pictures are served at origin + "/event/pictures/<name>".
package com.hikvision.minerva.server;

import com.google.gson.reflect.TypeToken;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Cipher;

/**
 * Loads the "alarms" seed section once and links each event to the device whose eventRes matches;
 * if several match, the last one wins. Events are sorted newest first, with rowKey breaking ties.
 * Listing, detail and batch handling share this list and synchronize on the Alarms object while
 * they read rows or change status and handling fields. Paging is keyed: "next" skips events until
 * it reaches the one matching both rowKey and dateLong, then takes up to pageSize. In every case,
 * total counts all events of the device. Times are parsed and formatted in Asia/Shanghai. Detail
 * encrypts the device key under an RSA public key built from the client's Base64 modulus and
 * exponent.
 */
class AlarmEndpoints {
    static final String PICTURES = "/event/pictures/";
    static final int DEAL_DETAIL_MAX = 255;

    /** The seed section: devices, their events, and the pictures by name (data URLs). */
    static class Alarms {
        List<Device> devices;
        List<Event> events;
        Map<String, String> pictures;
    }

    static class Device {
        String eventRes;
        String eventContent;
        String deviceOrgId;
        String deviceOrgName;
        String deviceType;
        String deviceTypeName;
        /** The key the device encrypts its pictures with; empty: plain pictures. */
        String verifyCode;
    }

    static class Event {
        String rowKey;
        String eventRes;
        String eventName;
        String eventType;
        String dateTime;
        String channelNo;
        String default3;
        /** Name of the picture in pictures, or empty. */
        String picture;
        int status;
        String dealDetail;
        String dealMan;
        String dealTime;
        long dateLong;
        Device device;
    }

    private final MinervaServer server;
    private final Alarms alarms;

    static void register(MinervaServer server) {
        new AlarmEndpoints(server);
    }

    private AlarmEndpoints(MinervaServer server) {
        this.server = server;
        alarms = server.seed.section("alarms", new TypeToken<Alarms>() { }.getType());
        for (Event event : alarms.events) {
            event.dateLong = parse(event.dateTime);
            for (Device device : alarms.devices) {
                if (device.eventRes.equals(event.eventRes)) {
                    event.device = device;
                }
            }
        }
        // newest first; the row key orders events of the same time
        alarms.events.sort(Comparator.comparingLong((Event e) -> e.dateLong).thenComparing(e -> e.rowKey).reversed());
        server.api("GET", "event/events/actions/findEventByGroupByDevice", this::devices);
        server.api("GET", "event/events", this::events);
        server.api("POST", "event/events/actions/batchDealAlarm", this::handle);
        server.on(MinervaServer.API + "event/events/", this::event);
        server.on(PICTURES, this::picture);
    }

    /** One row per device that has events: its latest time and the count of unhandled events. */
    private void devices(Call call) throws Exception {
        Map<String, String> query = call.query();
        if (!isDirection(query.get("direction"))) {
            call.envelope(400, "翻页方向只能是 default 或 next", null);
            return;
        }
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        synchronized (alarms) {
            for (Event event : alarms.events) {
                Map<String, Object> row = rows.get(event.eventRes);
                if (row == null) {
                    row = new LinkedHashMap<>();
                    row.put("rowKey", event.eventRes);
                    row.put("eventRes", event.eventRes);
                    row.put("eventContent", event.device.eventContent);
                    row.put("deviceOrgName", event.device.deviceOrgName);
                    row.put("dateTime", event.dateTime);
                    row.put("count", 0);
                    rows.put(event.eventRes, row);
                }
                if (event.status == 0) {
                    row.put("count", (Integer) row.get("count") + 1);
                }
            }
        }
        call.ok(Call.page(new ArrayList<>(rows.values()), number(query, "pageNo", 1), number(query, "pageSize", 20)));
    }

    /**
     * Events newest first, of one device when deviceSerial is given: direction "default" gives the
     * newest page, "next" the page after the event rowKey/dateLong.
     */
    private void events(Call call) throws Exception {
        Map<String, String> query = call.query();
        String direction = query.get("direction");
        String serial = query.get("deviceSerial");
        int pageSize = number(query, "pageSize", 20);
        if (!isDirection(direction)) {
            call.envelope(400, "翻页方向只能是 default 或 next", null);
            return;
        }
        if ("next".equals(direction) && (query.get("rowKey") == null || query.get("dateLong") == null)) {
            call.envelope(400, "下一页需要 rowKey 和 dateLong", null);
            return;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        int total = 0;
        synchronized (alarms) {
            boolean after = "default".equals(direction);
            for (Event event : alarms.events) {
                if (serial != null && !serial.equals(event.eventRes)) {
                    continue;
                }
                total++;
                if (after && rows.size() < pageSize) {
                    rows.add(row(event));
                } else if (!after && event.rowKey.equals(query.get("rowKey"))
                        && event.dateLong == Long.parseLong(query.get("dateLong"))) {
                    after = true;
                }
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNo", number(query, "pageNo", 1));
        page.put("pageSize", pageSize);
        page.put("total", total);
        page.put("rows", rows);
        call.ok(page);
    }

    /**
     * GET event/events/{rowKey}?timeStamp&modulusStr&exponentStr: the event; when its device
     * encrypts pictures, default1 is "1" and default2 the device's key encrypted with the client's
     * public key (RSA, PKCS#1, Base64).
     */
    private void event(Call call) throws Exception {
        if (call.user() == null) {
            call.send(401, null, new byte[0]);
            return;
        }
        if (!call.method().equals("GET")) {
            call.send(405, null, new byte[0]);
            return;
        }
        String rowKey = call.path().substring((MinervaServer.API + "event/events/").length());
        Map<String, String> query = call.query();
        Event event = find(rowKey);
        if (event == null) {
            call.envelope(404, "报警事件不存在", null);
            return;
        }
        Map<String, Object> data;
        synchronized (alarms) {
            data = row(event);
            data.put("dealMan", event.dealMan);
            data.put("dealTime", event.dealTime);
        }
        boolean encrypted = !event.picture.isEmpty() && !event.device.verifyCode.isEmpty();
        data.put("default1", encrypted ? "1" : "0");
        if (encrypted) {
            String modulus = query.get("modulusStr");
            String exponent = query.get("exponentStr");
            if (modulus == null || exponent == null) {
                call.envelope(400, "公钥不能为空", null);
                return;
            }
            Base64.Decoder base64 = Base64.getDecoder();
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                    new BigInteger(1, base64.decode(modulus)), new BigInteger(1, base64.decode(exponent))));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            data.put("default2", Base64.getEncoder().encodeToString(
                    cipher.doFinal(event.device.verifyCode.getBytes(StandardCharsets.UTF_8))));
        }
        call.ok(data);
    }

    /** Body {dealDetail, list: [{picUrl, rowKey, dateLong}]}: every listed event becomes handled. */
    private void handle(Call call) throws Exception {
        Map<String, Object> body = call.body(Map.class);
        Object detail = body == null ? null : body.get("dealDetail");
        Object list = body == null ? null : body.get("list");
        if (!(list instanceof List) || ((List<?>) list).isEmpty()) {
            call.envelope(400, "请选择要处理的报警", null);
            return;
        }
        if (detail != null && detail.toString().length() > DEAL_DETAIL_MAX) {
            call.envelope(400, "处理意见不能超过" + DEAL_DETAIL_MAX + "个字", null);
            return;
        }
        List<Event> events = new ArrayList<>();
        for (Object item : (List<?>) list) {
            Object rowKey = item instanceof Map ? ((Map<?, ?>) item).get("rowKey") : null;
            Event event = rowKey == null ? null : find(rowKey.toString());
            if (event == null) {
                call.envelope(404, "报警事件不存在：" + rowKey, null);
                return;
            }
            events.add(event);
        }
        String now = format(System.currentTimeMillis());
        synchronized (alarms) {
            for (Event event : events) {
                event.status = 1;
                event.dealDetail = detail == null ? "" : detail.toString();
                event.dealMan = call.user().name;
                event.dealTime = now;
            }
        }
        call.ok(null);
    }

    private void picture(Call call) throws Exception {
        String data = alarms.pictures.get(call.path().substring(PICTURES.length()));
        if (data == null) {
            call.send(404, null, new byte[0]);
            return;
        }
        // data:<type>;base64,<bytes>
        String[] parts = data.substring(5).split(";base64,");
        call.send(200, parts[0], Base64.getDecoder().decode(parts[1]));
    }

    private Map<String, Object> row(Event event) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("rowKey", event.rowKey);
        row.put("eventName", event.eventName);
        row.put("eventType", event.eventType);
        row.put("eventRes", event.eventRes);
        row.put("eventContent", event.device.eventContent);
        row.put("deviceOrgId", event.device.deviceOrgId);
        row.put("deviceOrgName", event.device.deviceOrgName);
        row.put("deviceType", event.device.deviceType);
        row.put("deviceTypeName", event.device.deviceTypeName);
        row.put("channelNo", event.channelNo);
        row.put("default3", event.default3);
        row.put("dateTime", event.dateTime);
        row.put("dateLong", event.dateLong);
        row.put("status", event.status);
        row.put("dealDetail", event.dealDetail);
        row.put("picUrl", event.picture.isEmpty() ? "" : server.origin() + PICTURES + event.picture);
        return row;
    }

    private Event find(String rowKey) {
        for (Event event : alarms.events) {
            if (event.rowKey.equals(rowKey)) {
                return event;
            }
        }
        return null;
    }

    private static boolean isDirection(String direction) {
        return "default".equals(direction) || "next".equals(direction);
    }

    private static int number(Map<String, String> query, String name, int otherwise) {
        String value = query.get(name);
        return value == null ? otherwise : Integer.parseInt(value);
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format;
    }

    private static long parse(String dateTime) {
        try {
            return dateFormat().parse(dateTime).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String format(long millis) {
        return dateFormat().format(new Date(millis));
    }
}
