/*
 * Robolectric tests of the login screen inside BasicActivity, driven through LoginScreens against
 * the server's seeded accounts. The login helper checks that the login fragment is shown, types an
 * account and password, and presses login. Each test then reads the outcome from the next started
 * screen, toasts, dialogs, the account prefs, or the server's own record of tokens, client ids and
 * picture codes.
 */
package com.hikvision.minerva.b_ym_basicfun.function.login;

import android.app.Dialog;
import android.view.View;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.basic.LoginScreens;
import com.hikvision.minerva.b_ym_basicfun.function.home.MainActivity;
import com.hikvision.minerva.c_ym_basiclib.push.PushHandler;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    private LoginScreens login(String account, String password) {
        LoginScreens screens = new LoginScreens();
        // The login fragment must be the one shown, or typing would target the wrong views.
        assertTrue(screens.shown() instanceof LoginFragment);
        screens.type(R.id.ip_basicfun_login_frg_account, account);
        screens.type(R.id.ip_basicfun_login_frg_pwd, password);
        screens.click(R.id.btn_basicfun_login_frg_login);
        return screens;
    }

    @Test
    public void theTeacherWithHerPasswordReachesHome() {
        LoginScreens screens = login(TestLogin.ACCOUNT, TestLogin.PASSWORD);
        // nextScreen gives the class name of the screen started next; the login activity must
        // finish behind it.
        assertEquals(MainActivity.class.getName(), screens.nextScreen());
        assertTrue(screens.activity.isFinishing());

        String token = (String) SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", "");
        // The stored token must be the server's token for u-1001.
        assertEquals("u-1001", serverRule.server().user(token).userId);
        assertTrue(((String) SharedPrefs.getAccountValue("LOGIN_INFO", "")).contains("林梅"));
        assertEquals("class_teacher", SharedPrefs.getAccountValue("STAFFROLE", ""));
        // Flags from the login answer are stored as booleans under these keys.
        assertEquals(true, SharedPrefs.getAccountValue("FACE_ENTRY_PERMISSION", false));
        assertEquals(true, SharedPrefs.getAccountValue("CLASS_INFO", false));
        assertEquals("u-1001", SharedPrefs.getAccountValue("LOGINER_USERID_V1.2.0", ""));
        // The device id sent with the login is the push client id.
        assertEquals(PushHandler.getClientId(), serverRule.server().accounts.clientId("u-1001"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginScreens screens = login(TestLogin.ACCOUNT, "Teach-2023");
        // The toast text is the server's message, so the wait passes only once the answer has come
        // back.
        LoginScreens.waitUntil(() -> "用户名密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", ""));
        assertNull(org.robolectric.Shadows.shadowOf(screens.activity).getNextStartedActivity());
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnyRequest() throws InterruptedException {
        login(TestLogin.ACCOUNT, "");
        // The empty-password toast is checked straight after the click, with no wait.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A request would have answered with the server's own message by now.
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Still a single toast: no request went out to add the server's message.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void theAgreementDialogComesWhenTheServerAsksAndAgreeingGoesOn() {
        // For this seeded account the server asks for agreement before login completes.
        LoginScreens screens = login("sunli", "Sunny-2024");
        // The dialog appears only after the server's answer, so the test waits until it is
        // showing.
        LoginScreens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_positive).performClick();
        assertEquals(MainActivity.class.getName(), screens.nextScreen());
        // After agreeing, the session belongs to u-1003.
        assertEquals("u-1003", serverRule.server().user((String) SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", "")).userId);
    }

    @Test
    public void afterThreeFailuresTheServersPictureCodeIsNeeded() throws InterruptedException {
        // One failed attempt here, then three more in the loop.
        LoginScreens screens = login(TestLogin.ACCOUNT, "Teach-2023");
        for (int i = 0; i < 3; i++) {
            // The screens take a view's second tap only 1.5 s after the first (ClickUtils).
            Thread.sleep(1600);
            screens.type(R.id.ip_basicfun_login_frg_pwd, "Teach-2023");
            screens.click(R.id.btn_basicfun_login_frg_login);
        }
        View picture = LoginScreens.view(screens.shown(), R.id.ip_basicfun_login_frg_pic_verification);
        // Both the picture-code field must show and the server must hold a code for the account.
        LoginScreens.waitUntil(() -> picture.getVisibility() == View.VISIBLE
                && serverRule.server().accounts.pictureCode(TestLogin.ACCOUNT) != null);

        Thread.sleep(1600);
        screens.type(R.id.ip_basicfun_login_frg_pwd, TestLogin.PASSWORD);
        // The code is taken straight from the server's record, as a user would read it from the
        // picture.
        screens.type(R.id.ip_basicfun_login_frg_pic_verification, serverRule.server().accounts.pictureCode(TestLogin.ACCOUNT));
        screens.click(R.id.btn_basicfun_login_frg_login);
        // The right password with that code reaches the main screen.
        assertEquals(MainActivity.class.getName(), screens.nextScreen());
    }
}
