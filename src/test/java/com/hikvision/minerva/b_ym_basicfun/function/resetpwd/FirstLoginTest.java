/*
 * Covers the first login of a new seeded account. firstLogin types the issued credentials and
 * waits for ResetPwdFragment, the screen such an account meets first. The first test sets matching
 * passwords, binds an unused phone with the SMS code read from the fake server and expects
 * MainActivity. It then finds the user by the saved token and checks that the server holds the new
 * phone. The second test checks that differing passwords stay on the reset screen and that a phone
 * already bound to another account is refused before any code is issued.
 */
package com.hikvision.minerva.b_ym_basicfun.function.resetpwd;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.basic.LoginScreens;
import com.hikvision.minerva.b_ym_basicfun.function.home.MainActivity;
import com.hikvision.minerva.b_ym_basicfun.function.phone.PhoneFragment;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.server.MinervaServer;
import com.hikvision.minerva.server.Seed;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirstLoginTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    /** The school's new account zhaolei logs in with the password it was given. */
    private LoginScreens firstLogin() {
        LoginScreens screens = new LoginScreens();
        screens.type(R.id.ip_basicfun_login_frg_account, "zhaolei");
        screens.type(R.id.ip_basicfun_login_frg_pwd, "Start-2024");
        screens.click(R.id.btn_basicfun_login_frg_login);
        // A first login goes to the reset screen instead of home; the wait fails if it never does.
        LoginScreens.waitUntil(() -> screens.shown() instanceof ResetPwdFragment);
        return screens;
    }

    @Test
    public void aNewAccountSetsItsPasswordAndBindsAPhoneThenReachesHome() {
        MinervaServer server = serverRule.server();
        String phone = "13900000002";
        LoginScreens screens = firstLogin();
        screens.type(R.id.ip_basicfun_firstresetpwd_frg_pwd, "Autumn-2025");
        screens.type(R.id.ip_basicfun_firstresetpwd_frg_pwd_again, "Autumn-2025");
        screens.click(R.id.btn_basicfun_firstresetpwd_frg_submit);
        // The phone binding screen follows the password step for a new account.
        LoginScreens.waitUntil(() -> screens.shown() instanceof PhoneFragment);

        screens.type(R.id.ip_basicfun_retrievepassword_frg_phone, phone);
        screens.click(R.id.tv_basiclib_inputview_layout_right_text);
        // Waits until the server has issued the code, since it is read from the server on the next
        // line.
        LoginScreens.waitUntil(() -> server.accounts.lastSmsCode(phone) != null);
        screens.type(R.id.ip_basicfun_retrievepassword_frg_verification_code, server.accounts.lastSmsCode(phone));
        screens.click(R.id.btn_basicfun_retrievepassword_frg_next_step);
        // Home opens only after the phone is bound.
        assertEquals(MainActivity.class.getName(), screens.nextScreen());

        // The app saves its token under this key; the server maps that token back to its user,
        // showing which account the app holds.
        Seed.User user = server.user((String) SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", ""));
        assertEquals("zhaolei", user.userName);
        assertEquals(phone, user.phone);
    }

    @Test
    public void differingPasswordsAndATakenPhoneAreRefused() throws InterruptedException {
        LoginScreens screens = firstLogin();
        screens.type(R.id.ip_basicfun_firstresetpwd_frg_pwd, "Autumn-2025");
        screens.type(R.id.ip_basicfun_firstresetpwd_frg_pwd_again, "Autumn-2026");
        screens.click(R.id.btn_basicfun_firstresetpwd_frg_submit);
        // Checked at once with no wait, as the mismatch is refused on the screen without a
        // request.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(screens.shown() instanceof ResetPwdFragment);

        // Only the second field is retyped; the first keeps the value typed before.
        screens.type(R.id.ip_basicfun_firstresetpwd_frg_pwd_again, "Autumn-2025");
        // The screens take a view's second tap only 1.5 s after the first (ClickUtils).
        Thread.sleep(1600);
        screens.click(R.id.btn_basicfun_firstresetpwd_frg_submit);
        // Passwords that match move the account on to the phone screen.
        LoginScreens.waitUntil(() -> screens.shown() instanceof PhoneFragment);
        // linmei's phone: the new account may not bind it, and no code is sent.
        screens.type(R.id.ip_basicfun_retrievepassword_frg_phone, "13800000001");
        // This phone is bound to another seeded account, so the request is expected to be refused.
        screens.click(R.id.tv_basiclib_inputview_layout_right_text);
        LoginScreens.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // Null means the server issued no code for that phone in this run.
        assertEquals(null, serverRule.server().accounts.lastSmsCode("13800000001"));
    }
}
