/*
 * Checks LoginChecker.checkUserLogin against the server from the rule. With a token that server
 * issued stored under the account token key, the result is success. After the account info is
 * cleared, the error callback receives 401. check turns the callback into a return value by
 * polling the main looper.
 */
package com.hikvision.minerva.c_ym_basiclib.util;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.c_ym_basiclib.callback.ResultCallback;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginCheckerTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void acceptsTheIssuedTokenAndRejectsNone() throws Exception {
        // The password goes through StringUtils.encrypt before login, and the returned token is
        // stored under the key the other tests also use.
        SharedPrefs.saveAccountValue("HTTPS_TOKEN_V1.2.0", server.server().login(TestLogin.ACCOUNT, StringUtils.encrypt(TestLogin.PASSWORD)));
        assertEquals("success", check());

        SharedPrefs.clearAccountInfo();
        assertEquals(401, check());
    }

    /** "success", or what onError got. */
    private Object check() throws InterruptedException {
        // A one-element array lets the anonymous callback hand a value back, since it cannot
        // assign a local variable.
        Object[] result = new Object[1];
        LoginChecker.checkUserLogin(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object body) {
                result[0] = "success";
            }

            @Override
            public void onError(Object error) {
                result[0] = error;
            }
        });
        // Polls up to 500 rounds of 10 ms, about five seconds, idling the main looper each round
        // so callbacks posted there can run. It returns null if neither callback fired in time.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return result[0];
    }
}
