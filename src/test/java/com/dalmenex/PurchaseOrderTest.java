/*
 * Drives the purchase-order screens under Robolectric against the test backend in server, and
 * reads its czOrders records back to check each action. open logs in as demo, starts MyCzOrderAct
 * on a chosen pager tab and keeps the controller in screen, so the @After step can pause, stop and
 * destroy it. resetAuto and stopAuto bracket every test because the automatic-grab state lives in
 * static fields of AutoCzOrderUtils. Row lookups, clicks and dialog confirmation come from
 * SaleOrderTest's static helpers. detailWithProof builds the starting point shared by the two
 * detail tests: order 2005 opened with one uploaded proof image.
 */
package com.dalmenex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalmenex.adapter.MyCzOrderAda;
import com.dalmenex.adapter.MyCzOrderListAda;
import com.dalmenex.adapter.SelectImgAda;
import com.dalmenex.ui.MainAct;
import com.dalmenex.ui.MyCzOrderAct;
import com.dalmenex.ui.MyCzOrderDetailAct;
import com.dalmenex.utils.AutoCzOrderUtils;
import com.dalmenex.view.EdittextDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.schedulers.TestScheduler;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static com.dalmenex.SaleOrderTest.bind;
import static com.dalmenex.SaleOrderTest.clickRow;
import static com.dalmenex.SaleOrderTest.color;
import static com.dalmenex.SaleOrderTest.confirmAlert;
import static com.dalmenex.SaleOrderTest.confirmInput;
import static com.dalmenex.SaleOrderTest.ids;
import static com.dalmenex.SaleOrderTest.page;
import static com.dalmenex.SaleOrderTest.vis;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Purchase orders: MyCzOrderAct's hall, my orders and automatic grabbing, and the detail screen. */
public class PurchaseOrderTest extends AppTestBase {
    /**
     * Kept so stopAuto can tear the activity down; it stays null when a test never calls open.
     */
    private ActivityController<MyCzOrderAct> screen;

    @Before
    public void resetAuto() {
        // These fields are static, so without this reset one test's grabbing state, amount window
        // or last click time would leak into the next. clickStart 0 puts the last accepted click
        // far back on the wall clock, so a test's first click is not refused as too quick.
        AutoCzOrderUtils.isStart = false;
        AutoCzOrderUtils.clickStart = 0;
        AutoCzOrderUtils.minMoney = AutoCzOrderUtils.maxMoney = 0;
    }

    @After
    public void stopAuto() {
        // autoCzStart runs here only when a test left isStart set, before the next test's
        // resetAuto clears the fields.
        if (AutoCzOrderUtils.isStart) AutoCzOrderUtils.autoCzStart();
        // the fragments leave the EventBus
        if (screen != null) screen.pause().stop().destroy();
    }

    private MyCzOrderAct open(int tab) {
        loginAs("demo");
        // The type extra picks the pager tab the screen opens on. setup() carries the activity
        // through create, start and resume, and idle then lets queued work run.
        screen = Robolectric.buildActivity(MyCzOrderAct.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCzOrderAct.class).putExtra("type", tab)).setup();
        idle();
        return screen.get();
    }

    private JSONObject cz(int id) {
        // Returns the server's own record rather than a copy, so a lookup made after an action
        // sees the server's change.
        return SaleOrderTest.find(server, "czOrders", "daifu_order_id", id);
    }

    @Test
    public void hallLocksAnOrderAndShowsItInMyOrders() {
        MyCzOrderAct act = open(0);
        Fragment hall = page(act, 0);
        // The hall lists the open orders newest first.
        assertEquals(Arrays.asList(2004, 2003, 2002, 2001), ids(hall));
        // Locking 2004 through its submit button sets its _uid to 1 and drops it from the hall.
        // The pager moves to tab 1, where 2004 now follows 2005, which demo already held.
        clickRow(hall, 2004, R.id.submit);
        waitToast("申请成功,请尽快完成订单.");
        assertEquals(1, cz(2004).getIntValue("_uid"));
        assertEquals(Arrays.asList(2003, 2002, 2001), ids(hall));
        assertEquals(1, ((ViewPager) act.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(Arrays.asList(2005, 2004), ids(page(act, 1)));
        // 3000以下 lists the small ones only
        hall.getView().findViewById(R.id.rbSmall).performClick();
        // The filter reloads asynchronously, so the test waits instead of asserting at once; of
        // the three orders left, only 2002 and 2001 stay.
        waitUntil(() -> ids(hall).equals(Arrays.asList(2002, 2001)));
    }

    @Test
    public void myOrderIsCancelledWithAReason() {
        Fragment mine = page(open(1), 1);
        // 2005 is the only order locked by demo at the start. Cancelling asks for a reason in an
        // EdittextDialog; the server stores the reason in _remark and resets _uid to 0, which
        // frees the order.
        assertEquals(Arrays.asList(2005), ids(mine));
        clickRow(mine, 2005, R.id.fail);
        confirmInput((EdittextDialog) ShadowDialog.getLatestDialog(), "收款信息有误");
        waitToast("订单已取消");
        assertEquals(0, cz(2005).getIntValue("_uid"));
        assertEquals("收款信息有误", cz(2005).getString("_remark"));
        waitUntil(() -> ids(mine).isEmpty());
    }

    @Test
    public void detailUploadsTheProofAndSubmits() throws Exception {
        MyCzOrderDetailAct act = detailWithProof();
        assertEquals("6222600110001234567", text(act, R.id.bankcardTv));
        // The proof's URL is read from the image adapter, not the form. It must point at the test
        // server's /files/ path and keep the picked file's name.
        String url = ((SelectImgAda) ((RecyclerView) act.findViewById(R.id.imgRv)).getAdapter()).getLoadImgData().get(0);
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/files/") && url.endsWith("proof.png"));

        // the paying bank is picked from dfbanklist (open cards 1 and 2); this flavour hides the row
        act.findViewById(R.id.dfbankLy).performClick();
        // Item index 1 is the second open card, which the test expects to be sent as _bankid 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        confirmAlert();
        assertEquals("招商银行 6214831234567890", text(act, R.id.dfbankTv));

        // After submit and the confirm alert, the screen must finish. The server must hold the
        // order with orderstate 0, the uploaded URL in _urls and the picked bank, and the demo
        // balance check pins the money side.
        click(act, R.id.submit);
        confirmAlert();
        waitToast("提交成功");
        assertTrue(act.isFinishing());
        JSONObject o = cz(2005);
        assertEquals(0, o.getIntValue("orderstate"));
        assertEquals(url, o.getString("_urls"));
        assertEquals(2, o.getIntValue("_bankid"));
        assertEquals("21800.00", server.user("demo").getString("balance"));
    }

    @Test
    public void detailSubmitAnsweredAfterTheScreenClosedIsDropped() {
        MyCzOrderDetailAct act = detailWithProof();
        // The pending-order counter is static, so it is read before the submit to compare against
        // afterwards.
        int count = MainAct.dfOrderCount;
        // IO work is held on the TestScheduler across the submit and confirm, and released only
        // afterwards with the activity passed to release. The server must still record the submit
        // (orderstate 0), and the counter must drop by one.
        TestScheduler io = holdIo();
        click(act, R.id.submit);
        confirmAlert();
        release(io, act);
        assertEquals(0, cz(2005).getIntValue("orderstate"));
        assertEquals(count - 1, MainAct.dfOrderCount);
    }

    /** Opens order 2005's detail from my orders and uploads a proof through the add tile. */
    private MyCzOrderDetailAct detailWithProof() {
        // Tapping submit on 2005's row in my orders only records an intent; start then launches
        // the detail from it.
        clickRow(page(open(1), 1), 2005, R.id.submit);
        Intent intent = nextStarted();
        assertEquals(MyCzOrderDetailAct.class.getName(), intent.getComponent().getClassName());
        MyCzOrderDetailAct act = start(MyCzOrderDetailAct.class, intent);
        // the add tile opens the picker; it answers with a content: address, as a phone's picker does
        Uri proof = Uri.parse("content://media/external/images/media/proof.png");
        // Registering three bytes under the content: URI lets the screen read the picked image
        // through its ContentResolver as it would on a device.
        shadowOf(act.getContentResolver()).registerInputStream(proof, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        RecyclerView imgRv = act.findViewById(R.id.imgRv);
        // Row 0 of imgRv is the add tile while no image is loaded.
        SaleOrderTest.row(imgRv, 0).performClick();
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        // The picker is never shown: its started-for-result intent is answered directly with
        // RESULT_OK and the URI as data.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(proof));
        // The upload completes asynchronously, so the helper waits until the adapter's loaded list
        // holds the one URL.
        waitUntil(() -> ((SelectImgAda) imgRv.getAdapter()).getLoadImgData().size() == 1);
        return act;
    }

    @Test
    public void autoGrabbingLocksANewOrderInItsWindow() {
        // 4321 lies inside the 4000–4500 window typed below, so a poll should lock it.
        int id = server.addCzOrder(4321).getIntValue("daifu_order_id");
        View auto = page2(open(2));
        ((TextView) auto.findViewById(R.id.minMoneyEt)).setText("4000");
        ((TextView) auto.findViewById(R.id.maxMoneyEt)).setText("4500");
        tap(auto.findViewById(R.id.submit));
        // The button's label switches to the stop text as soon as grabbing starts.
        assertEquals("停止抢单", ((TextView) auto.findViewById(R.id.submit)).getText().toString());
        waitToast("自动抢单成功,请尽快完成订单.");
        assertEquals(1, cz(id).getIntValue("_uid"));
    }

    @Test
    public void autoGrabbingChecksItsFieldsClickIntervalAndAmountWindow() {
        View auto = page2(open(2));
        TextView min = auto.findViewById(R.id.minMoneyEt), max = auto.findViewById(R.id.maxMoneyEt);
        View submit = auto.findViewById(R.id.submit);
        min.setText("");
        max.setText("");
        tap(submit);
        // Each refusal shows a toast, and the fields are checked in order: min first, then max,
        // then the number format.
        assertEquals("请填写最小金额", ShadowToast.getTextOfLatestToast());
        min.setText("4000");
        tap(submit);
        // an empty-field click still starts the 2 s wait
        assertEquals("点击太快了,请稍后再试", ShadowToast.getTextOfLatestToast());
        wait2s();
        tap(submit);
        assertEquals("请填写最大金额", ShadowToast.getTextOfLatestToast());
        wait2s();
        // A lone "." is not a valid amount, so the check refuses it and grabbing stays off.
        max.setText(".");
        tap(submit);
        assertEquals("请填写正确的金额", ShadowToast.getTextOfLatestToast());
        assertFalse(AutoCzOrderUtils.isStart);

        // a poll locks the first order (newest first) within [4000, 4500], both bounds included
        int[] ids = new int[4];
        double[] money = {4000, 3999.99, 4500, 4500.01};
        // Orders are added in array order, so ids rise with the index and ids[3] is the newest.
        // 4500.01 lies above the window, so the first poll locks 4500 (ids[2]); 4000 (ids[0]) is
        // locked after one more interval, and 3999.99 lies below the window.
        for (int i = 0; i < 4; i++) ids[i] = server.addCzOrder(money[i]).getIntValue("daifu_order_id");
        wait2s();
        max.setText("4500");
        tap(submit);
        waitUntil(() -> cz(ids[2]).getIntValue("_uid") == 1);
        // The main looper's clock is moved on by one pollInterval so the next poll runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AutoCzOrderUtils.pollInterval));
        waitUntil(() -> cz(ids[0]).getIntValue("_uid") == 1);
        // Both out-of-window orders stay unlocked; their _uid values are added so one assertion
        // covers the two.
        assertEquals(0, cz(ids[1]).getIntValue("_uid") + cz(ids[3]).getIntValue("_uid"));

        // a stop click within 2 s is refused, a later one stops, with or without amounts
        tap(submit);
        assertEquals("点击太快了,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(AutoCzOrderUtils.isStart);
        wait2s();
        min.setText("");
        // With the 2 s passed, a stop click is accepted even with the min field empty, so stopping
        // does not validate the amounts.
        tap(submit);
        assertFalse(AutoCzOrderUtils.isStart);
        assertEquals("开始抢单", ((TextView) submit).getText().toString());
    }

    @Test
    public void purchaseOrderRowsShowTheirState() {
        // my orders: locked (3) offers pay and cancel, submitted (0) shows 待审核
        List<View> rows = bind(new MyCzOrderAda(null), "[{orderstate:3,dfmoney:10000},{orderstate:0,dfmoney:9999.99}]");
        int red = color(R.color.red);
        // dfmoney 10000 is drawn red and 9999.99 white, so red starts at 10000 inclusive.
        assertEquals("VVG" + red, vis(rows.get(0), R.id.ly3) + vis(rows.get(0), R.id.ly4) + vis(rows.get(0), R.id.statedsh) + money(rows.get(0), R.id.moneyTv));
        assertEquals("GGV" + color(R.color.white), vis(rows.get(1), R.id.ly3) + vis(rows.get(1), R.id.ly4) + vis(rows.get(1), R.id.statedsh) + money(rows.get(1), R.id.moneyTv));
        // the hall: big amounts red, others news
        rows = bind(new MyCzOrderListAda(null), "[{dfmoney:10000},{dfmoney:9999.99}]");
        // The hall adapter uses the same 10000 threshold, with the news colour below it.
        assertEquals(Arrays.asList(red, color(R.color.news)), Arrays.asList(money(rows.get(0), R.id.withMoney), money(rows.get(1), R.id.withMoney)));
    }

    private static View page2(MyCzOrderAct act) {
        ViewPager pager = act.findViewById(R.id.viewPager);
        // Unlike SaleOrderTest.page, this does not wait for list data, since the auto-grab tab is
        // used through its form fields.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
    }

    /** Clicks and idles (ButterKnife takes the next click only after the looper ran). */
    private static void tap(View v) {
        v.performClick();
        idle();
    }

    /** The click interval runs on the wall clock: move the last accepted click back. */
    private static void wait2s() {
        // Moving clickStart 2000 ms back makes the next click count as at least 2 s after the last
        // accepted one, without sleeping.
        AutoCzOrderUtils.clickStart -= 2000;
    }

    private static int money(View row, int id) {
        // The current text colour as an int, compared with ints from color().
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }
}
