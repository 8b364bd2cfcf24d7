/*
 * Tests of the account screens, run against the backend replacement held in server. Each test
 * starts activities, types into fields by id and clicks, then checks the last toast, the next
 * started activity and the user record stored on the server. Verification codes are read back from
 * the server with smsCode after the send step. started() waits for the next activity Intent, and
 * passing that Intent to start() moves the flow on to that screen.
 */
package com.dalmenex;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dalmenex.server.BackendServer;
import com.dalmenex.ui.BindPhoneAct;
import com.dalmenex.ui.ChangePwdAct;
import com.dalmenex.ui.ChangeZjPwdAct2;
import com.dalmenex.ui.MainAct;
import com.dalmenex.ui.MineFrm;
import com.dalmenex.ui.RegisterAct;
import com.dalmenex.ui.SettingAct;
import com.dalmenex.ui.SmsAct;
import com.dalmenex.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import static com.dalmenex.RechargeTest.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register, the SMS check, log out, and the two password changes. */
public class AccountTest extends AppTestBase {

    @Test
    public void registerMakesAUserThatCanLogIn() {
        RegisterAct act = start(RegisterAct.class);
        type(act, R.id.accountEt, "13900000009");
        click(act, R.id.sendCode);
        // Waits for the send to finish before the code is read from the server.
        waitUntil(() -> String.valueOf(lastToast()).startsWith("验证码已发送"));
        type(act, R.id.codeEt, server.smsCode("13900000009"));
        type(act, R.id.pwdEt, "abc123");
        // The check on _parent below ties recommend code 100001 to user 1.
        type(act, R.id.numEt, "100001");
        type(act, R.id.nickEt, "新代理");
        click(act, R.id.registerBt);
        // Success finishes the register screen.
        waitUntil(act::isFinishing);
        assertEquals("注册成功", lastToast());
        JSONObject u = server.user("13900000009");
        assertEquals("新代理", u.getString("name"));
        assertEquals(1, u.getIntValue("_parent"));

        // A new login with the new account goes straight to MainAct, with no SMS step in between.
        LoginAct login = start(LoginAct.class);
        type(login, R.id.user, "13900000009");
        type(login, R.id.pwd, "abc123");
        click(login, R.id.submit);
        assertEquals(MainAct.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void registerChecksFieldsInOrderAndThePhoneNumber() {
        RegisterAct act = start(RegisterAct.class);
        int[] ids = {R.id.accountEt, R.id.codeEt, R.id.pwdEt, R.id.numEt, R.id.nickEt};
        String[] msgs = {"手机号不能为空", "验证码不能为空", "密码不能为空", "推荐码不能为空", "昵称不能为空"};
        // Each click reports the first empty field, and then that field is filled, so the next
        // click moves on to the next message. At i = 0 the test expects the phone message and
        // fills the phone; at i = 1 it expects the code message and fills 999999, and so on.
        for (int i = 0; i < ids.length; i++) {
            click(act, R.id.registerBt);
            assertEquals(msgs[i], lastToast());
            type(act, ids[i], i == 0 ? "13900000009" : "999999");
        }
        // all filled, but no agent has this recommend code
        click(act, R.id.registerBt);
        // 999999 as the recommend code matches no agent, so registration is refused and the screen
        // stays open.
        waitToast("推荐码不存在");
        assertFalse(act.isFinishing());
        assertNull(server.user("13900000009"));
        // The user count stays at 5, so nothing was written.
        assertEquals(5, server.state().getJSONArray("users").size());

        // sendCode checks the phone field too, and an empty phone gives the same message as on
        // register.
        type(act, R.id.accountEt, "");
        click(act, R.id.sendCode);
        assertEquals("手机号不能为空", lastToast());
        type(act, R.id.accountEt, "12345");
        click(act, R.id.sendCode);
        // an invalid number sends nothing: the countdown has not started
        assertTrue(act.findViewById(R.id.sendCode).isEnabled());
        assertNull(server.smsCode("12345"));
    }

    @Test
    public void smsCheckStoresTheSessionAndOpensMain() {
        LoginAct login = start(LoginAct.class);
        type(login, R.id.user, "smsuser");
        type(login, R.id.pwd, "123456");
        // smsuser needs the SMS check, so login opens SmsAct instead of MainAct and hands over the
        // phone and both typed credentials.
        click(login, R.id.submit);
        Intent sms = started();
        assertEquals(SmsAct.class.getName(), sms.getComponent().getClassName());
        assertEquals("13800000005", sms.getStringExtra("phone"));
        assertEquals("smsuser", sms.getStringExtra("userStr"));
        assertEquals("123456", sms.getStringExtra("pwdStr"));
        assertEquals("", PreferenceUtils.getToken()); // no session before the check

        SmsAct act = start(SmsAct.class, sms);
        // The phone is shown masked, keeping the first three and last four digits.
        assertTrue(text(act, R.id.phone).contains("138****0005"));
        click(act, R.id.getCode);
        waitUntil(() -> String.valueOf(lastToast()).startsWith("验证码已发送"));
        type(act, R.id.codeEt, server.smsCode("13800000005"));
        click(act, R.id.submit);
        assertEquals(MainAct.class.getName(), started().getComponent().getClassName());
        assertEquals("登录成功", lastToast());
        // A token and the user name are stored only after the code is accepted.
        assertTrue(PreferenceUtils.initAccountInfo().getToken().length() > 0);
        assertEquals("smsuser", PreferenceUtils.getUserInfo().getUser());
    }

    @Test
    public void bindPhoneMovesTheSmsCheckToTheNewPhone() {
        // Starts SmsAct directly with the same extras that login passes.
        Intent sms = new Intent(RuntimeEnvironment.getApplication(), SmsAct.class).putExtra("phone", "13800000005")
                .putExtra("userStr", "smsuser").putExtra("pwdStr", "123456");
        click(start(SmsAct.class, sms), R.id.bindPhoneTv);
        BindPhoneAct bind = start(BindPhoneAct.class, started());
        type(bind, R.id.phoneEt, "13900000009");
        click(bind, R.id.sendCode);
        waitUntil(() -> String.valueOf(lastToast()).startsWith("验证码已发送"));
        // A wrong code is rejected, and the stored phone stays the old one.
        type(bind, R.id.codeEt, "x");
        click(bind, R.id.submit);
        waitToast("验证码错误");
        assertEquals("13800000005", server.user("smsuser").getString("phone"));

        type(bind, R.id.codeEt, server.smsCode("13900000009"));
        click(bind, R.id.submit);
        // A correct code binds the new number, finishes BindPhoneAct and starts SmsAct again with
        // an Intent carrying the new phone.
        Intent back = started();
        assertEquals("绑定成功", lastToast());
        assertTrue(bind.isFinishing());
        assertEquals("13900000009", server.user("smsuser").getString("phone"));
        SmsAct act = start(SmsAct.class, back);
        assertTrue(text(act, R.id.phone).contains("139****0009"));
        click(act, R.id.getCode);
        // Waits on the server rather than on a toast for the code sent to the new phone.
        waitUntil(() -> server.smsCode("13900000009") != null);
        type(act, R.id.codeEt, server.smsCode("13900000009"));
        click(act, R.id.submit);
        assertEquals(MainAct.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void logoutFromMineTab() throws Exception {
        loginAs("demo");
        // The token is kept so the test can check afterwards that the server has dropped it.
        String token = PreferenceUtils.getToken();
        MainAct main = start(MainAct.class);
        // Switches to the third tab, which must show MineFrm, where the logout button is.
        MainTabsTest.tab(main, R.id.tab3, MineFrm.class);
        click(main, R.id.logoutTv);
        assertEquals(LoginAct.class.getName(), started().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", PreferenceUtils.initAccountInfo().getToken());
        // Reads BackendServer's declared tokens map through reflection; setAccessible lets the
        // test read it whatever its access.
        Field f = BackendServer.class.getDeclaredField("tokens");
        f.setAccessible(true);
        assertFalse(((Map<?, ?>) f.get(server)).containsKey(token));
    }

    @Test
    public void changeLoginPasswordFromSettings() {
        loginAs("demo");
        // ly1 in settings opens the login password change.
        click(start(SettingAct.class), R.id.ly1);
        Intent next = started();
        assertEquals(ChangePwdAct.class.getName(), next.getComponent().getClassName());
        ChangePwdAct act = start(ChangePwdAct.class, next);
        type(act, R.id.pwdEt, "654321");
        // 888888 is also the old value given for demo's _zjpwd in the next test.
        type(act, R.id.zjpwdEt, "888888");
        click(act, R.id.submit);
        waitUntil(act::isFinishing);
        assertEquals("修改成功", lastToast());
        // The server keeps the new password in _pwd.
        assertEquals("654321", server.user("demo").getString("_pwd"));
    }

    @Test
    public void changeFundPasswordFromSettings() {
        loginAs("demo");
        // ly5 in settings opens ChangeZjPwdAct2.
        click(start(SettingAct.class), R.id.ly5);
        Intent next = started();
        assertEquals(ChangeZjPwdAct2.class.getName(), next.getComponent().getClassName());
        ChangeZjPwdAct2 act = start(ChangeZjPwdAct2.class, next);
        type(act, R.id.oldEt, "888888");
        type(act, R.id.newEt, "666666");
        click(act, R.id.submit);
        waitUntil(act::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals("666666", server.user("demo").getString("_zjpwd"));
    }

    /** Waits for the next started activity's Intent. */
    static Intent started() {
        // A one-slot array lets the lambda store the Intent it found, because locals captured by a
        // lambda must be effectively final.
        Intent[] got = new Intent[1];
        // Polls nextStarted until it returns an Intent, which is then returned.
        waitUntil(() -> (got[0] = nextStarted()) != null);
        return got[0];
    }
}
