// Part of the stand-in for the app's backend (see MinervaServer): logging in, the user agreement,
// the picture code asked for after failed logins, SMS codes (kept in an inbox a test can read, as a
// phone would receive them), retrieving a forgotten password and the first login's new password and
// phone. Passwords are held and compared in the form the app sends (StringUtils.encrypt: SHA-256,
// hex). Seed: the "accounts" section of seed.json (the authorities each role grants, and accounts
// created by the school that have not logged in yet).
package com.hikvision.minerva.server;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class LoginEndpoints {
    /** Failed logins of an account after which a picture code is required. */
    static final int FAILURES_BEFORE_PICTURE_CODE = 3;

    // Codes and messages of the login service, as the app's ErrorMessages table knows them.
    static final int WRONG_ACCOUNT = 1010301;
    static final int NO_PASSWORD = 1010309;
    static final int NO_USER_NAME = 1010319;
    static final int INITIAL_PASSWORD = 1010318;
    static final int NO_PHONE = 1010307;
    static final int WRONG_SMS_CODE = 1010325;
    static final int PHONE_UNKNOWN = 1010326;
    static final int PASSWORDS_DIFFER = 1010327;
    static final int SAME_PASSWORD = 1010329;
    static final int AGREEMENT_NEEDED = 1010335;
    static final int PHONE_USED = 1010004;
    static final int BAD_REQUEST = 1010400;
    static final int PICTURE_CODE_NEEDED = 60010001;
    static final int WRONG_PICTURE_CODE = 60010005;

    /** seed.json "accounts". */
    static class Section {
        Map<String, Role> roles;
        List<Account> users;
    }

    static class Role {
        /** The staff role the app's function permissions name (leader, header_teacher, class_teacher). */
        String staffRole;
        List<String> authorities;
    }

    /** A user with its login state; seeded users not listed in "accounts" have agreed and chosen their password. */
    static class Account extends Seed.User {
        boolean agreed = true;
        /** Still the password the school gave: the first login must set a new one and bind a phone. */
        boolean initialPassword;
    }

    private final MinervaServer server;
    private final Section section;
    private final Map<String, Account> states = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Phone -> the last SMS code sent to it. */
    private final Map<String, String> inbox = new ConcurrentHashMap<>();
    /** Phones whose SMS code was checked, so a forgotten password may be set for them. */
    private final Map<String, Boolean> verifiedPhones = new ConcurrentHashMap<>();
    /** Account name -> failed logins; account name -> the picture code shown. */
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private final Map<String, String> pictureCodes = new ConcurrentHashMap<>();
    /** User id -> push client id (Getui) of the device it last logged in from. */
    private final Map<String, String> devices = new ConcurrentHashMap<>();

    LoginEndpoints(MinervaServer server) {
        this.server = server;
        section = server.seed.section("accounts", Section.class);
        for (Account account : section.users) {
            server.seed.users.add(account);
        }
        server.open("POST", "basic/homepage/actions/login", this::login);
        server.open("POST", "basic/homepage/actions/confirmProtocolByUsername", this::confirmAgreement);
        server.open("POST", "basic/homepage/actions/getPictureCode", this::pictureCode);
        server.open("POST", "basic/homepage/actions/validPhoneIsExist", this::phoneExists);
        server.open("POST", "basic/homepage/actions/getMessageCode", this::sendSmsCode);
        server.open("POST", "basic/homepage/actions/validMessageCode", this::checkSmsCode);
        server.open("POST", "basic/homepage/actions/forgetPasswordModify", this::forgetPassword);
        server.open("POST", "basic/homepage/actions/firstLoginModifyPwdAndPhone", this::firstLogin);
    }

    /** The last SMS code sent to phone, or null: what the phone's owner would read. */
    public String lastSmsCode(String phone) {
        return inbox.get(phone);
    }

    /** The code the last picture sent for account shows, or null. */
    public String pictureCode(String account) {
        return pictureCodes.get(account);
    }

    /** The push client id the user last logged in with, or null. */
    public String clientId(String userId) {
        return devices.get(userId);
    }

    private Account state(Seed.User user) {
        if (user instanceof Account) {
            return (Account) user;
        }
        return states.computeIfAbsent(user.userId, id -> new Account());
    }

    private Seed.User find(String account) {
        for (Seed.User user : server.seed.users) {
            if (account != null && (account.equals(user.userName) || account.equals(user.phone))) {
                return user;
            }
        }
        return null;
    }

    private Seed.User byPhone(String phone) {
        for (Seed.User user : server.seed.users) {
            if (phone != null && phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    private static String text(JsonObject body, String name) {
        return body != null && body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** {userName (or phone), password, clientId, code}: the login answer with a fresh token. */
    private void login(Call call) throws Exception {
        JsonObject body = call.body(JsonObject.class);
        String account = text(body, "userName");
        String password = text(body, "password");
        if (empty(account)) {
            call.envelope(NO_USER_NAME, "用户名不允许为空", null);
            return;
        }
        if (empty(password)) {
            call.envelope(NO_PASSWORD, "密码不能为空", null);
            return;
        }
        Seed.User user = find(account);
        if (failures.getOrDefault(account, 0) >= FAILURES_BEFORE_PICTURE_CODE) {
            String code = text(body, "code");
            String shown = pictureCodes.remove(account);
            if (empty(code) || shown == null) {
                call.envelope(PICTURE_CODE_NEEDED, "用户名密码连续输错三次，需要输入图片验证码", null);
                return;
            }
            if (!shown.equals(code)) {
                call.envelope(WRONG_PICTURE_CODE, "图片验证码输入错误", null);
                return;
            }
        }
        if (user == null || !user.password.equals(password)) {
            failures.merge(account, 1, Integer::sum);
            call.envelope(WRONG_ACCOUNT, "用户名密码错误", null);
            return;
        }
        failures.remove(account);
        Account state = state(user);
        if (!state.agreed) {
            call.envelope(AGREEMENT_NEEDED, "请确认示例平台用户协议", null);
            return;
        }
        if (state.initialPassword) {
            call.envelope(INITIAL_PASSWORD, "请绑定手机号并修改密码", null);
            return;
        }
        String clientId = text(body, "clientId");
        if (!empty(clientId)) {
            devices.put(user.userId, clientId);
        }
        call.ok(answer(user, server.login(account, password)));
    }

    /** The fields of the app's TokenResponseBody (LoginResponseBody) for user. */
    private Map<String, Object> answer(Seed.User user, String token) {
        List<Map<String, String>> authorities = new ArrayList<>();
        String staffRole = null;
        for (String roleName : user.roles) {
            Role role = section.roles.get(roleName);
            if (role == null) {
                continue;
            }
            if (role.staffRole != null) {
                staffRole = role.staffRole;
            }
            for (String code : role.authorities) {
                Map<String, String> authority = new LinkedHashMap<>();
                authority.put("code", code);
                if (!authorities.contains(authority)) {
                    authorities.add(authority);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("authorization", token);
        data.put("userId", user.userId);
        data.put("tenantId", user.tenantId);
        // The user's node of the organisation tree (HomeEndpoints): type 1 a school, 0 a district
        // or bureau above schools.
        HomeEndpoints.Tenant tenant = HomeEndpoints.tenant(server, user.tenantId);
        data.put("tenantName", tenant.nodeName);
        data.put("tenantType", tenant.type);
        data.put("staffRole", staffRole);
        data.put("staffId", user.userId);
        data.put("name", user.name);
        data.put("authorities", authorities);
        return data;
    }

    /** {userName, password}: the user agrees to the user agreement. */
    private void confirmAgreement(Call call) throws Exception {
        JsonObject body = call.body(JsonObject.class);
        Seed.User user = find(text(body, "userName"));
        if (user == null || !user.password.equals(text(body, "password"))) {
            call.envelope(WRONG_ACCOUNT, "用户名密码错误", null);
            return;
        }
        state(user).agreed = true;
        call.ok(null);
    }

    /** {userName}: a PNG showing a new four-digit code the next login of that account must carry. */
    private void pictureCode(Call call) throws Exception {
        String account = text(call.body(JsonObject.class), "userName");
        if (empty(account)) {
            call.send(400, null, new byte[0]);
            return;
        }
        String code = String.format("%04d", random.nextInt(10000));
        pictureCodes.put(account, code);
        call.send(200, "image/png", picture(code));
    }

    /** Digits 0-9 as 3x5 dots, row by row. */
    private static final String[] DIGITS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    private static byte[] picture(String code) throws Exception {
        int scale = 6;
        BufferedImage image = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xF0F0F0);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String dots = DIGITS[code.charAt(i) - '0'];
            for (int d = 0; d < dots.length(); d++) {
                if (dots.charAt(d) == '1') {
                    int left = (1 + i * 4 + d % 3) * scale;
                    int top = (1 + d / 3) * scale;
                    for (int x = left; x < left + scale; x++) {
                        for (int y = top; y < top + scale; y++) {
                            image.setRGB(x, y, 0x2050A0);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** {phone}: {phoneExist}, whether an account holds that phone. */
    private void phoneExists(Call call) throws Exception {
        String phone = text(call.body(JsonObject.class), "phone");
        if (empty(phone)) {
            call.envelope(NO_PHONE, "手机号不能为空", null);
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("phoneExist", byPhone(phone) != null);
        call.ok(data);
    }

    /** {phone}: sends a new six-digit code to the phone (into the inbox). */
    private void sendSmsCode(Call call) throws Exception {
        String phone = text(call.body(JsonObject.class), "phone");
        if (empty(phone) || !phone.matches("1\\d{10}")) {
            call.envelope(BAD_REQUEST, "参数错误,请检查", null);
            return;
        }
        inbox.put(phone, String.format("%06d", random.nextInt(1000000)));
        verifiedPhones.remove(phone);
        call.ok(null);
    }

    /** Whether code is the last one sent to phone; a matching code is used up. */
    private boolean takeSmsCode(String phone, String code) {
        return phone != null && code != null && inbox.remove(phone, code);
    }

    /** {code, phone}: checks the SMS code; the phone may then set a new password. */
    private void checkSmsCode(Call call) throws Exception {
        JsonObject body = call.body(JsonObject.class);
        String phone = text(body, "phone");
        if (!takeSmsCode(phone, text(body, "code"))) {
            call.envelope(WRONG_SMS_CODE, "短信验证码错误", null);
            return;
        }
        verifiedPhones.put(phone, true);
        call.ok(null);
    }

    /** {phone, newPassword, newPasswordAgain}: sets the password of the phone's account after its SMS check. */
    private void forgetPassword(Call call) throws Exception {
        JsonObject body = call.body(JsonObject.class);
        String phone = text(body, "phone");
        String password = text(body, "newPassword");
        Seed.User user = byPhone(phone);
        if (user == null || verifiedPhones.remove(phone) == null) {
            call.envelope(PHONE_UNKNOWN, "手机号不存在", null);
        } else if (empty(password) || !password.equals(text(body, "newPasswordAgain"))) {
            call.envelope(PASSWORDS_DIFFER, "新密码与确认密码不一致", null);
        } else {
            user.password = password;
            call.ok(null);
        }
    }

    /** {userName, oldPwd, newPwd, phone, code}: the first login's own password and phone. */
    private void firstLogin(Call call) throws Exception {
        JsonObject body = call.body(JsonObject.class);
        Seed.User user = find(text(body, "userName"));
        String phone = text(body, "phone");
        String password = text(body, "newPwd");
        if (user == null || !user.password.equals(text(body, "oldPwd"))) {
            call.envelope(WRONG_ACCOUNT, "用户名密码错误", null);
        } else if (empty(password) || password.equals(user.password)) {
            call.envelope(SAME_PASSWORD, "新密码不能与旧密码一致", null);
        } else if (byPhone(phone) != null) {
            call.envelope(PHONE_USED, "手机号已被使用", null);
        } else if (!takeSmsCode(phone, text(body, "code"))) {
            call.envelope(WRONG_SMS_CODE, "短信验证码错误", null);
        } else {
            user.password = password;
            user.phone = phone;
            state(user).initialPassword = false;
            call.ok(null);
        }
    }
}
