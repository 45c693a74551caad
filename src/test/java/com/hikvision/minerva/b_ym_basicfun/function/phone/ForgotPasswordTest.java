/*
 * Walks the forgot-password path through LoginScreens against the fake server. The phone fragment
 * asks for an SMS code, the test reads that code from the server's account store and enters it to
 * reach ResetPwdFragment, then sets a new password and expects MainActivity next. Direct logins on
 * the server then show that the old encrypted password is refused and the new one accepted. The
 * second test enters a code sure to differ from the issued one and expects to stay on the phone
 * fragment with the server's error toast.
 */
package com.hikvision.minerva.b_ym_basicfun.function.phone;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.basic.LoginScreens;
import com.hikvision.minerva.b_ym_basicfun.function.home.MainActivity;
import com.hikvision.minerva.b_ym_basicfun.function.resetpwd.ResetPwdFragment;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.server.MinervaServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void anSmsCodeLetsTheTeacherSetANewPasswordAndTheOldOneStopsWorking() {
        MinervaServer server = serverRule.server();
        String phone = "13800000001";
        LoginScreens screens = new LoginScreens();
        screens.click(R.id.tv_basicfun_login_frg_forget_pwd);
        // The forgot link swaps fragments asynchronously, so the phone screen is awaited before
        // typing.
        LoginScreens.waitUntil(() -> screens.shown() instanceof PhoneFragment);

        screens.type(R.id.ip_basicfun_retrievepassword_frg_phone, phone);
        // The right-hand text of the phone input view is the send-code control.
        screens.click(R.id.tv_basiclib_inputview_layout_right_text);
        // The code is stored on the server before the app gets its answer, so both this and the
        // toast are awaited.
        LoginScreens.waitUntil(() -> server.accounts.lastSmsCode(phone) != null);
        LoginScreens.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        // The code is read from the server, so the test never needs to know what digits were
        // issued.
        screens.type(R.id.ip_basicfun_retrievepassword_frg_verification_code, server.accounts.lastSmsCode(phone));
        screens.click(R.id.btn_basicfun_retrievepassword_frg_next_step);
        LoginScreens.waitUntil(() -> screens.shown() instanceof ResetPwdFragment);

        screens.type(R.id.ip_basicfun_firstresetpwd_frg_pwd, "Spring-2025");
        screens.type(R.id.ip_basicfun_firstresetpwd_frg_pwd_again, "Spring-2025");
        screens.click(R.id.btn_basicfun_firstresetpwd_frg_submit);
        // nextScreen gives the class name of the activity started once the password is accepted.
        assertEquals(MainActivity.class.getName(), screens.nextScreen());

        // server.login takes the password encrypted the way the app sends it; null means the login
        // is refused.
        assertNull(server.login(TestLogin.ACCOUNT, StringUtils.encrypt(TestLogin.PASSWORD)));
        assertNotNull(server.login(TestLogin.ACCOUNT, StringUtils.encrypt("Spring-2025")));
    }

    @Test
    public void aWrongSmsCodeGoesNoFurther() {
        String phone = "13800000001";
        LoginScreens screens = new LoginScreens();
        screens.click(R.id.tv_basicfun_login_frg_forget_pwd);
        screens.type(R.id.ip_basicfun_retrievepassword_frg_phone, phone);
        screens.click(R.id.tv_basiclib_inputview_layout_right_text);
        LoginScreens.waitUntil(() -> serverRule.server().accounts.lastSmsCode(phone) != null);
        // The server holds the code before the app has its answer: the "sent" toast would come
        // after (and hide) the wrong code's toast.
        LoginScreens.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        // Picks a six-digit code that cannot match the issued one: 111111 when the issued code is
        // 000000, otherwise 000000.
        String wrong = serverRule.server().accounts.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        screens.type(R.id.ip_basicfun_retrievepassword_frg_verification_code, wrong);
        screens.click(R.id.btn_basicfun_retrievepassword_frg_next_step);
        LoginScreens.waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Compares exact classes, so a subclass of PhoneFragment would fail too.
        assertEquals(PhoneFragment.class, screens.shown().getClass());
    }
}
