/*
 * Drives the sale-order screens under Robolectric against the test server, and after each row
 * action checks the saleOrders records, the demo balance and the lists. open logs in and starts
 * MyOrderAct on a tab; page waits for that tab's list, clickRow lays out and taps a row button,
 * and confirmAlert or confirmInput answers the dialog that follows. saleOrderRowsShowTheirState
 * binds adapters directly from JSON through bind instead. The static helpers are shared with
 * PurchaseOrderTest, so ids and bind handle both OrderDetailBean and MyCzOrderBean lists.
 */
package com.dalmenex;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.adapter.MyOrderAda;
import com.dalmenex.adapter.ReminderOrderAda;
import com.dalmenex.bean.MyCzOrderBean;
import com.dalmenex.bean.OrderDetailBean;
import com.dalmenex.ui.MainAct;
import com.dalmenex.ui.MyOrderAct;
import com.dalmenex.ui.MyOrderFrm;
import com.dalmenex.ui.ReminderOrderFrm;
import com.dalmenex.ui.Small_MyOrderAct;
import com.dalmenex.utils.PreferenceUtils;
import com.dalmenex.view.EdittextDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sale orders: MyOrderAct's tabs (MyOrderFrm 0..2, ReminderOrderFrm 3) and their actions. */
public class SaleOrderTest extends AppTestBase {

    private MyOrderAct open(int tab) {
        loginAs("demo");
        // The type extra selects the tab the pager opens on; callers pass the same index to page.
        return start(MyOrderAct.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderAct.class).putExtra("type", tab));
    }

    @Test
    public void confirmCompletesTheOrderAndChargesTheBalance() {
        Fragment f = page(open(0), 0);
        // Tapping submit on 1008 asks for confirmation in an AlertDialog; once confirmed, the
        // order reads state 1 and leaves the list.
        clickRow(f, 1008, R.id.submit);
        confirmAlert();
        waitToast("订单已完成");
        assertEquals(1, sale(1008).getIntValue("state"));
        // 2500 leaves the balance, 2% commission on channel 11 comes back
        assertEquals("17550.00", server.user("demo").getString("balance"));
        assertFalse(ids(f).contains(1008));
    }

    @Test
    public void urgedOrderIsConfirmedWithTheTypedAmount() {
        Fragment f = page(open(0), 0);
        clickRow(f, 1003, R.id.submit);
        EdittextDialog d = (EdittextDialog) ShadowDialog.getLatestDialog();
        // An urged order opens an EdittextDialog prefilled with its amount, 12000.00. The typed
        // 11000 replaces it and is stored as bzmoney 11000.00.
        assertEquals("12000.00", d.getEditText().getText().toString());
        confirmInput(d, "11000");
        waitToast("订单已完成");
        assertEquals(1, sale(1003).getIntValue("state"));
        assertEquals("11000.00", sale(1003).getString("bzmoney"));
        assertEquals("9198.00", server.user("demo").getString("balance"));
        assertFalse(ids(f).contains(1003));
    }

    @Test
    public void smallOrdersConfirmEachUrgedOrderAtItsOwnAmount() {
        loginAs("demo");
        // A second urged order of 100 (cdstate 1) is added, so the dialog's amount must belong to
        // the row tapped last.
        int second = server.addSaleOrder("demo", 100, 1).fluentPut("cdstate", 1).getIntValue("id");
        Fragment f = page(start(Small_MyOrderAct.class), 0);
        clickRow(f, 1003, R.id.submit);
        // The first dialog is closed without confirming, and the second order's dialog is
        // confirmed with 90. Only that order may complete: 1003 must keep state 0 and stay listed.
        ShadowDialog.getLatestDialog().dismiss();
        clickRow(f, second, R.id.submit);
        confirmInput((EdittextDialog) ShadowDialog.getLatestDialog(), "90");
        waitToast("订单已完成");
        assertEquals(0, sale(1003).getIntValue("state"));
        assertEquals(1, sale(second).getIntValue("state"));
        assertEquals("90.00", sale(second).getString("bzmoney"));
        assertTrue(ids(f).contains(1003));
        assertFalse(ids(f).contains(second));
    }

    @Test
    public void urgedConfirmSendsNoEmptyOrZeroAmount() {
        Fragment f = page(open(0), 0);
        // Each amount reuses 1003's row. An empty field is refused with a toast, while 0, "0." and
        // "0.0000" close the loading dialog at once.
        for (String amount : new String[]{"", "0", "0.", "0.0000"}) {
            clickRow(f, 1003, R.id.submit);
            confirmInput((EdittextDialog) ShadowDialog.getLatestDialog(), amount);
            if (amount.isEmpty()) {
                assertEquals("到账金额不能为空", ShadowToast.getTextOfLatestToast());
            } else {
                // the loading dialog closes at once: no request is waiting for a reply
                assertFalse(amount, ShadowDialog.getLatestDialog().isShowing());
            }
        }
        idle();
        // After idling, 1003 is still listed, so none of the four attempts completed it.
        assertTrue(ids(f).contains(1003));
    }

    @Test
    public void failOnAnExpiredOrderAppliesForUnaccount() {
        // Tab 2 lists expired orders; fail there applies for unaccount (applyunaccount 1) and
        // leaves the row in place.
        Fragment f = page(open(2), 2);
        clickRow(f, 1006, R.id.fail);
        waitToast("申请成功");
        assertEquals(1, sale(1006).getIntValue("applyunaccount"));
        assertTrue(ids(f).contains(1006));
    }

    @Test
    public void cancelOfAnOvertimeOrderExpiresIt() {
        Fragment f = page(open(0), 0);
        // overTv is the cancel button of an overtime order; confirming sets state 2 and removes
        // the row.
        clickRow(f, 1002, R.id.overTv);
        confirmAlert();
        waitToast("操作成功");
        assertEquals(2, sale(1002).getIntValue("state"));
        assertFalse(ids(f).contains(1002));
    }

    @Test
    public void reminderTabListsTheUrgedOrders() {
        assertEquals(Arrays.asList(1007, 1003), ids(page(open(3), 3)));
        // 1007 has expired and was applied as failed: only 1003 waits for confirmation
        assertEquals(1, MainAct.cdOrderCount);
    }

    @Test
    public void loadMoreKeepsTheRefreshsEndTime() {
        loginAs("demo");
        JSONObject late = null;
        // Of 23 new orders, 22 are marked handled a minute ago and the one at index 11 is left as
        // created, so tab 1 has more than one page.
        for (int i = 0; i < 23; i++) {
            JSONObject o = server.addSaleOrder("demo", 100, 1);
            if (i == 11) late = o;
            else o.fluentPut("state", 1).fluentPut("handletime", System.currentTimeMillis() - 60000);
        }
        Fragment f = page(open(1), 1);
        // Twenty rows while at least 22 handled orders exist shows a first page of 20.
        assertEquals(20, ids(f).size());
        // handled after the refresh: load-more must not take it in, nor show a row of page 1 again
        late.fluentPut("state", 1).fluentPut("handletime", System.currentTimeMillis() + 1000);
        ((MyOrderFrm) f).onLoadMore(null);
        waitUntil(() -> ids(f).size() > 20);
        // A set of the ids as large as the list proves that no row appears twice.
        assertEquals(ids(f).size(), new HashSet<>(ids(f)).size());
        assertFalse(ids(f).contains(late.getIntValue("id")));
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        loginAs("demo");
        // 20 new urged orders plus 1007 and 1003 make 22, so the first page holds 20 and one
        // load-more should bring the remaining 2.
        for (int i = 0; i < 20; i++) server.addSaleOrder("demo", 100, 1).put("cdstate", 1);
        Fragment f = page(open(3), 3);
        assertEquals(20, ids(f).size());
        // With a bad token, the next load-more fails with the login-expired toast.
        PreferenceUtils.getUserInfo().setToken("expired");
        ((ReminderOrderFrm) f).onLoadMore(null);
        waitToast("登录已失效,请重新登录");
        loginAs("demo");
        ((ReminderOrderFrm) f).onLoadMore(null);
        // Reaching 22 after logging back in shows the failed call did not move the page on; had it
        // moved, the retry would ask for the page after and the list would stay at 20.
        waitUntil(() -> ids(f).size() == 22);
    }

    @Test
    public void saleOrderRowsShowTheirState() {
        // ReminderOrderAda: by state and unaccount application
        List<String> shown = new ArrayList<>();
        for (View r : bind(new ReminderOrderAda(null), "[{state:0},{state:1},{state:2,applyunaccount:0},"
                + "{state:2,applyunaccount:1},{state:2,applyunaccount:2}]")) {
            // Each row is encoded as submit and fail visibility plus the failstateTv label with
            // its colour, or "-" when the label is hidden.
            shown.add(vis(r, R.id.submit) + vis(r, R.id.fail) + label(r, R.id.failstateTv));
        }
        int news = color(R.color.news), red = color(R.color.red);
        // State 0 offers submit only and state 1 shows a completed label. State 2 without an
        // application offers both buttons, while applyunaccount 1 and 2 give red and news-coloured
        // labels with submit kept.
        assertEquals(Arrays.asList("VG-", "GG已完成/" + news, "VV-", "VG已申请/" + red, "VG申请成功/" + news), shown);

        // MyOrderAda tab 0: overtime cancel without auto refund, urge flag, big amounts red, handled disabled
        List<View> rows = bind(new MyOrderAda(null, 0), "[{isovertime:1,cdstate:1,bzmoney:'10000'},"
                + "{isovertime:1,isautorefund:1,bzmoney:'9999.99',handle:true}]");
        // Row 0 (overtime without isautorefund, urged, 10000) shows the overtime cancel and the
        // urge flag, in red, with submit enabled. Row 1 (auto refund, 9999.99, handle true) hides
        // them, shows white and disables submit.
        assertEquals("VGV" + red + "true", vis(rows.get(0), R.id.overTv) + vis(rows.get(0), R.id.fail)
                + vis(rows.get(0), R.id.cdStateTv) + money(rows.get(0)) + rows.get(0).findViewById(R.id.submit).isEnabled());
        assertEquals("GGG" + color(R.color.white) + "false", vis(rows.get(1), R.id.overTv) + vis(rows.get(1), R.id.fail)
                + vis(rows.get(1), R.id.cdStateTv) + money(rows.get(1)) + rows.get(1).findViewById(R.id.submit).isEnabled());
        // tab 1 (done) hides the payer part and fail; tab 2 (expired) offers submit and fail
        View done = bind(new MyOrderAda(null, 1), "[{state:1}]").get(0);
        View expired = bind(new MyOrderAda(null, 2), "[{state:2}]").get(0);
        // Tab 1 hides ly2 and fail; tab 2 shows ly2, fail and submit.
        assertEquals("GG", vis(done, R.id.ly2) + vis(done, R.id.fail));
        assertEquals("VVV", vis(expired, R.id.ly2) + vis(expired, R.id.fail) + vis(expired, R.id.submit));
    }

    // ---- helpers (PurchaseOrderTest uses them too) ----

    private JSONObject sale(int id) {
        return find(server, "saleOrders", "id", id);
    }

    static JSONObject find(com.dalmenex.server.BackendServer server, String list, String key, int id) {
        // Linear scan of the server's list: the first record whose key matches is returned, and
        // null when none does.
        for (Object o : server.state().getJSONArray(list)) {
            if (((JSONObject) o).getIntValue(key) == id) return (JSONObject) o;
        }
        return null;
    }

    /** The pager's fragment at this position, once its list has loaded. */
    static Fragment page(FragmentActivity act, int position) {
        ViewPager pager = act.findViewById(R.id.viewPager);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        // Waits until the adapter holds data, so it cannot be used for a tab expected to be empty.
        waitUntil(() -> adapter(f).getData().size() > 0);
        return f;
    }

    static BaseQuickAdapter<?, ?> adapter(Fragment f) {
        // The fragment must keep its list in R.id.recyclerView with a BaseQuickAdapter; any other
        // adapter type fails the cast.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    static List<Integer> ids(Fragment f) {
        List<Integer> ids = new ArrayList<>();
        for (Object o : adapter(f).getData()) {
            // Sale lists hold OrderDetailBean and purchase lists MyCzOrderBean; any other item
            // type fails the cast.
            ids.add(o instanceof OrderDetailBean ? ((OrderDetailBean) o).getId() : ((MyCzOrderBean) o).getDaifu_order_id());
        }
        return ids;
    }

    /** Taps a button of the order's row; the button must be shown (it and its parents). */
    static void clickRow(Fragment f, int id, int button) {
        // An id missing from the list gives index -1, for which no row is found and the test fails
        // here.
        View v = row(f.getView().findViewById(R.id.recyclerView), ids(f).indexOf(id)).findViewById(button);
        // isShown also requires every ancestor to be visible, so a button inside a hidden part of
        // the row is caught before the click.
        assertTrue(v.isShown());
        v.performClick();
        idle();
    }

    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        // An explicit measure and layout at 480×800 after scrolling is what gives the RecyclerView
        // a view holder for pos; positions not laid out have none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static void confirmAlert() {
        // Presses the positive button of the newest AlertDialog, then idles so the resulting
        // request and toast run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Types into the input dialog and taps its 确定 (no idling: the caller looks right after). */
    static void confirmInput(EdittextDialog d, String text) {
        d.getEditText().setText(text);
        // The button row is the third child of the EditText's parent and 确定 is its second child,
        // so this depends on EdittextDialog's layout.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) d.getEditText().getParent()).getChildAt(2);
        buttons.getChildAt(1).performClick();
    }

    /** Binds each item of the JSON array into a row of the adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<View> bind(BaseQuickAdapter ada, String json) {
        // Both sale adapters bind OrderDetailBean; every other adapter is fed MyCzOrderBean.
        Class<?> bean = ada instanceof MyOrderAda || ada instanceof ReminderOrderAda ? OrderDetailBean.class : MyCzOrderBean.class;
        ada.setNewData(JSON.parseArray(json, bean));
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < ada.getData().size(); i++) {
            // View type 0 is used for every row, and a fresh FrameLayout parent lets rows inflate
            // without a RecyclerView.
            BaseViewHolder h = ada.onCreateViewHolder(parent, 0);
            ada.onBindViewHolder(h, i);
            rows.add(h.itemView);
        }
        return rows;
    }

    static String vis(View row, int id) {
        // INVISIBLE and GONE both count as "G".
        return row.findViewById(id).getVisibility() == View.VISIBLE ? "V" : "G";
    }

    private static String label(View row, int id) {
        TextView t = row.findViewById(id);
        return t.getVisibility() == View.VISIBLE ? t.getText() + "/" + t.getCurrentTextColor() : "-";
    }

    private static int money(View row) {
        return ((TextView) row.findViewById(R.id.moneyTv)).getCurrentTextColor();
    }

    static int color(int id) {
        // Resolves the colour resource to the int that getCurrentTextColor returns, so the two can
        // be compared directly.
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }
}
