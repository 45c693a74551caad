// Part of the stand-in for the app's backend (see MinervaServer): the signed-in user's own account
// (profile, avatar, password), the app's version configurations with their APK downloads, and the
// user agreement page.
package com.hikvision.minerva.server;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the "account" seed section once, at registration. Profiles are kept in memory in a
 * ConcurrentHashMap keyed by userId: getMyCenter reads from it, and modifyPortrait creates or
 * replaces the entry. Versions and the agreement stay as seeded. Passwords are compared and stored
 * as the exact strings the client sends, and a change replaces the password on the seed's User
 * object. Photos and APKs held as data URLs are decoded and served by the two path handlers, which
 * answer 404 for any name they don't hold. When itemType is absent from the query, every version
 * is listed.
 */
class AccountEndpoints {

    /** Seed section "account". */
    static class Data {
        List<Profile> profiles;
        List<Version> versions;
        String agreement;
    }

    static class Profile {
        String userId;
        String description;
        /** A URL, a data URL (served at origin + PHOTOS + userId), or empty. */
        String photo;
    }

    /** A version configuration; apk is a data URL served at origin + "/download/" + file. */
    static class Version {
        String itemType;
        String versionName;
        String updateContent;
        boolean forceUpdate;
        String file;
        String apk;
    }

    static final String PHOTOS = "/account/photo/";
    static final String AGREEMENT = "/minerva/agreement/agreement.htm";

    static void register(MinervaServer server) {
        Data data = server.seed.section("account", Data.class);
        Map<String, Profile> profiles = new ConcurrentHashMap<>();
        for (Profile profile : data.profiles) {
            profiles.put(profile.userId, profile);
        }

        // PersonalResponseBody
        server.api("POST", "basic/homepage/actions/getMyCenter", call -> {
            Seed.User user = call.user();
            Profile profile = profiles.get(user.userId);
            String photo = profile == null || profile.photo == null ? "" : profile.photo;
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("name", user.name);
            body.put("userName", user.userName);
            body.put("phone", user.phone);
            body.put("description", profile == null ? null : profile.description);
            body.put("photoUrl", photo.startsWith("data:") ? server.origin() + PHOTOS + user.userId : photo);
            call.ok(body);
        });

        // UploadHeaderRequestBody {photo}: the URL of an uploaded picture.
        server.api("POST", "basic/homepage/actions/modifyPortrait", call -> {
            JsonObject request = call.body(JsonObject.class);
            String photo = request == null || !request.has("photo") || request.get("photo").isJsonNull()
                    ? "" : request.get("photo").getAsString();
            if (photo.isEmpty()) {
                call.envelope(1010401, "头像不能为空", null);
                return;
            }
            Profile profile = profiles.computeIfAbsent(call.user().userId, id -> {
                Profile p = new Profile();
                p.userId = id;
                return p;
            });
            profile.photo = photo;
            call.ok(null);
        });

        // AlterPwdRequestBody {oldPassword, newPassword, newPasswordAgain}, each as StringUtils.encrypt
        // gives it (SHA-256 hex); the new one is kept in that form.
        server.api("POST", "basic/homepage/actions/modifyPassword", call -> {
            JsonObject request = call.body(JsonObject.class);
            String oldPassword = text(request, "oldPassword");
            String newPassword = text(request, "newPassword");
            String again = text(request, "newPasswordAgain");
            Seed.User user = call.user();
            if (oldPassword.isEmpty() || newPassword.isEmpty() || again.isEmpty()) {
                call.envelope(1010402, "密码不能为空", null);
            } else if (!newPassword.equals(again)) {
                call.envelope(1010403, "新密码与确认密码不一致", null);
            } else if (!matches(user.password, oldPassword)) {
                call.envelope(1010404, "原密码错误", null);
            } else if (matches(user.password, newPassword)) {
                call.envelope(1010405, "新密码不能与旧密码一致", null);
            } else {
                user.password = newPassword;
                call.ok(null);
            }
        });

        // VersionUpdateResponseBody rows of the asked itemType.
        server.api("GET", "notice/version/actions/findAllVersionUpdateConfig", call -> {
            String itemType = query(call, "itemType");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Version version : data.versions) {
                if (itemType == null || itemType.equals(version.itemType)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("versionName", version.versionName);
                    row.put("updateContent", version.updateContent);
                    row.put("forceUpdate", version.forceUpdate);
                    row.put("downloadUrl", server.origin() + "/download/" + version.file);
                    rows.add(row);
                }
            }
            call.ok(rows);
        });
        server.on("/download/", call -> {
            for (Version version : data.versions) {
                if (call.path().equals("/download/" + version.file)) {
                    sendData(call, version.apk);
                    return;
                }
            }
            call.send(404, null, new byte[0]);
        });
        server.on(PHOTOS, call -> {
            Profile profile = profiles.get(call.path().substring(PHOTOS.length()));
            if (profile != null && profile.photo != null && profile.photo.startsWith("data:")) {
                sendData(call, profile.photo);
            } else {
                call.send(404, null, new byte[0]);
            }
        });

        // UrlConfig.getAgreementUrl() with the server's origin.
        server.on(AGREEMENT, call -> {
            if (call.path().equals(AGREEMENT)) {
                call.send(200, "text/html;charset=UTF-8", data.agreement.getBytes(StandardCharsets.UTF_8));
            } else {
                call.send(404, null, new byte[0]);
            }
        });
    }

    /** Answers the bytes of a data URL, data:<type>;base64,<bytes>. */
    private static void sendData(Call call, String dataUrl) throws Exception {
        String[] parts = dataUrl.substring(5).split(";base64,");
        call.send(200, parts[0], Base64.getDecoder().decode(parts[1]));
    }

    /** Whether the password the app sent (StringUtils.encrypt form) is the one held, in that form. */
    static boolean matches(String held, String sent) {
        return held != null && held.equals(sent);
    }

    private static String text(JsonObject object, String name) {
        return object == null || !object.has(name) || object.get(name).isJsonNull() ? "" : object.get(name).getAsString();
    }

    private static String query(Call call, String name) throws Exception {
        String query = call.exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return null;
    }
}
