/*
 * Checks the two team-list screens and their rate editors against the backend state. A list loads
 * demo's agents, the filter popup reloads it, and a row opens an editor for a result. After the
 * editor finishes with result code 0x5061, the new rates are read straight from the agent's _rates
 * array. That result is then handed back to the list, which should reload and show the new value.
 */
package com.dalmenex;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalmenex.ui.AgentFvEditAct;
import com.dalmenex.ui.AgentFvEditAct_K;
import com.dalmenex.ui.TeamListAct;
import com.dalmenex.ui.TeamListAct_K;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dalmenex.RechargeTest.texts;
import static com.dalmenex.SaleOrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Team lists and the rate edit: TeamListAct + AgentFvEditAct, TeamListAct_K + AgentFvEditAct_K. */
public class TeamTest extends AppTestBase {

    @Before
    public void login() {
        loginAs("demo");
    }

    @Test
    public void searchReloadsWithTheDatesAndARowEditsTheRates() {
        TeamListAct act = start(TeamListAct.class);
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        // Three agents are loaded for demo before any filter is applied.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("agent01", "agent02", "agent03"), texts(rv, R.id.orderNoTv));
        // from 2000-01-01 agent01's sale of yesterday counts too (today alone is at most 1000)
        click(act, R.id.search);
        filter(act, "2000-01-01", "");
        // Only row 0's money is checked after the reload; the wait fails if the list kept its
        // earlier total.
        waitUntil(() -> "3000.00".equals(texts(rv, R.id.todayMoney).get(0)));

        row(rv, 0).performClick();
        // The row starts the editor for a result. Its intent is reused to build the editor and
        // later to answer the list.
        ShadowActivity.IntentForResult req = shadowOf(act).getNextStartedActivityForResult();
        AgentFvEditAct edit = start(AgentFvEditAct.class, req.intent);
        // The editor opens with the agent's current rate filled in.
        assertEquals("2.0", text(edit, R.id.wxFvEt));
        type(edit, R.id.wxFvEt, "2.2");
        type(edit, R.id.zfbFvEt, "2.3");
        type(edit, R.id.bankFvEt, "1.7");
        click(edit, R.id.submit);
        waitUntil(edit::isFinishing);
        assertEquals(0x5061, shadowOf(edit).getResultCode());
        // rates returns values in argument order, so channels 1, 9 and 2 must match the three
        // typed values in that order.
        assertEquals(Arrays.asList(2.2, 2.3, 1.7), rates("agent01", 1, 9, 2));
        // Handing back the result code makes the list reload, and row 0 then shows the new rate
        // with a percent sign.
        shadowOf(act).receiveResult(req.intent, 0x5061, null);
        waitUntil(() -> "2.2%".equals(texts(rv, R.id.orderFromTv).get(0)));
    }

    @Test
    public void kListEditsTheTappedChannelRateAndFiltersByName() {
        TeamListAct_K act = start(TeamListAct_K.class);
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        // Each agent row holds its own channel list. Row 1 of it is the second channel, whose
        // update button opens the editor for that channel alone.
        RecyclerView channels = row(rv, 0).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("微信", "支付宝", "银联转卡", "数字人民币"), texts(channels, R.id.qudaoNameTv));
        row(channels, 1).findViewById(R.id.updateBt).performClick();
        ShadowActivity.IntentForResult req = shadowOf(act).getNextStartedActivityForResult();
        AgentFvEditAct_K edit = start(AgentFvEditAct_K.class, req.intent);
        // The editor shows the channel name, the parent's rate and the agent's current rate.
        assertEquals(Arrays.asList("支付宝", "2.6", "2.1"),
                Arrays.asList(text(edit, R.id.qudaoTv), text(edit, R.id.fatherFvTv), text(edit, R.id.fvEt)));
        type(edit, R.id.fvEt, "2.4");
        click(edit, R.id.submit);
        waitUntil(edit::isFinishing);
        assertEquals(0x5061, shadowOf(edit).getResultCode());
        // Only channel 9, the tapped one, takes the new 2.4; channel 1 keeps 2.0.
        assertEquals(Arrays.asList(2.0, 2.4), rates("agent01", 1, 9));
        shadowOf(act).receiveResult(req.intent, 0x5061, null);
        waitUntil(() -> "用户费率： 2.4".equals(texts(row(rv, 0).findViewById(R.id.recyclerView), R.id.contentTv1).get(1)));

        click(act, R.id.search);
        // The name filter narrows the list to the one matching agent.
        filter(act, "2000-01-01", "agent02");
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("agent02", texts(rv, R.id.accountTv).get(0));
    }

    /** Fills the open ZhangbianPopup (start date, name) and taps its 确定. */
    private static void filter(Activity act, String start, String name) {
        // The popup is taken to be the last view added to the window manager, so only the newest
        // root is searched.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(act.getWindowManager())).getViews();
        List<TextView> tv = new ArrayList<>();
        // Text views are collected depth-first in layout order, which gives the fixed positions
        // used below.
        collect(views.get(views.size() - 1), tv);
        // 开始日期, start, 结束日期, end, 名称, name, 确定
        tv.get(1).setText(start);
        // The end date at position 3 is left as it is.
        tv.get(5).setText(name);
        tv.get(6).performClick();
        idle();
    }

    /**
     * Adds v before its children, so an outer TextView comes before any nested ones. Groups that
     * are not text views are only walked.
     */
    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Collects feilv from each _rates entry whose zyqdid matches, looping over the requested ids
     * in turn, so output follows argument order. An id with no entry adds nothing, and an id with
     * several entries adds each. The read holds the state lock.
     */
    private List<Double> rates(String user, int... channels) {
        List<Double> out = new ArrayList<>();
        synchronized (server.state()) {
            for (int q : channels) {
                for (Object o : server.user(user).getJSONArray("_rates")) {
                    if (((JSONObject) o).getIntValue("zyqdid") == q) out.add(((JSONObject) o).getDouble("feilv"));
                }
            }
        }
        return out;
    }
}
