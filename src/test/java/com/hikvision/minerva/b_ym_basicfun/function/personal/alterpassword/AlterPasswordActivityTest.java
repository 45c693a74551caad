package com.hikvision.minerva.b_ym_basicfun.function.personal.alterpassword;

import android.widget.EditText;

import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.personal.PersonalPagesTest;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibInputView;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.server.Seed;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class AlterPasswordActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void oldNewAndAgainAreCheckedAndTheServerKeepsTheNewPassword() throws Exception {
        Seed.User user = serverRule.server().user(TestLogin.login().getAuthorization());
        String held = user.password;
        AlterPasswordActivity activity = Robolectric.buildActivity(AlterPasswordActivity.class,
                PersonalPagesTest.tapMenu(PersonalPagesTest.openMeTab(), R.string.ym_basicfun_reset_pwd)).setup().get();
        // Nothing typed yet: submit is off.
        assertFalse(activity.findViewById(R.id.btn_basicfun_alterpassword_act_submit).isEnabled());

        // The two new ones differ: refused on the screen, nothing sent.
        type(activity, "Teach-2024", "Lesson-2025x", "Lesson-2025y");
        assertEquals(activity.getString(R.string.ym_basicres_pwd_input_differ), ShadowToast.getTextOfLatestToast());
        assertEquals(held, user.password);

        // A wrong old one: the server's message.
        type(activity, "Teach-2023", "Lesson-2025x", "Lesson-2025x");
        Gestures.awaitMain(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(held, user.password);

        // Right: the server keeps the new one, in the form the app sends it.
        type(activity, "Teach-2024", "Lesson-2025x", "Lesson-2025x");
        Gestures.awaitMain(() -> !held.equals(user.password));
        assertEquals(StringUtils.encrypt("Lesson-2025x"), user.password);
        assertNotEquals(StringUtils.encrypt("Teach-2024"), user.password);
    }

    /** Types old, new and again into the three inputs and taps submit. */
    private static void type(AlterPasswordActivity activity, String old, String fresh, String again) throws InterruptedException {
        int[] inputs = {R.id.tv_basicfun_alterpassword_act_old_pwd, R.id.tv_basicfun_alterpassword_act_new_pwd,
                R.id.tv_basicfun_alterpassword_act_new_pwd_again};
        String[] texts = {old, fresh, again};
        for (int i = 0; i < inputs.length; i++) {
            YmBasiclibInputView input = activity.findViewById(inputs[i]);
            ((EditText) input.findViewById(R.id.et_basiclib_inputview_layout_input)).setText(texts[i]);
        }
        // Typing takes a while: taps closer than 1.5 s apart (wall clock, ClickUtils) count as one.
        Thread.sleep(1600);
        activity.findViewById(R.id.btn_basicfun_alterpassword_act_submit).performClick();
    }
}
