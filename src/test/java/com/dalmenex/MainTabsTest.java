/*
 * Signs in as demo, opens MainAct, and switches tabs with tab, which taps a tab and returns the
 * now visible fragment of the given class. Fragment text is read through frmText, and each check
 * waits for the io replies that fill the views. The upgrade test answers the fund-password dialog
 * with enterPassword and then checks the backend's user record.
 */
package com.dalmenex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmenex.ui.ActivityFrm;
import com.dalmenex.ui.BankFrm;
import com.dalmenex.ui.MainAct;
import com.dalmenex.ui.MineFrm;
import com.dalmenex.ui.MsgAct;
import com.dalmenex.ui.StatFrm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static com.dalmenex.RechargeTest.lastToast;
import static com.dalmenex.RechargeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainAct's four tabs with the backend's data, a Mine row, and the VIP upgrade. */
public class MainTabsTest extends AppTestBase {

    @Before
    public void session() {
        loginAs("demo");
        // These counters are statics that outlive a test in one JVM; the Mine tab test expects 1
        // after its own load.
        MainAct.dfOrderCount = 0;
        MainAct.cdOrderCount = 0;
    }

    @Test
    public void statActivityAndBankTabsShowTheBackendsData() {
        MainAct act = start(MainAct.class);
        StatFrm stat = tab(act, R.id.tab0, StatFrm.class);
        // The user text and the stats text come from separate replies, so both must be filled
        // before checking.
        waitUntil(() -> !frmText(stat, R.id.userTv).isEmpty() && !frmText(stat, R.id.statTv).isEmpty());
        assertEquals("帐号: demo\n余额: 20000.00\n保证金: 5000.00", frmText(stat, R.id.userTv));
        // Only the end of the stats text is compared.
        assertTrue(frmText(stat, R.id.statTv).endsWith("累计订单: 2笔  金额: 1100.00  收益: 28.30"));

        ActivityFrm af = tab(act, R.id.tab1, ActivityFrm.class);
        // Switching tabs hides the previous fragment rather than removing it.
        assertTrue(stat.isHidden());
        RecyclerView arv = af.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> arv.getAdapter().getItemCount() > 0);
        // the ended activity is not listed
        assertEquals(Arrays.asList("新人首单奖励", "每日完成3笔订单奖励"), texts(arv, R.id.titleTv));

        BankFrm bf = tab(act, R.id.tab2, BankFrm.class);
        RecyclerView tx = bf.getView().findViewById(R.id.txList);
        RecyclerView sk = bf.getView().findViewById(R.id.skList);
        waitUntil(() -> tx.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("6217001234567890999", "6214831234567890", "6222021234567890123"), texts(tx, R.id.num));
        // The receiving tab hides the withdrawal list and loads its own.
        click(act, R.id.skTab);
        waitUntil(() -> sk.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, tx.getVisibility());
        assertEquals(Arrays.asList("卡号: 兴业银行(尾号7890)", "卡号: 中国农业银行(尾号2101)", "卡号: 中国银行(尾号6789)"),
                texts(sk, R.id.accountTv));
    }

    @Test
    public void mineTabShowsUserAndPurchaseCountAndOpensARow() {
        MainAct act = start(MainAct.class);
        MineFrm mine = tab(act, R.id.tab3, MineFrm.class);
        // The purchase count arrives separately; the bracket shows that it is in.
        waitUntil(() -> !frmText(mine, R.id.userTv).isEmpty() && frmText(mine, R.id.czOrderTv).contains("("));
        assertEquals("帐号: demo  普通代理\n推荐码: 100001\n余额: 20000.00  保证金: 5000.00", frmText(mine, R.id.userTv));
        assertEquals("购入订单(1)", frmText(mine, R.id.czOrderTv));
        assertEquals(1, MainAct.dfOrderCount);
        // The same count appears on the Mine tab's label.
        assertEquals("我的(1)", text(act, R.id.tab3));
        click(act, R.id.msgTv);
        assertEquals(MsgAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void upgradeVipWithTheFundPassword() {
        MainAct act = start(MainAct.class);
        MineFrm mine = tab(act, R.id.tab3, MineFrm.class);
        waitUntil(() -> frmText(mine, R.id.userTv).contains("普通代理"));
        click(act, R.id.vipTv);
        // An empty password is refused on the device, before anything is sent.
        enterPassword("");
        assertEquals("资金密码不能为空", lastToast());
        click(act, R.id.vipTv);
        enterPassword("888888");
        waitUntil(() -> frmText(mine, R.id.userTv).contains("VIP"));
        assertEquals("升级成功", lastToast());
        assertEquals(1, server.user("demo").getIntValue("isvip"));
        // The upgrade costs 100 here: 20000.00 becomes 19900.00.
        assertEquals("19900.00", server.user("demo").getString("balance"));
    }

    /** Taps the tab and gives its fragment. */
    static <F extends Fragment> F tab(MainAct act, int tabId, Class<F> cls) {
        click(act, tabId);
        // Hidden fragments stay in the manager, so only a visible instance of the class is
        // returned.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return cls.cast(f);
            }
        }
        // No visible fragment of the class means the tap did not switch to that tab.
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    static String frmText(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static void enterPassword(String pwd) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(pwd);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the button posts, so its toast and request have started before the
        // caller checks them.
        idle();
    }
}
