/*
 * Drives the settings, version, message and activity screens under Robolectric against the test
 * backend, with demo logged in before each test. Each test seeds or reads the backend's JSON state
 * through server, starts a screen and acts on its views. It then waits for the UI or the backend
 * state to change, because replies arrive asynchronously. Shared helpers from AccountTest,
 * RechargeTest and SaleOrderTest read started intents, the last toast, row texts and alert
 * dialogs.
 */
package com.dalmenex;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSONArray;
import com.dalmenex.ui.ActivityDetailAct;
import com.dalmenex.ui.ActivityFrm;
import com.dalmenex.ui.MainAct;
import com.dalmenex.ui.MsgAct;
import com.dalmenex.ui.NoticeAct;
import com.dalmenex.ui.SettingAct;
import com.dalmenex.ui.VersionAct;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static com.dalmenex.AccountTest.started;
import static com.dalmenex.RechargeTest.lastToast;
import static com.dalmenex.RechargeTest.texts;
import static com.dalmenex.SaleOrderTest.confirmAlert;
import static com.dalmenex.SaleOrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (automatic mode, version), messages with their notice, and an activity's reward. */
public class SettingMsgTest extends AppTestBase {

    @Before
    public void session() {
        // Every test here needs a session, so the login runs before each one.
        loginAs("demo");
    }

    @Test
    public void automaticModeChangesTheBackendsFlags() {
        // The waits below trace the mapping: 1 shows as the SMS choice with the switch on, tapping
        // the other choice stores 2, and switching off stores 0.
        server.user("demo").put("bank_isAuto", 1);
        SettingAct act = start(SettingAct.class);
        CompoundButton sw = act.findViewById(R.id.bankSw), sms = act.findViewById(R.id.rbSms), wx = act.findViewById(R.id.rbWx);
        View choices = act.findViewById(R.id.ly7);
        // the stored mode is shown
        waitUntil(sms::isChecked);
        assertTrue(sw.isChecked());
        assertEquals(View.VISIBLE, choices.getVisibility());

        click(act, R.id.rbWx);
        waitUntil(() -> server.user("demo").getIntValue("bank_isAuto") == 2);
        click(act, R.id.bankSw);
        waitUntil(() -> server.user("demo").getIntValue("bank_isAuto") == 0);
        // Switching off both clears the stored mode and hides the choice group with neither option
        // checked.
        waitUntil(() -> !sw.isChecked() && !wx.isChecked() && !sms.isChecked() && choices.getVisibility() == View.GONE);

        // the bank toggle flips the backend's flag, and the reloaded user info shows it
        click(act, R.id.bankAutoSw);
        waitUntil(() -> server.user("demo").getIntValue("bankauto") == 1);
        CompoundButton bank = act.findViewById(R.id.bankAutoSw);
        // After the switch is unchecked locally, it is expected to come back on, so its shown
        // state follows the reloaded user info rather than the local toggle.
        bank.setChecked(false);
        waitUntil(bank::isChecked);
    }

    @Test
    public void versionCheckOffersTheNewerVersion() {
        // The version row only starts VersionAct. Its intent is reused below to build two screens
        // against different backend versions.
        click(start(SettingAct.class), R.id.ly2);
        Intent next = started();
        assertEquals(VersionAct.class.getName(), next.getComponent().getClassName());
        // the backend's version equals the app's (1): nothing newer is given
        server.state().getJSONObject("version").put("appcode", 1);
        // Each screen asks the backend when it starts. Changing appcode between the two starts
        // gives one screen with no update and one with an update.
        VersionAct same = start(VersionAct.class, next);
        server.state().getJSONObject("version").put("appcode", 2);
        VersionAct act = start(VersionAct.class, next);
        assertEquals("当前版本: 1.0(1)", text(act, R.id.nowVersionTv));
        waitUntil(() -> !text(act, R.id.newVersionTv).isEmpty());
        assertEquals("最新版本: 1.1", text(act, R.id.newVersionTv));
        assertEquals(View.VISIBLE, act.findViewById(R.id.submit).getVisibility());
        // With a newer version, submit first opens a confirmation dialog rather than downloading
        // at once.
        click(act, R.id.submit);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("发现新版本", shadowOf(d).getTitle().toString());

        // The screen built with the equal version shows no newest version, and its submit only
        // toasts.
        assertEquals("", text(same, R.id.newVersionTv));
        click(same, R.id.submit);
        assertEquals("已经是最新版本", lastToast());
    }

    @Test
    public void updateDownloadsTheNewVersionAndStartsItsInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The wait needs a non-empty newest-version text, so this relies on the backend's default
        // version being newer than the app's.
        VersionAct act = start(VersionAct.class);
        waitUntil(() -> !text(act, R.id.newVersionTv).isEmpty());
        click(act, R.id.submit);
        // Accepting the dialog is what leads to the download service being started.
        confirmAlert();
        // the host's part: Robolectric runs no started service by itself, so the declared download service is run here
        Intent[] service = new Intent[1];
        waitUntil(() -> (service[0] = shadowOf(app).getNextStartedService()) != null);
        // A non-null resolve shows the service is declared in the manifest Robolectric reads,
        // before it is run by hand.
        assertNotNull(app.getPackageManager().resolveService(service[0], 0));
        // Flags 0 and start id 1 run the service as if the system had delivered the start.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service[0]).create().startCommand(0, 1);
        // the library hands its callbacks to the main thread in timed batches: let the clock run
        Intent[] install = new Intent[1];
        waitUntil(() -> {
            // Each poll moves the main looper's clock on by 50 ms so batched callbacks are
            // delivered. The loop ends once the install activity has been started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return (install[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        assertEquals("开始下载...", lastToast());
        // The install intent views the APK through a file-provider content URI, and the saved file
        // holds the bytes the backend served.
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("content://com.dalmenex.utilcode.fileprovider/files_path/dalmenex_1.1.apk", install[0].getData().toString());
        assertEquals("apk", new String(Files.readAllBytes(new File(app.getFilesDir(), "dalmenex_1.1.apk").toPath())));
    }

    @Test
    public void messageRowIsMarkedReadAndOpensTheNotice() {
        MsgAct act = start(MsgAct.class);
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        // Rows appear only after the message list reply arrives.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("安全提醒", "费率调整公告", "系统维护通知"), texts(rv, R.id.titTv));
        // Row 1 is the second message. A click both hides its unread marker and opens the notice.
        row(rv, 1).performClick();
        idle();
        assertNotEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.msgStateTv).getVisibility());
        Intent next = nextStarted();
        assertEquals(NoticeAct.class.getName(), next.getComponent().getClassName());
        // The read mark reaches the backend asynchronously. The clicked row is message id 2, and a
        // list size of one shows that only it was marked.
        waitUntil(() -> {
            JSONArray read = server.user("demo").getJSONArray("_read");
            return read != null && read.contains(2);
        });
        assertEquals(1, server.user("demo").getJSONArray("_read").size());

        // The notice screen is built from the row's intent. Its body is loaded into the WebView as
        // data with a base URL, which is what the shadow reports.
        NoticeAct notice = start(NoticeAct.class, next);
        assertEquals("费率调整公告", text(notice, R.id.titleTv));
        assertEquals("自3月10日起,支付宝通道费率上调0.1%。",
                shadowOf((WebView) notice.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void activityRewardIsShownAndCreditedOnce() {
        // one sale order completed today: the first-order activity's condition is met
        synchronized (server.state()) {
            // The change is made under the state's lock so it does not interleave with backend
            // access to the same JSON objects.
            SaleOrderTest.find(server, "saleOrders", "id", 1005).put("handletime", System.currentTimeMillis());
        }
        MainAct main = start(MainAct.class);
        // tab switches MainAct to the tab1 fragment and returns it, so its list can be read.
        ActivityFrm frm = MainTabsTest.tab(main, R.id.tab1, ActivityFrm.class);
        RecyclerView rv = frm.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        row(rv, 0).performClick();
        Intent next = started();
        assertEquals(ActivityDetailAct.class.getName(), next.getComponent().getClassName());

        ActivityDetailAct act = start(ActivityDetailAct.class, next);
        assertEquals("新人首单奖励", text(act, R.id.titleTv));
        // The reward text is filled only after the detail reply, which counts today's completed
        // orders against the activity's target of one.
        waitUntil(() -> !text(act, R.id.rewardTv).isEmpty());
        assertEquals("奖励 5.00元，今日已完成 1/1 笔", text(act, R.id.rewardTv));
        assertTrue(act.findViewById(R.id.receiveBt).isEnabled());
        // Receiving credits the reward once: the button turns disabled with its done label, and
        // the balance rises by 5.00 to 20005.00.
        click(act, R.id.receiveBt);
        waitUntil(() -> "已领取".equals(text(act, R.id.receiveBt)));
        assertEquals("领取成功", lastToast());
        assertFalse(act.findViewById(R.id.receiveBt).isEnabled());
        assertEquals("20005.00", server.user("demo").getString("balance"));
    }
}
