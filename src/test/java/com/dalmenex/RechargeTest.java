/*
 * Drives the recharge screens under Robolectric against the shared test server and checks what
 * each screen stores there. It covers bank recharges (RechargeAct, and RechargeAct_K with its
 * detail), their record list, virtual-currency recharges with their order screen and order list,
 * and the state labels of those lists and of CodeListAct. Each test starts from login, which signs
 * in as demo and installs a UserDataBean in PreferenceUtils. Screens are started through
 * AppTestBase, and new server records are read back with last.
 */
package com.dalmenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.ui.CodeListAct;
import com.dalmenex.ui.MyCzOrderAct;
import com.dalmenex.ui.RechargeAct;
import com.dalmenex.ui.RechargeAct_K;
import com.dalmenex.ui.RechargeDetailAct_K;
import com.dalmenex.ui.RechargeRecordAct;
import com.dalmenex.ui.VirtualRechargeAct;
import com.dalmenex.ui.VirtualRechargeOrderAct;
import com.dalmenex.ui.VirtualRechargeOrderListAct;
import com.dalmenex.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeTest extends AppTestBase {

    @Before
    public void login() {
        loginAs("demo");
        UserDataBean u = new UserDataBean();
        u.setIsselfuser(1);
        u.setAppdfopen(1);
        // Each test gets a fresh bean on the static PreferenceUtils.userDataBean with isselfuser
        // and appdfopen set to 1, so no test sees flags left by another.
        PreferenceUtils.userDataBean = u;
    }

    @Test
    public void rechargeSendsTheAmountWithCentsToThePickedBank() {
        RechargeAct act = start(RechargeAct.class);
        // Picking item 1 of the bank list selects the account whose payee name then shows in
        // cardName.
        pick(act, R.id.selectBank, 1);
        assertEquals("李秀英", text(act, R.id.cardName));
        type(act, R.id.money, "250");
        type(act, R.id.rechargeNameEt, "张三");
        click(act, R.id.submit);
        waitUntil(act::isFinishing);
        Intent next = nextStarted();
        assertEquals(MyCzOrderAct.class.getName(), next.getComponent().getClassName());
        // After submit the screen finishes and opens MyCzOrderAct on tab 0, the hall.
        assertEquals(0, next.getIntExtra("type", -1));
        JSONObject rec = last("rechargeRecords");
        assertEquals(0, rec.getIntValue("state"));
        // The stored amount is the typed whole part plus the cents shown in decimalTv: with ".37"
        // shown, the record holds "250.37".
        assertEquals("250" + text(act, R.id.decimalTv), rec.getString("money"));
        // dfremark joins the receiving bank, its payee and the typed payer, separated by slashes.
        assertEquals("收款银行:中国建设银行/收款人:李秀英/付款人:张三", rec.getString("dfremark"));
    }

    @Test
    public void rechargeKOpensItsDetailWhichCancelsTheOrder() {
        RechargeAct_K act = start(RechargeAct_K.class);
        type(act, R.id.money, "300");
        type(act, R.id.rechargeNameEt, "李四");
        click(act, R.id.submit);
        waitUntil(act::isFinishing);
        Intent next = nextStarted();
        assertEquals(RechargeDetailAct_K.class.getName(), next.getComponent().getClassName());
        JSONObject rec = last("rechargeRecords");
        // Unlike RechargeAct, this screen adds no cents of its own: 300 is stored as "300.00".
        assertEquals("300.00", rec.getString("money"));

        // The detail is started from the intent the first screen produced, so it reads the same
        // order.
        RechargeDetailAct_K detail = start(RechargeDetailAct_K.class, next);
        assertEquals("¥ 300.00", text(detail, R.id.moneyTv));
        assertEquals("李四", text(detail, R.id.paynameTv));
        assertTrue(text(detail, R.id.bankcardTv).length() > 0);
        click(detail, R.id.submit);
        waitToast("取消成功");
        assertTrue(detail.isFinishing());
        // rec is the server's own object, taken before the cancel, so it reflects the cancel; the
        // test expects state 2.
        assertEquals(2, rec.getIntValue("state"));
    }

    @Test
    public void rechargeRecordsListTheAgentsRecords() {
        RechargeRecordAct act = start(RechargeRecordAct.class);
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        // The wait also requires a non-empty order number in the first bound row, so it passes
        // only once rows bind real data.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2 && !texts(rv, R.id.ordernoTv).get(0).isEmpty());
        assertEquals(Arrays.asList("CZ20250305140000032", "CZ20250301102000031"), texts(rv, R.id.ordernoTv));
        // The remark shows bank, payee and payer on separate lines, followed by the state text.
        assertEquals("收款银行:招商银行\n收款人:陈明\n付款人:演示代理\n已取消", texts(rv, R.id.remarkTv).get(0));
    }

    @Test
    public void virtualRechargeOpensTheOrderThatTheListShows() {
        VirtualRechargeAct act = start(VirtualRechargeAct.class);
        // The wallet line shows wallet A only once the wallet list has arrived, so the test waits
        // before picking chain 1, which switches it to wallet C.
        waitUntil(() -> text(act, R.id.walletTv).startsWith("平台钱包A"));
        pick(act, R.id.chainTv, 1);
        waitUntil(() -> text(act, R.id.walletTv).startsWith("平台钱包C"));
        type(act, R.id.money, "100");
        click(act, R.id.submit);
        waitUntil(act::isFinishing);
        Intent next = nextStarted();
        assertEquals(VirtualRechargeOrderAct.class.getName(), next.getComponent().getClassName());
        JSONObject o = last("virtualOrders");
        // The amount is stored as typed, "100", not padded to two decimals as RechargeAct_K does.
        assertEquals("100", o.getString("money"));
        assertEquals("平台钱包C", o.getString("walletname"));

        VirtualRechargeOrderAct order = start(VirtualRechargeOrderAct.class, next);
        assertEquals(o.getString("code"), text(order, R.id.codeTv));
        // The currency line joins the currency and chain names.
        assertEquals("USDT-ERC20", text(order, R.id.currencyTv));

        VirtualRechargeOrderListAct list = start(VirtualRechargeOrderListAct.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The list loads asynchronously, so the new order is found by its code rather than by
        // position.
        waitUntil(() -> texts(rv, R.id.codeTv).contains(o.getString("code")));
    }

    @Test
    public void amountRules() {
        // RechargeAct: the cents are fixed per screen, shown as ".dd" and cleared with the amount;
        // a leading 0 clears the field
        RechargeAct act = start(RechargeAct.class);
        type(act, R.id.money, "12");
        String cents = text(act, R.id.decimalTv);
        // The cents are any two digits after a dot, and the same value must survive further
        // typing.
        assertTrue(cents, cents.matches("\\.\\d\\d"));
        type(act, R.id.money, "123");
        assertEquals(cents, text(act, R.id.decimalTv));
        // A leading 0 empties the field and the cents together.
        type(act, R.id.money, "0");
        assertEquals("", text(act, R.id.money));
        assertEquals("", text(act, R.id.decimalTv));

        // VirtualRechargeAct: the converted amount at the currency's rate; empty, "." and zero are
        // refused before anything is sent
        VirtualRechargeAct v = start(VirtualRechargeAct.class);
        waitUntil(() -> text(v, R.id.walletTv).startsWith("平台钱包A"));
        type(v, R.id.money, "100");
        // The first currency's rate is 7.18 per unit: 100 gives 718.00, and .5 below gives 3.59.
        assertEquals("718.00", text(v, R.id.realMoneyTv));
        type(v, R.id.money, ".");
        click(v, R.id.submit);
        // Each refused amount (".", ".0", empty) shows a toast, and the empty virtualOrders list
        // afterwards shows that nothing was sent.
        assertEquals("金额异常", lastToast());
        type(v, R.id.money, ".5");
        assertEquals("3.59", text(v, R.id.realMoneyTv));
        type(v, R.id.money, "0");
        assertEquals("", text(v, R.id.money));
        type(v, R.id.money, ".0");
        click(v, R.id.submit);
        assertEquals("金额异常", lastToast());
        type(v, R.id.money, "");
        click(v, R.id.submit);
        assertEquals("金额异常", lastToast());
        assertTrue(server.state().getJSONArray("virtualOrders").isEmpty());
        // a currency pick shows the new product as typing does
        type(v, R.id.money, "100");
        pick(v, R.id.currencyTv, 1);
        // Picking currency 1 with 100 typed recomputes at that currency's rate, 7.15, giving
        // 715.00.
        assertEquals("715.00", text(v, R.id.realMoneyTv));
        // "." then a currency pick must not break the screen either, nor "." before the list came
        type(v, R.id.money, ".");
        pick(v, R.id.currencyTv, 1);
        assertEquals("USDC", text(v, R.id.currencyTv));
        // holdIo is called before the screen starts, so "." is typed before the currency list
        // arrives; after release, the first currency, USDT, must show.
        TestScheduler io = holdIo();
        VirtualRechargeAct early = start(VirtualRechargeAct.class);
        type(early, R.id.money, ".");
        release(io);
        assertEquals("USDT", text(early, R.id.currencyTv));
    }

    @Test
    public void aCurrencyWithoutWalletsKeepsNoWalletOfAnotherChain() {
        synchronized (server.state()) {
            server.state().getJSONArray("wallets").remove(3); // USDC's only wallet
        }
        VirtualRechargeAct v = start(VirtualRechargeAct.class);
        waitUntil(() -> text(v, R.id.walletTv).startsWith("平台钱包A"));
        pick(v, R.id.currencyTv, 1);
        // With no wallet for the picked currency, the chain still shows ERC20 but the address
        // stays empty, and submit is refused with a toast before any order is sent.
        waitUntil(() -> text(v, R.id.chainTv).equals("ERC20"));
        assertEquals("", text(v, R.id.addressTv));
        type(v, R.id.money, "100");
        click(v, R.id.submit);
        assertEquals("请选择钱包地址", lastToast());
        assertTrue(server.state().getJSONArray("virtualOrders").isEmpty());
    }

    @Test
    public void stateLabels() {
        JSONArray recs = server.state().getJSONArray("rechargeRecords");
        JSONArray vos = server.state().getJSONArray("virtualOrders");
        JSONArray codes = server.state().getJSONArray("codes");
        // The server state is edited while holding its monitor, as last does when it reads.
        synchronized (server.state()) {
            // A clone of the first code with a new id and is_enable 0 adds a code in the disabled
            // state.
            codes.add(codes.getJSONObject(0).clone().fluentPut("id", 24).fluentPut("is_enable", 0));
            // One more record for user 1 in state 0 joins the two existing ones, so the record
            // list shows three rows.
            recs.add(new JSONObject().fluentPut("id", 33).fluentPut("_uid", 1).fluentPut("_type", 1).fluentPut("state", 0)
                    .fluentPut("addtime", "2025-03-06 10:00:00").fluentPut("code", "CZ33").fluentPut("money", "1.00").fluentPut("dfremark", ""));
            // Four virtual orders, one for each state from 0 to 3, give one row per label.
            for (int s = 0; s < 4; s++) {
                vos.add(new JSONObject().fluentPut("id", 90 + s).fluentPut("_uid", 1).fluentPut("state", s)
                        .fluentPut("addtime", "2025-03-06 10:00:00").fluentPut("code", "VR" + s).fluentPut("money", "1"));
            }
        }
        RecyclerView rv = start(RechargeRecordAct.class).findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        // Labels are compared in the list's row order.
        assertEquals(Arrays.asList("正在处理", "失败", "已到账"), texts(rv, R.id.state));

        RecyclerView vrv = start(VirtualRechargeOrderListAct.class).findViewById(R.id.recyclerView);
        waitUntil(() -> vrv.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("待审核", "失败", "已审核", "未处理"), texts(vrv, R.id.state));

        RecyclerView crv = start(CodeListAct.class).findViewById(R.id.recyclerView);
        waitUntil(() -> crv.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("未审核", "审核失败", "未启用", "已启用"), texts(crv, R.id.stateTv));
        // Row 2's quota line shows usage 0.00 against no limit.
        assertEquals("额度: 0.00/不限", texts(crv, R.id.useDetailTv).get(2));
    }

    // ---- helpers (CodeTest uses them too) ----

    /** Opens the picker behind the view once its list has arrived and confirms the item at index. */
    static void pick(Activity act, int viewId, int index) {
        // The click is retried inside the wait, because a click made before the list has loaded
        // shows no dialog.
        waitUntil(() -> {
            click(act, viewId);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing();
        });
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(index);
        // Choosing an item only marks it; the positive button applies the choice, and idle lets
        // its effects run.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The text of the view id in each row of the list, as the adapter binds it. */
    static List<String> texts(RecyclerView rv, int id) {
        RecyclerView.Adapter a = rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            // Each item gets a fresh view holder bound off screen, so rows are read without layout
            // or scrolling. A row that lacks the view counts as an empty string.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            TextView tv = h.itemView.findViewById(id);
            out.add(tv == null ? "" : tv.getText().toString());
        }
        return out;
    }

    static String lastToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    JSONObject last(String list) {
        synchronized (server.state()) {
            JSONArray a = server.state().getJSONArray(list);
            // An empty list gives index -1 and the lookup throws. The returned object is the
            // server's own, so later reads see its changes.
            return a.getJSONObject(a.size() - 1);
        }
    }
}
