/*
 * Shows one activity and its reward progress, and lets the user claim the reward. init fills the
 * text and image list from the bean, then requests progress. A claim shows loading and calls
 * receive; on success the progress is fetched again, so the button follows the server's received
 * flag. Both requests use the bean's id.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmenex.R;
import com.dalmenex.adapter.ActivityImgAda;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.ActivityDetailView;
import com.dalmenex.bean.ActivityBean;
import com.dalmenex.bean.ActivityReward;
import com.dalmenex.presenter.ActivityDetailPresenter;
import com.dalmenex.utils.RecyclerViewUtils;

/**
 * One activity, passed from ActivityFrm as the Serializable "bean" (ActivityBean): its text and
 * images, the user's progress towards its reward (activityNowReceive) and the claim (receive).
 */
public class ActivityDetailAct extends BaseMvpAct<ActivityDetailPresenter> implements ActivityDetailView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.rewardTv)
    TextView rewardTv;
    @BindView(R.id.receiveBt)
    Button receiveBt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ActivityBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected ActivityDetailPresenter createPresenter() {
        return (mPresenter = new ActivityDetailPresenter());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // If the "bean" extra is missing this is null, and the next line throws
        // NullPointerException.
        bean = (ActivityBean) getIntent().getSerializableExtra("bean");
        titleTv.setText(bean.getTitle());
        timeTv.setText(String.format("活动时间: %s ~ %s", bean.getStarttime(), bean.getEndtime()));
        contentTv.setText(bean.getContent());
        RecyclerViewUtils.initLinearManage(recyclerView, new ActivityImgAda(bean.getImgs()));
        loading();
        mPresenter.activityNowReceive(bean.getId());
    }

    @OnClick(R.id.receiveBt)
    public void onViewClicked() {
        loading();
        mPresenter.receive(bean.getId());
    }

    @Override
    public void receiveSuccess() {
        showToast("领取成功");
        // Re-querying after a claim lets activityReceive set the button from the server's state
        // instead of changing it locally.
        loading();
        mPresenter.activityNowReceive(bean.getId());
    }

    @Override
    public void activityReceive(ActivityReward data) {
        // For example, money 5, ordercount 3 and minorders 10 give "奖励 5元，今日已完成 3/10 笔".
        rewardTv.setText(String.format("奖励 %s元，今日已完成 %s/%s 笔", data.getMoney(), data.getOrdercount(), data.getMinorders()));
        // Only received 0 enables the button with the claim label; any other value, such as 1,
        // disables it and shows 已领取.
        receiveBt.setEnabled(data.getReceived() == 0);
        receiveBt.setText(data.getReceived() == 0 ? "领取奖励" : "已领取");
    }
}
