/*
 * Drives AddBankAct against the test backend as user demo and checks what lands in the backend's
 * txBanks (withdrawal) and skBanks (receiving) lists. Most tests fill the form with fill, submit,
 * answer the fund-password dialog through fundPassword, then wait for the screen to finish before
 * reading the stored entry with last or ids. The backend's state is also changed by its request
 * threads, so every read of it here holds the state object's lock. The last test holds io work so
 * that replies reaching destroyed screens are delivered under the base class's crash check.
 */
package com.dalmenex;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalmenex.bean.BankDetailBean;
import com.dalmenex.ui.AddBankAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dalmenex.RechargeTest.lastToast;
import static com.dalmenex.RechargeTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AddBankAct: add a withdrawal (type 0) or receiving (type 1) card, delete a withdrawal card, the form's rules. */
public class CardFormTest extends AppTestBase {

    @Before
    public void login() {
        loginAs("demo");
    }

    @Test
    public void withdrawalCardIsAddedAfterTheFundPassword() {
        // fill leaves the limit empty, which a withdrawal card does not need: this submit succeeds
        // without it.
        AddBankAct act = fill(0);
        click(act, R.id.submit);
        // Withdrawal cards go through the fund-password dialog before anything is sent; the
        // receiving test below submits with no dialog.
        fundPassword("888888");
        waitUntil(act::isFinishing);
        assertEquals("添加成功", lastToast());
        JSONObject b = last("txBanks");
        // The province picked at index 4 arrives as provincialid 5, while the name, number, bank
        // and branch arrive as their text.
        assertEquals(Arrays.asList("张三", "6222000011112222", "招商银行", "南山支行", 5),
                Arrays.asList(b.get("name"), b.get("bankcard"), b.get("bank"), b.get("banksite"), b.get("provincialid")));
    }

    @Test
    public void receivingCardSendsItsLimitAndSizeType() {
        AddBankAct act = fill(1);
        // The limit arrives as the string "30000", and checking the big radio button sends
        // isbigsmall 2.
        type(act, R.id.maxQuotaEt, "30000");
        ((RadioButton) act.findViewById(R.id.rbBig)).setChecked(true);
        click(act, R.id.submit);
        waitUntil(act::isFinishing);
        JSONObject b = last("skBanks");
        assertEquals(Arrays.asList("6222000011112222", "招商银行", "30000", 2),
                Arrays.asList(b.get("bankcard"), b.get("bank"), b.get("limitamount"), b.get("isbigsmall")));
    }

    @Test
    public void withdrawalCardIsDeletedWithTheFundPassword() {
        // Index 0 is the seeded card with id 1; tapping rightTv on the opened card deletes it,
        // leaving ids 2 and 3.
        AddBankAct act = openCard(0);
        click(act, R.id.rightTv);
        fundPassword("888888");
        waitUntil(act::isFinishing);
        assertEquals("删除成功", lastToast());
        assertEquals(Arrays.asList(2, 3), ids("txBanks"));
    }

    @Test
    public void formAsksForTheFirstEmptyFieldAndSendsNothing() {
        AddBankAct act = start(AddBankAct.class, intent(1));
        // Each submit toasts the first empty field, in the order name, number, bank, province,
        // branch, limit; filling that field moves the message on to the next one.
        expect(act, "请输入持卡人姓名");
        type(act, R.id.nameEt, "张三");
        expect(act, "请输入银行卡号");
        type(act, R.id.numEt, "6222000011112222");
        expect(act, "请选择银行");
        pick(act, R.id.bankEt, 5);
        expect(act, "请选择省份");
        pick(act, R.id.provinciaTv, 4);
        expect(act, "请输入开户支行");
        type(act, R.id.banksiteEt, "南山支行");
        expect(act, "请输入限额");
        // The seeded receiving cards 11, 12 and 13 are unchanged and the screen is still open, so
        // no card was sent.
        assertEquals(Arrays.asList(11, 12, 13), ids("skBanks"));
        assertFalse(act.isFinishing());
    }

    @Test
    public void emptyOrWrongFundPasswordChangesNoCard() {
        AddBankAct act = fill(0);
        click(act, R.id.submit);
        // An empty password is refused on the device, so its toast is there at once; the wrong
        // password needs the backend's reply, hence waitToast.
        fundPassword("");
        assertEquals("请输入资金密码", lastToast());
        click(act, R.id.submit);
        fundPassword("111111");
        waitToast("资金密码错误");

        // Clearing toasts makes the next waitToast wait for a fresh refusal instead of matching
        // the one already shown.
        ShadowToast.reset();
        AddBankAct card = openCard(0);
        click(card, R.id.rightTv);
        fundPassword("111111");
        waitToast("资金密码错误");
        assertEquals(Arrays.asList(1, 2, 3), ids("txBanks"));
        assertFalse(act.isFinishing() || card.isFinishing());
    }

    @Test
    public void repliesAfterTheFormIsClosedAreDropped() {
        AddBankAct add = fill(0);
        AddBankAct card = openCard(0);
        // The two screens above have already loaded; only work started after this point, including
        // the third screen's option lists, is held.
        TestScheduler io = holdIo();
        // the option lists, an added and a deleted card: each reply comes after its screen closed
        AddBankAct options = start(AddBankAct.class, intent(1));
        click(add, R.id.submit);
        fundPassword("888888");
        click(card, R.id.rightTv);
        fundPassword("888888");
        // The screens are destroyed before their replies arrive; an error thrown while delivering
        // those replies would fail the crash check in stopServer.
        release(io, options, add, card);
        // The backend still applied both requests: card 1 is gone and the new card is appended at
        // the end, so only the first two ids are compared.
        assertEquals(Arrays.asList(2, 3), ids("txBanks").subList(0, 2));
        assertEquals("张三", last("txBanks").getString("name"));
    }

    private static Intent intent(int type) {
        // The type extra picks the form: 0 for a withdrawal card, 1 for a receiving card.
        return new Intent(RuntimeEnvironment.getApplication(), AddBankAct.class).putExtra("type", type);
    }

    /** Fills every field of the form but the limit, picking 招商银行 and 广东. */
    private static AddBankAct fill(int type) {
        AddBankAct act = start(AddBankAct.class, intent(type));
        type(act, R.id.nameEt, "张三");
        type(act, R.id.numEt, "6222000011112222");
        pick(act, R.id.bankEt, 5);
        pick(act, R.id.provinciaTv, 4);
        // The tests' expected values rely on bank index 5 and province index 4 showing these
        // names.
        assertEquals("招商银行 广东", text(act, R.id.bankEt) + " " + text(act, R.id.provinciaTv));
        type(act, R.id.banksiteEt, "南山支行");
        return act;
    }

    /** Opens the backend's card at this index as a list row does. */
    private AddBankAct openCard(int index) {
        String json;
        synchronized (server.state()) {
            // The card is taken as JSON text, so the screen gets its own parsed bean rather than
            // the backend's live object.
            json = server.state().getJSONArray("txBanks").getString(index);
        }
        return start(AddBankAct.class, intent(0).putExtra("bean", JSON.parseObject(json, BankDetailBean.class)));
    }

    /** Types into DialogUtils.inputDialog and taps its 确定. */
    private static void fundPassword(String pwd) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog must be open and titled for the fund password, so a missing prompt
        // fails here instead of text being typed into some other dialog.
        assertTrue(d.isShowing());
        assertEquals("请输入资金密码", shadowOf(d).getTitle().toString());
        ((EditText) shadowOf(d).getView()).setText(pwd);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posts, so the tests can read toasts right
        // after.
        idle();
    }

    private static void expect(AddBankAct act, String toast) {
        click(act, R.id.submit);
        assertEquals(toast, lastToast());
    }

    private JSONObject last(String list) {
        synchronized (server.state()) {
            JSONArray a = server.state().getJSONArray(list);
            // The newest entry is the one appended last.
            return a.getJSONObject(a.size() - 1);
        }
    }

    private List<Integer> ids(String list) {
        List<Integer> out = new ArrayList<>();
        synchronized (server.state()) {
            // Only ids are collected, so the tests compare which cards exist regardless of their
            // other fields.
            for (Object o : server.state().getJSONArray(list)) out.add(((JSONObject) o).getIntValue("id"));
        }
        return out;
    }
}
