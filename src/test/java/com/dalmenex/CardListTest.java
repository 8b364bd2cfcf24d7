/*
 * Opens the withdrawal card list and a receiving card's detail screen as user demo, and checks
 * their rows and states against the backend's data. A list row opens AddBankAct with that row's
 * bean, and the detail screen's buttons change the backend's skBanks entry, which the test then
 * reads back directly.
 */
package com.dalmenex;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmenex.bean.BankDetailBean;
import com.dalmenex.ui.AddBankAct;
import com.dalmenex.ui.BankAct;
import com.dalmenex.ui.BankDetailAct_sk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.dalmenex.RechargeTest.lastToast;
import static com.dalmenex.RechargeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CardListTest extends AppTestBase {

    @Test
    public void withdrawalCardListShowsTheCardsAndOpensOne() {
        loginAs("demo");
        BankAct act = start(BankAct.class);
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        // The rows come from an io reply, so the test waits for all three.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("中国建设银行", "招商银行", "中国工商银行"), texts(rv, R.id.bankName));
        assertEquals("6214831234567890", texts(rv, R.id.num).get(1));
        // The second row is the card with id 2, which reaches AddBankAct as the bean extra.
        rv.getChildAt(1).performClick();
        Intent next = nextStarted();
        assertEquals(AddBankAct.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((BankDetailBean) next.getSerializableExtra("bean")).getId());
    }

    @Test
    public void receivingCardSwitchesOnAndOffThenIsDeleted() {
        loginAs("demo");
        // This is the backend's own object in skBanks, not a copy, so its isopen field shows each
        // change the button makes.
        JSONObject card = skBank(12);
        BankDetailBean bean = JSON.parseObject(card.toJSONString(), BankDetailBean.class);
        BankDetailAct_sk act = start(BankDetailAct_sk.class,
                new Intent(RuntimeEnvironment.getApplication(), BankDetailAct_sk.class).putExtra("bean", bean));
        assertEquals("0.00/不限", text(act, R.id.quotaTv));
        assertEquals("启用", text(act, R.id.openBt));
        // The label names the next action: 启用 while the card is off, 停用 once it is on.
        click(act, R.id.openBt);
        waitUntil(() -> "停用".equals(text(act, R.id.openBt)));
        assertEquals(1, card.getIntValue("isopen"));
        assertEquals("操作成功", lastToast());
        click(act, R.id.openBt);
        waitUntil(() -> "启用".equals(text(act, R.id.openBt)));
        assertEquals(0, card.getIntValue("isopen"));

        click(act, R.id.deleteBt);
        waitUntil(act::isFinishing);
        assertEquals("删除成功", lastToast());
        // skBank returns null when no entry has the id, so this shows the card left the backend's
        // list.
        assertNull(skBank(12));
    }

    private JSONObject skBank(int id) {
        synchronized (server.state()) {
            for (Object o : server.state().getJSONArray("skBanks")) {
                if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
            }
            return null;
        }
    }
}
