package com.dalmenex;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalmenex.bean.UserInfoBean;
import com.dalmenex.bean.db.UserInfoDB;
import com.dalmenex.dao.DBUtils;
import com.dalmenex.dao.DaoManage;
import com.dalmenex.dao.UserInfoDao_;
import com.dalmenex.server.BackendServer;
import com.dalmenex.utils.PreferenceUtils;
import com.dalmenex.utils.PushMoneyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: a fresh backend replacement for each test on a free port, the app's setting
 * pointed at it, and helpers to drive screens and wait for the replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;
    /** What the app's Rx callbacks threw, which a phone would end the app for. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        RxJavaPlugins.setErrorHandler(crashes::add);
        server = BackendServer.start(0);
        System.setProperty("dalmenex.port", String.valueOf(server.port()));
        MyApplication.flag = 0;
        // the app's statics live on between tests in one JVM: forget the last test's session
        java.lang.reflect.Field cached = PreferenceUtils.class.getDeclaredField("infoBean");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
        RxJavaPlugins.setErrorHandler(null);
        assertEquals(Collections.emptyList(), crashes);
    }

    /** Stores the user's session as the login path does, so that requests carry its token. */
    protected void loginAs(String user) {
        UserInfoDB db = DaoManage.getInstance(UserInfoDao_.class).getUserInfo();
        db.setUser(PushMoneyUtils.encrypData(new UserInfoBean(server.token(user), user, "123456")));
        db.setActivation(1);
        DBUtils.getInstance().saveOrUpdate(db);
        PreferenceUtils.initAccountInfo();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T act = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return act;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies come back from the io threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not reached in time");
                }
                Thread.sleep(10);
                idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Holds the io work started from now on: it runs only at release. */
    protected static TestScheduler holdIo() {
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        return io;
    }

    /** Closes these screens (onDestroy), then runs the held io work and delivers its replies. */
    protected static void release(TestScheduler io, Activity... closed) {
        try {
            for (Activity a : closed) {
                new Instrumentation().callActivityOnDestroy(a);
            }
            io.triggerActions();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        idle();
    }

    /** Waits for a toast with this text. */
    protected static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void type(Activity act, int id, String text) {
        ((TextView) act.findViewById(id)).setText(text);
    }

    protected static void click(Activity act, int id) {
        View v = act.findViewById(id);
        v.performClick();
        idle();
    }

    protected static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
