package com.dalmenex.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.comm.TcpSocketUtils;
import com.dalmenex.event.CommEvent;
import com.dalmenex.presenter.DefalutPresenter;
import com.dalmenex.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Home after login: four tabs (StatFrm, ActivityFrm, BankFrm, MineFrm) kept in the container and
 * switched with show/hide; each fragment is added on its first selection. Holds the pending order
 * counters and runs the TCP push connection while it lives.
 */
public class MainAct extends BaseMvpAct<DefalutPresenter> {
    /**
     * Purchase orders still to handle (set by MineFrm from selectMyCzCount) and urgent sale orders;
     * the order presenters decrement them and post a CommEvent.
     */
    public static int dfOrderCount;
    public static int cdOrderCount;

    @BindViews({R.id.tab0, R.id.tab1, R.id.tab2, R.id.tab3})
    List<TextView> tabs;

    private Fragment[] frms = {new StatFrm(), new ActivityFrm(), new BankFrm(), new MineFrm()};
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.main_act;
    }

    @Override
    protected DefalutPresenter createPresenter() {
        mPresenter = new DefalutPresenter();
        return mPresenter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Every login path stores the session; SmsAct's check does not load it, so it is loaded
        // here for the token the requests and the push login send.
        PreferenceUtils.initAccountInfo();
        TcpSocketUtils.getInstance().start();
        EventBus.getDefault().register(this);
        select(0);
    }

    @OnClick({R.id.tab0, R.id.tab1, R.id.tab2, R.id.tab3})
    public void onViewClicked(View view) {
        select(tabs.indexOf(view));
    }

    private void select(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(frms[current]);
        }
        if (frms[index].isAdded()) {
            ft.show(frms[index]);
        } else {
            ft.add(R.id.container, frms[index]);
        }
        ft.commit();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(ContextCompat.getColor(this, i == index ? R.color.news : R.color.textcolor1));
        }
        current = index;
    }

    /**
     * The Mine tab shows the sum of both counters when there is anything to handle.
     */
    public void showCount() {
        int count = dfOrderCount + cdOrderCount;
        tabs.get(3).setText(count > 0 ? "我的(" + count + ")" : "我的");
    }

    /**
     * The order screens post CommEvents after changing the counters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommEvent event) {
        showCount();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        TcpSocketUtils.getInstance().stop();
        super.onDestroy();
    }
}
