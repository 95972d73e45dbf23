/*
 * Exercises login, register, bind and password reset through the screens the mine tab opens,
 * checking toasts, field hints and the server's users and smscodes tables. loginScreen builds a
 * new main screen on the mine tab and returns the login screen it starts. submitRegister fills in
 * and sends the whole register form, so the register and bind flows share it. Each SMS step reads
 * the code that the server stored for the phone, and only after the send has been acknowledged.
 */
package cmj.app_mine.user;

import android.app.Activity;
import android.widget.EditText;

import com.evvovo.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import cmj.app_mine.MineTests;
import cmj.app_mine.R;
import cmj.baselibrary.common.BaseApplication;
import testsupport.Api;

import static cmj.app_mine.MineTests.click;
import static cmj.app_mine.MineTests.nextScreen;
import static cmj.app_mine.MineTests.shown;
import static cmj.app_mine.MineTests.smsCode;
import static cmj.app_mine.MineTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register and reset the password, and the form checks of login, register and reset. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = Api.start();
    }

    private static Activity loginScreen() {
        ActivityController<MainActivity> main = MineTests.mainOnMineTab();
        click(main.get(), R.id.mMineLogin);
        return nextScreen();
    }

    private static void login(Activity login, String phone, String password) {
        type(login, R.id.mLoginPhone, phone);
        type(login, R.id.mLoginPassword, password);
        // MineTests.click idles the main looper, so any toast from a local form check is already
        // there when this returns.
        click(login, R.id.mLoginGo);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        ActivityController<MainActivity> main = MineTests.mainOnMineTab();
        // The login tip opens the register screen.
        click(main.get(), R.id.mMineLoginTip);
        submitRegister(nextScreen(), "13900000009");
        assertEquals("注册成功,请前去登录~", toast());

        Activity login = loginScreen();
        login(login, "13900000009", "abc123");
        Api.waitFor(login::isFinishing);
        // The new user's nickname ends in the phone's last four digits, 0009.
        assertEquals("用户0009", BaseApplication.getInstance().getUserData().getLocke());

        // the same screen in bind mode binds a phone, a registered one too
        submitRegister(MineTests.open("pmsm://mine/register?type=1"), "13800000002");
        assertEquals("绑定成功", toast());
    }

    /** Fills the register screen with the phone, the code the server sent it and a password, and sends it. */
    private void submitRegister(Activity register, String phone) {
        type(register, R.id.mLoginPhone, phone);
        click(register, R.id.mRegisterSendSms);
        // Both the stored code and the success toast are waited for before the code is typed in.
        Api.waitFor(() -> smsCode(server, phone) != null && "短信验证码发送成功".equals(toast()));
        type(register, R.id.mLoginSmsCode, smsCode(server, phone));
        type(register, R.id.mRegisterPassword, "abc123");
        type(register, R.id.mRegisterPasswordSure, "abc123");
        click(register, R.id.mRegisterGo);
        Api.waitFor(register::isFinishing);
    }

    @Test
    public void resetThePasswordWithTheSmsCode() {
        Activity login = loginScreen();
        click(login, R.id.mLoginForget);
        Activity reset = nextScreen();
        type(reset, R.id.mPhone, "13800000001");
        click(reset, R.id.mPhoneSendSms);
        // The send button's label ends with S once its countdown runs, which shows the code was
        // sent.
        Api.waitFor(() -> MineTests.text(reset, R.id.mPhoneSendSms).endsWith("S"));
        type(reset, R.id.mPhoneSmsCode, smsCode(server, "13800000001"));
        // The first press checks the code and shows the new password fields; the second press
        // submits them.
        click(reset, R.id.mNext);
        assertTrue(shown(reset, R.id.mNewPassword));
        type(reset, R.id.mNewPassword, "newpass1");
        type(reset, R.id.mRepeatNewPassword, "newpass1");
        click(reset, R.id.mNext);
        Api.waitFor(reset::isFinishing);
        assertEquals("密码重置成功，请重新登录", toast());
        // The server's users row holds the new password afterwards.
        assertEquals("newpass1", MineTests.user(server, "10001").getString("password"));
    }

    @Test
    public void loginChecksTheFormAndThePassword() {
        Activity login = loginScreen();
        // An empty phone or an empty password is caught before any request, so those toasts are
        // read at once; a wrong password needs the server, hence the wait.
        login(login, "", "123456");
        assertEquals("请输入手机号", toast());
        login(login, "13800000001", "");
        assertEquals("请输入密码", toast());
        login(login, "13800000001", "wrong1");
        Api.waitFor(() -> "密码错误".equals(toast()));
        // A failed login keeps the screen open and leaves nobody signed in.
        assertFalse(login.isFinishing());
        assertFalse(BaseApplication.getInstance().isLogin());
    }

    /** The QQ button hands its account on. */
    @Test
    public void qqLoginOnTheLoginScreenAsksToBindAPhone() {
        Activity login = loginScreen();
        click(login, R.id.mLoginQQ);
        assertTrue(nextScreen() instanceof BindingPhoneActivity);
    }

    @Test
    public void registerChecksTheFormAndTheCode() {
        Activity login = loginScreen();
        click(login, R.id.mLoginRegister);
        Activity register = nextScreen();
        type(register, R.id.mLoginPhone, "13900000008");
        type(register, R.id.mLoginSmsCode, "000000");
        type(register, R.id.mRegisterPassword, "abc123");
        type(register, R.id.mRegisterPasswordSure, "abc124");
        // A mismatched confirmation is reported in the confirmation field's hint, not in a toast.
        click(register, R.id.mRegisterGo);
        assertEquals("密码输入不一致", ((EditText) register.findViewById(R.id.mRegisterPasswordSure)).getHint().toString());
        type(register, R.id.mRegisterPasswordSure, "abc123");
        // No code was requested for this phone, so 000000 fails registration and no user 10003
        // appears.
        click(register, R.id.mRegisterGo);
        Api.waitFor(() -> "注册失败".equals(toast()));
        assertNull(MineTests.user(server, "10003"));
    }

    @Test
    public void resetChecksThePhoneTheCodeAndThePassword() {
        Activity login = loginScreen();
        click(login, R.id.mLoginForget);
        Activity reset = nextScreen();
        type(reset, R.id.mPhone, "1380000");
        // A 7-digit number is refused at once; an unregistered number needs the server, hence the
        // wait; a registered number gets a code.
        click(reset, R.id.mPhoneSendSms);
        assertEquals("输入的手机号有误", toast());
        type(reset, R.id.mPhone, "13911112222");
        click(reset, R.id.mPhoneSendSms);
        Api.waitFor(() -> "该手机号未注册".equals(toast()));
        type(reset, R.id.mPhone, "13800000001");
        click(reset, R.id.mPhoneSendSms);
        Api.waitFor(() -> "短信验证码发送成功".equals(toast()));
        // A wrong code is refused without a request; the right code then moves on to the password
        // step.
        type(reset, R.id.mPhoneSmsCode, "1");
        click(reset, R.id.mNext);
        assertEquals("验证码有误", toast());
        type(reset, R.id.mPhoneSmsCode, smsCode(server, "13800000001"));
        click(reset, R.id.mNext);
        // The checks run in order: mismatch first, then the 6 to 12 length rule, which rejects the
        // 3-character abc.
        type(reset, R.id.mNewPassword, "abc");
        type(reset, R.id.mRepeatNewPassword, "abd");
        click(reset, R.id.mNext);
        assertEquals("两次密码输入不一致", toast());
        type(reset, R.id.mRepeatNewPassword, "abc");
        click(reset, R.id.mNext);
        assertEquals("密码长度在6-12位", toast());
        // back to the phone step before the countdown ends: a new code can be asked for
        ((android.view.ViewGroup) reset.findViewById(R.id.mTopHeadView)).getChildAt(0).performClick();
        assertTrue(shown(reset, R.id.mPhone));
        assertTrue(reset.findViewById(R.id.mPhoneSendSms).isEnabled());
        assertEquals("123456", MineTests.user(server, "10001").getString("password"));
    }
}
