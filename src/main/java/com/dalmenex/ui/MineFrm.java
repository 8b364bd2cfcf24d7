/*
 * Profile tab of the home screen. lazyLoad fetches the user info and the purchase-order count, and
 * runs again each time the tab is shown after being hidden. One click handler routes each row to
 * its screen, to the VIP upgrade or to logout. The rates dialog chains two requests before it
 * opens. The count reply is written into MainAct's static counter, and the host activity then
 * recalculates its tab badge, so this fragment has to sit in MainAct.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmenex.R;
import com.dalmenex.adapter.MyFeilvAda;
import com.dalmenex.base.BaseMvpFrm;
import com.dalmenex.base.BaseObservers2;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.MineFrmView;
import com.dalmenex.bean.MyFvBean;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.comm.CommonUtils;
import com.dalmenex.presenter.MineFrmPresenter;
import com.dalmenex.utils.ActivityUtils;
import com.dalmenex.utils.DialogUtils;
import com.dalmenex.utils.PreferenceUtils;
import com.dalmenex.utils.RecyclerViewUtils;
import com.dalmenex.utils.ToastUtils;

import java.util.List;

/**
 * Profile tab: user info, VIP upgrade, rates, logout, the purchase-order count, and one row for
 * each screen that is reached from here.
 */
public class MineFrm extends BaseMvpFrm<MineFrmPresenter> implements MineFrmView {
    @BindView(R.id.userTv)
    TextView userTv;
    @BindView(R.id.czOrderTv)
    TextView czOrderTv;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_frm;
    }

    @Override
    protected MineFrmPresenter createPresenter() {
        return (mPresenter = new MineFrmPresenter());
    }

    /**
     * Nothing to set up here; every request is made from lazyLoad.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void lazyLoad() {
        mPresenter.getUserInfo();
        mPresenter.selectMyCzCount();
    }

    /**
     * Shown again after another tab: the balance and the count may have changed meanwhile.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible reloads; hiding the tab makes no request.
        if (!hidden) {
            lazyLoad();
        }
    }

    /**
     * Each navigation case starts its screen by class alone, with no extras.
     */
    @OnClick({R.id.vipTv, R.id.feilvTv, R.id.logoutTv, R.id.setTv, R.id.myOrderTv, R.id.smallOrderTv, R.id.czOrderTv,
            R.id.rechargeTv, R.id.rechargeKTv, R.id.virtualTv, R.id.rechargeRecordTv, R.id.teamTv, R.id.teamKTv,
            R.id.addCodeTv, R.id.addCodeKTv, R.id.codeListTv, R.id.cashTv, R.id.cashListTv, R.id.marginTv,
            R.id.zhangbianTv, R.id.msgTv, R.id.orderListTv, R.id.bankTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vipTv:
                // There are two upgrade paths. The js flavour upgrades with no input. The other
                // asks for the fund password first, and the break inside the if keeps the js path
                // from reaching the dialog.
                if (CommonUtils.isJs()) {
                    mPresenter.upgradeVip_jiasheng();
                    break;
                }
                DialogUtils.inputDialog("请输入资金密码", getContext(), new DialogUtils.InputListener() {
                    @Override
                    public void inputStr(String str) {
                        // An empty entry only toasts, and the callback returns without sending a
                        // request.
                        if (TextUtils.isEmpty(str)) {
                            ToastUtils.showShort("资金密码不能为空");
                            return;
                        }
                        mPresenter.upgradeVip_yida(str);
                    }
                });
                break;
            case R.id.feilvTv:
                showFvDialog();
                break;
            case R.id.logoutTv:
                // loading() is shown before the request. The presenter's reply lands in loginOut
                // below, which hands off to PreferenceUtils.loginOut.
                loading();
                mPresenter.loginOut();
                break;
            case R.id.setTv:
                ActivityUtils.startActivity(SettingAct.class);
                break;
            case R.id.myOrderTv:
                ActivityUtils.startActivity(MyOrderAct.class);
                break;
            case R.id.smallOrderTv:
                ActivityUtils.startActivity(Small_MyOrderAct.class);
                break;
            case R.id.czOrderTv:
                ActivityUtils.startActivity(MyCzOrderAct.class);
                break;
            case R.id.rechargeTv:
                ActivityUtils.startActivity(RechargeAct.class);
                break;
            case R.id.rechargeKTv:
                ActivityUtils.startActivity(RechargeAct_K.class);
                break;
            case R.id.virtualTv:
                ActivityUtils.startActivity(VirtualRechargeAct.class);
                break;
            case R.id.rechargeRecordTv:
                ActivityUtils.startActivity(RechargeRecordAct.class);
                break;
            case R.id.teamTv:
                ActivityUtils.startActivity(TeamListAct.class);
                break;
            case R.id.teamKTv:
                ActivityUtils.startActivity(TeamListAct_K.class);
                break;
            case R.id.addCodeTv:
                ActivityUtils.startActivity(AddCodeAct.class);
                break;
            case R.id.addCodeKTv:
                ActivityUtils.startActivity(AddCodeAct_K.class);
                break;
            case R.id.codeListTv:
                ActivityUtils.startActivity(CodeListAct.class);
                break;
            case R.id.cashTv:
                ActivityUtils.startActivity(CashMoneyAct.class);
                break;
            case R.id.cashListTv:
                ActivityUtils.startActivity(CashMoneyListAct.class);
                break;
            case R.id.marginTv:
                ActivityUtils.startActivity(MarginAct.class);
                break;
            case R.id.zhangbianTv:
                ActivityUtils.startActivity(ZhangbianAct.class);
                break;
            case R.id.msgTv:
                ActivityUtils.startActivity(MsgAct.class);
                break;
            case R.id.orderListTv:
                ActivityUtils.startActivity(OrderListAct.class);
                break;
            case R.id.bankTv:
                ActivityUtils.startActivity(BankAct.class);
                break;
        }
    }

    /**
     * Rates per channel (myfvinfo, a JSON array) in a list, with the current rate addition
     * (selectFeilvAddition) as the dialog's message.
     */
    private void showFvDialog() {
        // The two requests run one after the other: the rates list first, then the rate addition
        // from inside its success callback. The dialog is built only inside the second success
        // callback, so it needs both replies.
        mPresenter.showMyFvDialog_k(new BaseObservers2<MyFvBean>() {
            @Override
            public void onSuccess(final List<MyFvBean> data) {
                mPresenter.selectFeilvAddition(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String addition) {
                        // A RecyclerView made in code serves as the dialog's view, so the rates
                        // list sits inside the dialog below the addition message.
                        RecyclerView recyclerView = new RecyclerView(getContext());
                        RecyclerViewUtils.initLinearManage(recyclerView, new MyFeilvAda(data));
                        new AlertDialog.Builder(getContext())
                                .setTitle("我的费率")
                                .setMessage(addition)
                                .setView(recyclerView)
                                .setPositiveButton("确定", null)
                                .show();
                    }
                });
            }
        });
    }

    @Override
    public void loginOut() {
        PreferenceUtils.loginOut();
    }

    @Override
    public void getUserInfo(UserDataBean data) {
        // isvip 1 gives the VIP label and any other value the ordinary-agent label; for example,
        // isvip 0 shows 普通代理.
        userTv.setText(String.format("帐号: %s  %s\n推荐码: %s\n余额: %s  保证金: %s", data.getLoginname(),
                data.getIsvip() == 1 ? "VIP" : "普通代理", data.getRecommendcode(), data.getBalance(), data.getBond()));
    }

    @Override
    public void upgradeVip() {
        ToastUtils.showShort("升级成功");
        // User info is reloaded so the VIP label and amounts reflect the upgrade.
        mPresenter.getUserInfo();
    }

    @Override
    public void selectMyCzCountNum(int num) {
        // The count is stored before showCount reads it, so the badge adds this new value to
        // cdOrderCount; for example, 2 here and 1 urgent gives 3. The cast on the next line needs
        // the host activity to be MainAct.
        MainAct.dfOrderCount = num;
        czOrderTv.setText("购入订单(" + num + ")");
        ((MainAct) getActivity()).showCount();
    }
}
