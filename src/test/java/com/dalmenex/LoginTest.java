/*
 * Checks password login, its refusals, and phone login with an SMS code, each starting from a
 * fresh login screen against the test backend. A successful login finishes the screen and starts
 * MainAct.
 */
package com.dalmenex;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalmenex.ui.MainAct;
import com.dalmenex.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    @Test
    public void loginOpensMainAndStoresTheSession() {
        LoginAct act = start(LoginAct.class);
        type(act, R.id.user, "demo");
        type(act, R.id.pwd, "123456");
        click(act, R.id.submit);
        waitUntil(act::isFinishing);
        Intent next = nextStarted();
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        // the encrypted record was stored and gives the token back
        assertTrue(PreferenceUtils.initAccountInfo().getToken().length() > 0);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginAct act = start(LoginAct.class);
        type(act, R.id.user, "demo");
        type(act, R.id.pwd, "bad");
        click(act, R.id.submit);
        // The toast text comes from the backend's reply, so the test waits for it.
        waitToast("密码错误");
    }

    @Test
    public void emptyPasswordSendsNothing() {
        LoginAct act = start(LoginAct.class);
        type(act, R.id.user, "demo");
        click(act, R.id.submit);
        // The empty-password check runs on the device, so its toast is shown at once and no screen
        // is started.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void phoneLoginSendsTheCodeTypedBesideTheButton() {
        LoginByPhoneAct act = start(LoginByPhoneAct.class);
        type(act, R.id.user, "13800000001");
        click(act, R.id.submit);
        // Without a code the request still reaches the backend, and its reply naming the missing
        // pwd field is shown.
        waitToast("缺少参数: pwd");
        click(act, R.id.sendCode);
        // The backend records the code it issued for this number, which the test reads as a user
        // would read the SMS.
        waitUntil(() -> server.smsCode("13800000001") != null);
        // The code field is the one in the send button's row, found through the button's parent.
        View row = (View) act.findViewById(R.id.sendCode).getParent();
        ((TextView) row.findViewById(R.id.codeEt)).setText(server.smsCode("13800000001"));
        click(act, R.id.submit);
        waitUntil(act::isFinishing);
        assertEquals(MainAct.class.getName(), nextStarted().getComponent().getClassName());
    }
}
