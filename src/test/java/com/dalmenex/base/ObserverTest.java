/*
 * Checks how the four base observers turn a backend reply into view calls, toasts or a logout.
 * Presenters are registered with java.lang.reflect.Proxy views that record each call by method
 * name in seen. arg waits for one entry and removes it, so each check consumes its call. Other
 * tests feed observers directly with Observable.just or Observable.error and log which callback
 * ran. They cover empty bodies, an error systate, transport exceptions and an expired session.
 */
package com.dalmenex.base;

import android.app.Dialog;

import com.dalmenex.AppTestBase;
import com.dalmenex.LoginAct;
import com.dalmenex.R;
import com.dalmenex.base.view.BindPhoneView;
import com.dalmenex.base.view.ChangePwdView;
import com.dalmenex.base.view.VirtualRechargeOrderListView;
import com.dalmenex.base.view.VirtualRechargeView;
import com.dalmenex.bean.VirtualInfoDM;
import com.dalmenex.bean.VirtualRechargeOrderDM;
import com.dalmenex.comm.TcpSocketUtils;
import com.dalmenex.presenter.BindPhonePresenter;
import com.dalmenex.presenter.ChangePwdPresenter;
import com.dalmenex.presenter.VirtualRechargeOrderListPresenter;
import com.dalmenex.presenter.VirtualRechargePresenter;
import com.dalmenex.ui.ChangeZjPwdAct2;
import com.dalmenex.utils.PreferenceUtils;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The reply envelope rules of BaseObserver, BaseObservers, BaseObservers2 and BaseStringObserver. */
public class ObserverTest extends AppTestBase {
    /** View calls the presenters made: method name -> arguments. */
    private final Map<String, Object[]> seen = new HashMap<>();
    /**
     * A single ChangeZjPwdAct2 is the context for every presenter registered in a test. It is
     * started on the first reg call and reused after that.
     */
    private ChangeZjPwdAct2 provider;
    /** The presenters hold their views weakly: keep the recording views alive for the test. */
    private final List<Object> views = new ArrayList<>();

    /** Registers the presenter as a screen does, with a view that records its calls. */
    @SuppressWarnings("unchecked")
    private <P extends BasePresenter> P reg(P p, Class<?> view) {
        // Each view method records its arguments under its name and returns null. A later call
        // with the same name overwrites the entry until arg removes it.
        Object v = Proxy.newProxyInstance(view.getClassLoader(), new Class[]{view}, (o, m, a) -> {
            seen.put(m.getName(), a == null ? new Object[0] : a);
            return null;
        });
        views.add(v);
        p.register(v, provider != null ? provider : (provider = start(ChangeZjPwdAct2.class)));
        return p;
    }

    /** Waits for the view call and gives its first argument. */
    @SuppressWarnings("unchecked")
    private <T> T arg(String name) {
        waitUntil(() -> seen.containsKey(name));
        // Removing the entry lets the same name be awaited again for the next call. A call made
        // with no arguments gives null.
        Object[] a = seen.remove(name);
        return a.length > 0 ? (T) a[0] : null;
    }

    @Test
    public void successParsesEachShape() {
        loginAs("demo");
        VirtualRechargePresenter vr = reg(new VirtualRechargePresenter(), VirtualRechargeView.class);
        VirtualRechargeOrderListPresenter vl = reg(new VirtualRechargeOrderListPresenter(), VirtualRechargeOrderListView.class);
        // data an array (BaseObservers2); an empty one is an empty list, not an error
        vr.virtualcurrencylist();
        List<VirtualInfoDM> cur = arg("virtualcurrencylist");
        assertEquals(2, cur.size());
        assertEquals("USDT", cur.get(0).getName());
        assertEquals(7.18, cur.get(0).getRate(), 0);
        // The assertion shows the backend has no chains for id 99 and that the reply arrives as an
        // empty list.
        vr.getchainlist(99);
        assertTrue(this.<List<?>>arg("getchainlist").isEmpty());
        // {"data":[...]} (BaseObservers): none yet, then the new order
        seen.clear();
        vl.getOrderList();
        assertTrue(this.<List<?>>arg("setOrderList").isEmpty());
        // No loadError either: an empty data array counts as success.
        assertFalse(seen.containsKey("loadError"));
        // an object (BaseObserver)
        vr.virtualrecharge("100", 1, 1);
        VirtualRechargeOrderDM o = arg("virtualrecharge");
        assertEquals("100", o.getMoney());
        assertEquals("平台钱包A", o.getWalletname());
        // The order just created appears in the list with the same code.
        vl.getOrderList();
        List<VirtualRechargeOrderDM> orders = arg("setOrderList");
        assertEquals(1, orders.size());
        assertEquals(o.getCode(), orders.get(0).getCode());
        // plain text (BaseStringObserver) handed on as it is
        reg(new BindPhonePresenter(), BindPhoneView.class).getSms("13900000001");
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
        // The toast carries the code the backend holds for the phone, read back through smsCode.
        assertEquals("验证码已发送(测试环境验证码: " + server.smsCode("13900000001") + ")", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorSystateShowsItsMessageAndCallsOnError() {
        loginAs("demo");
        ChangeZjPwdAct2 act = start(ChangeZjPwdAct2.class);
        type(act, R.id.oldEt, "000000");
        type(act, R.id.newEt, "111111");
        click(act, R.id.submit);
        // The latest dialog after submit is the loading dialog the submit opened; the old password
        // typed is wrong.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitToast("原资金密码错误");
        // onError reached the screen: its loading dialog closed; no success, no logout
        assertFalse(loading.isShowing());
        assertFalse(act.isFinishing());
        // The stored fund password keeps its seeded value.
        assertEquals("888888", server.user("demo").getString("_zjpwd"));
        assertNull(nextStarted());
        // A kept token shows the error systate did not log out.
        assertFalse(PreferenceUtils.getToken().isEmpty());
    }

    @Test
    public void noValidSessionLogsOutFromEveryObserver() {
        VirtualRechargePresenter vr = reg(new VirtualRechargePresenter(), VirtualRechargeView.class);
        VirtualRechargeOrderListPresenter vl = reg(new VirtualRechargeOrderListPresenter(), VirtualRechargeOrderListView.class);
        ChangePwdPresenter cp = reg(new ChangePwdPresenter(), ChangePwdView.class);
        // Each call goes through a different observer kind or presenter, and each must react to
        // the stale token the same way.
        Runnable[] calls = {vr::virtualcurrencylist, () -> vr.virtualrecharge("100", 1, 1), vl::getOrderList,
                () -> cp.changeZjPwd("888888", "111111")};
        for (Runnable call : calls) {
            // The session is restored before each call, since the previous one logged out.
            loginAs("demo");
            PreferenceUtils.getUserInfo().setToken("expired"); // a session the backend no longer knows
            ShadowToast.reset();
            // Drains any activity already started, so the check below sees only the logout's.
            nextStarted();
            call.run();
            // Waiting for loadError makes sure the reply has been handled before the checks.
            arg("loadError");
            assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginAct.class.getName(), nextStarted().getComponent().getClassName());
            assertEquals("", PreferenceUtils.initAccountInfo().getToken());
            assertEquals("demo", PreferenceUtils.getUserInfo().getUser());
            // The logout also leaves the push heartbeat code at 8001.
            assertEquals("8001", TcpSocketUtils.heartbeatCode);
        }
        // Nothing sent with the stale token changed the backend.
        assertEquals("888888", server.user("demo").getString("_zjpwd"));
    }

    /** The four observers, each logging onSuccess as "ok" and onError's code. */
    private static List<Observer<String>> observers(List<String> log) {
        // Each anonymous subclass only logs, so a test can tell which callback ran and which code
        // onError received.
        return Arrays.asList(new BaseObserver<Object>() {
            public void onSuccess(Object t) {
                log.add("ok");
            }

            protected void onError(String c) {
                log.add(c);
            }
        }, new BaseObservers<Object>() {
            public void onSuccess(List<Object> d) {
                log.add("ok");
            }

            protected void onError(String c) {
                log.add(c);
            }
        }, new BaseObservers2<Object>() {
            public void onSuccess(List<Object> d) {
                log.add("ok");
            }

            protected void onError(String c) {
                log.add(c);
            }
        }, new BaseStringObserver() {
            public void onSuccess(String d) {
                log.add("ok");
            }

            protected void onError(String c) {
                log.add(c);
            }
        });
    }

    @Test
    public void listReplyWithoutDataIsAnEmptyList() {
        List<Object> got = new ArrayList<>();
        // A success systate with no data key still calls onSuccess once, with an empty list.
        Observable.just("{\"systate\":\"0\",\"msg\":\"\"}").subscribe(new BaseObservers2<Object>() {
            public void onSuccess(List<Object> d) {
                got.add(d);
            }
        });
        assertEquals(Collections.singletonList(Collections.emptyList()), got);
    }

    @Test
    public void emptyReplyCallsNothing() {
        List<String> log = new ArrayList<>();
        // Expected latest toast per observer in list order: BaseObserver and BaseStringObserver
        // show none for an empty body, while BaseObservers and BaseObservers2 show the structure
        // error. No callback runs for any of them.
        String[] toasts = {null, "数据结构错误", "数据结构错误", null};
        List<Observer<String>> obs = observers(log);
        for (int i = 0; i < obs.size(); i++) {
            ShadowToast.reset();
            Observable.just("").subscribe(obs.get(i));
            // idle lets any toast posted to the main looper appear before it is read.
            idle();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(log.isEmpty());
    }

    @Test
    public void transportErrorShowsItsToastAndCallsOnError() {
        List<String> log = new ArrayList<>();
        // Each exception type has its own toast; an IOException that is neither of the first two
        // gets the generic one.
        Object[][] cases = {{new SocketTimeoutException(), "连接超时"}, {new ConnectException(), "网络连接错误"},
                {new JsonParseException("x"), "数据解析错误"}, {new IOException(), "未知错误"}};
        for (Observer<String> o : observers(log)) {
            for (Object[] c : cases) {
                Observable.<String>error((Throwable) c[0]).subscribe(o);
                idle();
                assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            }
        }
        // Four observers times four cases give 16 onError calls, each with code 123 whatever the
        // exception.
        assertEquals(Collections.nCopies(16, "123"), log);
    }
}
