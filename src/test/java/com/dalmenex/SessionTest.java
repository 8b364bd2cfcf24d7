/*
 * Checks the stored login session against the backend held by the test base. One test writes an
 * encrypted user record through the DAO and reads it back through PreferenceUtils. It then checks
 * where the launcher routes with a token and without one, and what logout leaves behind. The other
 * test starts the TcpSocketUtils push client and follows a sale order from the backend onto the
 * EventBus. Both tests rely on AppTestBase helpers and on state that outlives a single test.
 */
package com.dalmenex;

import com.dalmenex.bean.UserInfoBean;
import com.dalmenex.bean.db.UserInfoDB;
import com.dalmenex.comm.TcpSocketUtils;
import com.dalmenex.dao.DBUtils;
import com.dalmenex.dao.DaoManage;
import com.dalmenex.dao.UserInfoDao_;
import com.dalmenex.event.CommEvent;
import com.dalmenex.server.BackendServer;
import com.dalmenex.ui.MainAct;
import com.dalmenex.utils.PreferenceUtils;
import com.dalmenex.utils.PushMoneyUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The encrypted user record the session rests on, and the push connection it opens. */
public class SessionTest extends AppTestBase {

    @Test
    public void userRecordRoundTripAndLogout() {
        String token = server.token("demo");
        UserInfoDB db = DaoManage.getInstance(UserInfoDao_.class).getUserInfo();
        // The bean is encrypted before it goes into the record, so the check below can require
        // that neither the token nor the account name appears in plain form in what the DAO
        // stored.
        db.setUser(PushMoneyUtils.encrypData(new UserInfoBean(token, "demo", "123456")));
        DBUtils.getInstance().saveOrUpdate(db);
        String stored = DaoManage.getInstance(UserInfoDao_.class).getUserInfo().getUser();
        assertFalse(stored.contains(token) || stored.contains("demo"));
        // initAccountInfo decodes the stored record back into a bean. The checks prove the round
        // trip kept the token, account and password, and that getToken agrees with it.
        UserInfoBean u = PreferenceUtils.initAccountInfo();
        assertEquals(token, u.getToken());
        assertEquals("demo", u.getUser());
        assertEquals("123456", u.getPwd());
        assertEquals(token, PreferenceUtils.getToken());
        // a stored token: the launcher goes straight on to MainAct
        assertTrue(start(LoginAct.class).isFinishing());
        assertEquals(MainAct.class.getName(), nextStarted().getComponent().getClassName());

        // Logout routes to LoginAct. It blanks the token and password but keeps the account name,
        // so the next launch can fill in the name but cannot skip the form.
        PreferenceUtils.loginOut();
        assertEquals(LoginAct.class.getName(), nextStarted().getComponent().getClassName());
        u = PreferenceUtils.initAccountInfo();
        assertEquals("", u.getToken());
        assertEquals("", u.getPwd());
        assertEquals("demo", u.getUser());
        // no token: the login form stays, the account name filled in
        LoginAct act = start(LoginAct.class);
        assertFalse(act.isFinishing());
        assertEquals("demo", text(act, R.id.user));
        // null means the login screen started no further activity.
        assertNull(nextStarted());
    }

    /**
     * Records the type of each CommEvent posted on the bus, in arrival order. The copy-on-write
     * list lets the waiting lambda read it while delivery appends to it, with no extra locking.
     */
    public static class Orders {
        final List<Integer> types = new CopyOnWriteArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(CommEvent e) {
            types.add(e.getType());
        }
    }

    @Test
    public void pushedSaleOrderReachesEventBusUntilStop() throws Exception {
        TcpSocketUtils push = TcpSocketUtils.getInstance();
        push.stop(); // the singleton outlives other tests
        loginAs("demo");
        // The backend's map of push connections is private, so it is read by reflection. The same
        // Map object is polled afterwards, so the waits see the server's own additions and
        // removals.
        Field f = BackendServer.class.getDeclaredField("pushConns");
        f.setAccessible(true);
        Map<?, ?> conns = (Map<?, ?>) f.get(server); // the backend's logged-in push connections
        Orders orders = new Orders();
        EventBus.getDefault().register(orders);
        try {
            push.start();
            // The order is only added once the client is registered on the backend, so the push
            // has a connection to go to.
            waitUntil(() -> !conns.isEmpty());
            server.addSaleOrder("demo", 100, 1);
            waitUntil(() -> !orders.types.isEmpty());
            // The list must be exactly one event of type 115: one order gives one notification,
            // and nothing else reached the bus meanwhile.
            assertEquals(Collections.singletonList(115), orders.types);
            push.stop();
            // Stopping the client must also drop its connection on the backend side.
            waitUntil(conns::isEmpty);
        } finally {
            // Unregistering in finally keeps this subscriber off the default bus for later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(orders);
        }
    }
}
