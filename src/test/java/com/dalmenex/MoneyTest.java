/*
 * Covers withdrawals, bond and balance moves, the withdrawal list and the card state labels as
 * user demo, starting from a balance of 20000.00 and a bond of 5000.00. cashScreen and
 * marginScreen wait for each screen's first replies; withdraw fills the cash form, which takes the
 * password as a field, while the margin buttons ask for it in a dialog answered by enterPassword.
 * Each move is checked on screen and in the backend's user record or its cashRecords list, which
 * starts with one record.
 */
package com.dalmenex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalmenex.adapter.BankAda_sk;
import com.dalmenex.bean.BankDetailBean;
import com.dalmenex.ui.CashMoneyAct;
import com.dalmenex.ui.CashMoneyListAct;
import com.dalmenex.ui.MarginAct;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import static com.dalmenex.RechargeTest.lastToast;
import static com.dalmenex.RechargeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MoneyTest extends AppTestBase {

    @Before
    public void login() {
        loginAs("demo");
    }

    @Test
    public void withdrawToASavedCard() {
        CashMoneyAct act = cashScreen();
        assertEquals("20000.00", text(act, R.id.balanceTv));
        // Card index 1 is the saved 招商银行 card; the record keeps 98.00 of the 100 taken from the
        // balance, so the fee is 2.00.
        withdraw(act, 1, "100", "888888"); // 招商银行
        waitUntil(act::isFinishing);
        assertEquals("提现申请已提交", lastToast());
        assertEquals("19900.00", server.user("demo").getString("balance"));
        JSONObject rec = lastCash();
        assertEquals(Arrays.asList("招商银行", "6214831234567890", "98.00"),
                Arrays.asList(rec.getString("bank"), rec.getString("qkcode"), rec.getString("money")));
    }

    @Test
    public void withdrawToATypedCardAndItsRecordIsListed() {
        CashMoneyAct act = cashScreen();
        ((Spinner) act.findViewById(R.id.cardSp)).setSelection(3);
        idle();
        type(act, R.id.bankNameEt, "交通银行");
        type(act, R.id.bankCardEt, "6222600012345678");
        type(act, R.id.qkNameEt, "张三");
        type(act, R.id.bankSiteEt, "南山支行");
        withdraw(act, 3, "300", "888888");
        waitUntil(act::isFinishing);
        // Taking 300 leaves 19700.00 of the 20000.00.
        assertEquals("19700.00", server.user("demo").getString("balance"));
        assertEquals("张三", lastCash().getString("qkname"));

        // 20 older records: the list's first page holds 20, load-more brings page 2
        synchronized (server.state()) {
            JSONArray recs = server.state().getJSONArray("cashRecords");
            for (int i = 0; i < 20; i++) {
                JSONObject r = JSON.parseObject(recs.getJSONObject(0).toJSONString());
                recs.add(r.fluentPut("id", 100 + i).fluentPut("addtime", "2025-01-01 10:00:00"));
            }
        }
        CashMoneyListAct list = start(CashMoneyListAct.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The first page holds 20 rows, with the withdrawal just made at the top.
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        // The tail digits are the last four of 6222600012345678.
        assertEquals("交通银行(尾号5678)", texts(rv, R.id.bankTv).get(0));
        // the amount asked, the fee, and what arrives
        assertEquals(Arrays.asList("300.0元", "2.00元", "298.00元"), Arrays.asList(texts(rv, R.id.withMoney).get(0),
                texts(rv, R.id.poundage).get(0), texts(rv, R.id.account).get(0)));
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Load-more appends page 2 with the remaining two records; above, 300 less the 2.00 fee
        // gives 298.00.
        waitUntil(() -> rv.getAdapter().getItemCount() == 22);
        assertEquals("2025-03-02 18:00:00", texts(rv, R.id.time).get(21)); // the seed's record, on page 2
    }

    @Test
    public void bondAndBalanceMovesTakeTheFundPassword() {
        MarginAct act = marginScreen();
        type(act, R.id.moneyEt, "500");
        click(act, R.id.toBondBt);
        enterPassword("888888");
        // 500 moves from balance to bond: 5000.00 becomes 5500.00, 20000.00 becomes 19500.00, and
        // the amount field is cleared on success.
        waitUntil(() -> "5500.00".equals(text(act, R.id.bondTv)));
        assertEquals("19500.00", text(act, R.id.balanceTv));
        assertEquals("", text(act, R.id.moneyEt));

        type(act, R.id.moneyEt, "200");
        click(act, R.id.toBalanceBt);
        enterPassword("888888");
        // Moving 200 back gives a bond of 5300.00 and a balance of 19700.00, and the backend's
        // record must match both.
        waitUntil(() -> "5300.00".equals(text(act, R.id.bondTv)));
        assertEquals("19700.00", text(act, R.id.balanceTv));
        JSONObject u = server.user("demo");
        assertEquals(Arrays.asList("19700.00", "5300.00"), Arrays.asList(u.getString("balance"), u.getString("bond")));
    }

    @Test
    public void refusedMovesShowTheBackendsMessageAndChangeNothing() {
        CashMoneyAct act = cashScreen();
        // 50000 is more than the balance, so the backend refuses it and the screen stays open.
        withdraw(act, 0, "50000", "888888");
        waitToast("余额不足");
        assertFalse(act.isFinishing());

        MarginAct m = marginScreen();
        type(m, R.id.moneyEt, "100");
        click(m, R.id.toBondBt);
        enterPassword("000000");
        waitToast("资金密码错误");
        // A refused move keeps the typed amount, and neither the balance nor the bond changes.
        assertEquals("100", text(m, R.id.moneyEt));
        JSONObject u = server.user("demo");
        assertEquals(Arrays.asList("20000.00", "5000.00"), Arrays.asList(u.getString("balance"), u.getString("bond")));
        // Still only the seed record: neither refusal wrote one.
        assertEquals(1, server.state().getJSONArray("cashRecords").size());
    }

    @Test
    public void withdrawFormReportsTheFirstEmptyField() {
        CashMoneyAct act = cashScreen();
        ((Spinner) act.findViewById(R.id.cardSp)).setSelection(3);
        idle();
        // With the typed card chosen, each submit names the first empty field in this order, and
        // typing "1" into it moves on to the next.
        String[] msgs = {"请输入开户银行", "请输入银行卡号", "请输入开户姓名", "请输入开户网点", "请输入提现金额", "请输入资金密码"};
        int[] ids = {R.id.bankNameEt, R.id.bankCardEt, R.id.qkNameEt, R.id.bankSiteEt, R.id.moneyEt, R.id.zjpwdEt};
        for (int i = 0; i < msgs.length; i++) {
            click(act, R.id.submit);
            assertEquals(msgs[i], lastToast());
            type(act, ids[i], "1");
        }
        // a saved card needs no card fields
        ((Spinner) act.findViewById(R.id.cardSp)).setSelection(0);
        // An empty bank name no longer matters once a saved card is chosen, so the first complaint
        // is the amount.
        type(act, R.id.bankNameEt, "");
        type(act, R.id.moneyEt, "");
        click(act, R.id.submit);
        assertEquals("请输入提现金额", lastToast());

        MarginAct m = marginScreen();
        click(m, R.id.toBondBt);
        // The margin form refuses an empty amount, and no balance or record changes.
        assertEquals("请输入金额", lastToast());
        assertEquals(1, server.state().getJSONArray("cashRecords").size());
        assertEquals("20000.00", server.user("demo").getString("balance"));
    }

    @Test
    public void stateLabelsOfWithdrawalsAndReceivingCards() {
        synchronized (server.state()) {
            JSONArray recs = server.state().getJSONArray("cashRecords");
            for (int s = 0; s < 4; s++) {
                // The four copies differ only in id, a state from 0 to 3 and a three-digit card
                // number.
                recs.add(JSON.parseObject(recs.getJSONObject(0).toJSONString()).fluentPut("id", 50 + s).fluentPut("state", s)
                        .fluentPut("qkcode", "123"));
            }
        }
        CashMoneyListAct list = start(CashMoneyListAct.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        // With the seed record that makes five rows; the first four show one state label each, one
        // of them empty.
        assertEquals(Arrays.asList("", "失败", "已出款", "正在出款"), texts(rv, R.id.state).subList(0, 4));
        // a card number of under four digits is shown whole
        assertEquals("中国工商银行(尾号123)", texts(rv, R.id.bankTv).get(0));

        // The receiving cards are parsed into beans, so edited copies can be shown without
        // changing the backend.
        List<BankDetailBean> cards = JSON.parseArray(server.state().getJSONArray("skBanks").toJSONString(), BankDetailBean.class);
        // Card 2 gets isenable 2 while open, and an unedited copy of it is appended, so the four
        // rows cover four labels.
        cards.get(2).setIsenable(2);
        cards.get(2).setIsopen(1);
        cards.add(JSON.parseObject(server.state().getJSONArray("skBanks").getJSONObject(2).toJSONString(), BankDetailBean.class));
        // Reusing the list's RecyclerView shows BankAda_sk's rows without opening another screen.
        rv.setAdapter(new BankAda_sk(cards));
        assertEquals(Arrays.asList("已启用", "未启用", "审核失败", "未审核"), texts(rv, R.id.stateTv));
        // The first card shows its used amount over its limit.
        assertEquals("额度: 1200.00/50000", texts(rv, R.id.useDetailTv).get(0));
        assertEquals("卡号: 中国银行(尾号6789)", texts(rv, R.id.accountTv).get(0));
    }

    private static CashMoneyAct cashScreen() {
        CashMoneyAct act = start(CashMoneyAct.class);
        // The spinner's four entries and the balance come from separate replies, so both are
        // awaited.
        waitUntil(() -> ((Spinner) act.findViewById(R.id.cardSp)).getCount() == 4 && !text(act, R.id.balanceTv).isEmpty());
        return act;
    }

    private static MarginAct marginScreen() {
        MarginAct act = start(MarginAct.class);
        // The bond field is filled once the screen's first reply is in.
        waitUntil(() -> "5000.00".equals(text(act, R.id.bondTv)));
        return act;
    }

    private static void withdraw(CashMoneyAct act, int card, String money, String pwd) {
        ((Spinner) act.findViewById(R.id.cardSp)).setSelection(card);
        type(act, R.id.moneyEt, money);
        type(act, R.id.zjpwdEt, pwd);
        click(act, R.id.submit);
    }

    /** Types into the presenter's password dialog and presses 确定 (delivered through a Handler). */
    private static void enterPassword(String pwd) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(pwd);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private JSONObject lastCash() {
        synchronized (server.state()) {
            JSONArray a = server.state().getJSONArray("cashRecords");
            // The newest record is the one appended last.
            return a.getJSONObject(a.size() - 1);
        }
    }
}
