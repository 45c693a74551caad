package com.hikvision.minerva.b_ym_basicfun;

import com.google.gson.Gson;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.server.MinervaServer;
import com.hikvision.minerva.server.Seed;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertNotNull;

/**
 * Logs a seeded user in through the replacement server and saves what a real login saves
 * (LoginSubscriber, LoginHelper, LoginFragment) and the home and account screens read.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static Seed.User as(MinervaServer server, String account, String password) {
        String token = server.login(account, password);
        assertNotNull("login refused", token);
        Seed.User user = server.user(token);
        Map<String, Object> loginInfo = new LinkedHashMap<>();
        loginInfo.put("authorization", token);
        loginInfo.put("userId", user.userId);
        loginInfo.put("tenantId", user.tenantId);
        loginInfo.put("tenantName", server.seed.school.name);
        loginInfo.put("tenantType", 1);
        loginInfo.put("staffRole", "1");
        loginInfo.put("name", user.name);
        SharedPrefs.saveAccountValue("HTTPS_TOKEN_V1.2.0", token);
        SharedPrefs.saveAccountValue("LOGIN_INFO", new Gson().toJson(loginInfo));
        SharedPrefs.saveAccountValue("LOGINER_TENANTTYPE", 1);
        SharedPrefs.saveAccountValue("SCHOOLNAME", server.seed.school.name);
        SharedPrefs.saveAccountValue("STAFFROLE", "1");
        SharedPrefs.saveAccountValue("ACCOUNT_USERNAME", account);
        SharedPrefs.saveAccountValue("LOGINER_USERID_V1.2.0", user.userId);
        return user;
    }
}
