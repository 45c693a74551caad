/*
 * Robolectric tests that open the web attendance screen the way the home screen's launcher does,
 * then drive its JavaScript bridge directly instead of running page script. open() logs in, builds
 * the launch Intent through ActivityLauncher, starts the activity and keeps the shadow of its
 * BridgeWebView in web. call() and bridge() reach the object registered as the page's JavaScript
 * interface and call its invoke method by reflection. call() then waits for the script evaluated
 * back with its callback id and returns the answer from it. The first test checks the loaded URL,
 * the login info and a posted record read back; the second checks that a refused token starts
 * BasicActivity.
 */
package com.hikvision.minerva.b_ym_basicfun.function.webattendance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.basic.BasicActivity;
import com.hikvision.minerva.c_ym_basiclib.config.UrlConfig;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.RxBus;

import io.reactivex.processors.PublishProcessor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebAttendanceActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    /**
     * Set by open() and read by call() and bridge(); the shadow records the last loaded URL and
     * the last script the page was asked to evaluate.
     */
    private ShadowWebView web;
    /**
     * Callback id counter; JUnit makes a new test instance per test method, so each test's first
     * call() uses cb_1.
     */
    private int calls;

    @Test
    public void pageLoadsFromTheServerAndItsBridgeHandlersAnswer() throws Exception {
        WebAttendanceActivity activity = open();
        // open() asks for UrlConfig.getHybridUrl() plus this route, so equality here ties the
        // hybrid base URL to the test server's origin.
        String page = serverRule.server().origin() + "/minerva-hybrid/index.html#/classroomAttendance/leaderCount";
        assertEquals(page, web.getLastLoadedUrl());
        // The page must also really be served: a plain HTTP request to it has to answer 200.
        assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());

        // getLoginInfo hands the page the stored LOGIN_INFO value unchanged.
        assertEquals(SharedPrefs.getAccountValue("LOGIN_INFO", ""), call("getLoginInfo", ""));

        String record = "{\"date\":\"2024-03-06\",\"personnelType\":\"0\",\"groupId\":\"cls-1b\",\"totalNumber\":2,\"actualArrivalNumber\":1}";
        // The data field carries the record as a JSON string, not as a nested object.
        JSONObject post = new JSONObject().put("type", "post").put("url", "attendance/records").put("data", record);
        assertEquals(0, new JSONObject(call("nativeHttp", post.toString())).getInt("code"));
        JSONObject get = new JSONObject().put("type", "get").put("url", "attendance/records").put("data", "{\"date\":\"2024-03-06\"}");
        // Reading back for the same date gives exactly the posted row, now with a groupName that
        // the posted record never carried.
        JSONArray rows = new JSONObject(call("nativeHttp", get.toString())).getJSONArray("data");
        assertEquals(1, rows.length());
        assertEquals("一年级2班", rows.getJSONObject(0).getString("groupName"));
        assertEquals(1, rows.getJSONObject(0).getInt("actualArrivalNumber"));

        // bridge() rather than call(): closing waits for no answer, so the id is only a label.
        bridge("closeWindow", "", "close");
        Gestures.awaitMain(activity::isFinishing);
    }

    @Test
    public void aRefusedTokenOnTheAttendanceApiEndsTheSession() throws Exception {
        // Earlier tests' screens stay subscribed to the process-wide bus: start from a fresh one.
        Field bus = RxBus.class.getDeclaredField("mBus");
        bus.setAccessible(true);
        // Replaced before open() so the screen created below subscribes to this new processor.
        bus.set(RxBus.getInstance(), PublishProcessor.create().toSerialized());
        WebAttendanceActivity activity = open();
        // Saved after open(), which logs in, so this refused value is the token in place when the
        // bridge request is made.
        SharedPrefs.saveAccountValue("HTTPS_TOKEN_V1.2.0", "stale-token");

        // No answer is read; the test only waits for the screen to react to the 401.
        bridge("nativeHttp", "{\"type\":\"get\",\"url\":\"attendance/records\",\"data\":\"{}\"}", "cb_1");
        // 401, and the login check refuses the token too: the login screen replaces the page.
        Gestures.awaitMain(activity::isFinishing);
        assertEquals(BasicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logs in and starts the page as HomeFragment's class-attendance tile (type 6) does. */
    private WebAttendanceActivity open() {
        TestLogin.login();
        Bundle bundle = new Bundle();
        bundle.putString("URL", UrlConfig.getHybridUrl() + "/classroomAttendance/leaderCount");
        // A bare activity serves as the launcher so that its shadow captures the Intent
        // ActivityLauncher starts, extras included.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.startActivityWithBundle(launcher, WebAttendanceActivity.class, bundle);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        WebAttendanceActivity activity = Robolectric.buildActivity(WebAttendanceActivity.class, intent).setup().get();
        // The cast selects the shadowOf overload that returns a ShadowWebView.
        web = shadowOf((BridgeWebView) activity.findViewById(R.id.web));
        return activity;
    }

    /**
     * Calls a handler as the page's script does (through the bridge's JavaScript interface) and
     * returns the answer handed to the page's callback.
     */
    private String call(String handler, String data) throws Exception {
        String id = "cb_" + (++calls);
        bridge(handler, data, id);
        Gestures.awaitMain(() -> web.getLastEvaluatedJavascript() != null && web.getLastEvaluatedJavascript().contains("\"" + id + "\""));
        String script = web.getLastEvaluatedJavascript();
        // The evaluated script is a call whose arguments, taken between the first '(' and the last
        // ')' and wrapped in brackets, parse as a JSON array; for a script such as
        // fn("cb_2","{...}") the array is ["cb_2","{...}"] and element 1, "{...}", is the answer.
        return new JSONArray("[" + script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')) + "]").getString(1);
    }

    private void bridge(String handler, String data, String id) throws Exception {
        Object bridge = web.getJavascriptInterface("__nativeBridge");
        // getMethod finds only public methods; setAccessible still lets the call through when the
        // bridge's class itself is not public.
        Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class, String.class);
        invoke.setAccessible(true);
        invoke.invoke(bridge, handler, data, id);
    }
}
