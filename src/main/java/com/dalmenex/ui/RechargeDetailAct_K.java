/*
 * Shows a single recharge order passed in through the intent extras and lets the user cancel it.
 * init reads a serializable RechargeBean_K under the key "bean" and fills in the payee bank name,
 * bank address, card, payee name, amount and payer name. If the extras or the bean are missing,
 * the screen closes. The submit button asks RechargeDetailPresenter to cancel the order by its id.
 * On success the presenter calls cancelSuccess, which shows a toast and closes the screen.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.RechargeBean_K;
import com.dalmenex.base.view.RechargeDetailView;
import com.dalmenex.utils.ToastUtils;

public class RechargeDetailAct_K extends BaseMvpAct<RechargeDetailPresenter> implements RechargeDetailView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.banknameTv)
    TextView banknameTv;
    @BindView(R.id.banksiteTv)
    TextView banksiteTv;
    @BindView(R.id.bankcardTv)
    TextView bankcardTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.paynameTv)
    TextView paynameTv;
    @BindView(R.id.notice)
    MarqueeView noticeTv;

    /**
     * The order being shown. It is set in init, and onViewClicked later reads its order id.
     */
    private RechargeBean_K bean;
    @Override
    protected int getLayoutId() {
        return R.layout.recharge_detail_act;
    }

    @Override
    protected void initImmersionBar() {
        // Draws dark status-bar icons over content that is not inset for the system bars, and uses
        // a white navigation bar with dark icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true).navigationBarColor("#ffffff").navigationBarDarkIcon(true).init();
    }

    @Override
    protected RechargeDetailPresenter createPresenter() {
        // Stores the new presenter in mPresenter as well as returning it; onViewClicked calls it
        // through mPresenter.
        return (mPresenter = new RechargeDetailPresenter());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("充值订单");
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no order to show, so the activity exits before any field is
        // read.
        if (null == bundle) {
            exitAct();
            return;
        }
        noticeTv.setContent("请仔细核对订单信息,并使用付款人名字的银行卡支付,如有问题请及时反馈!");
        bean = (RechargeBean_K) bundle.getSerializable("bean");
        // A missing or null "bean" extra also closes the screen, so the setText calls below always
        // have an order.
        if (null == bean) {
            exitAct();
            return;
        }
        banknameTv.setText(bean.getSkbankname());
        banksiteTv.setText(bean.getSkbankaddress());
        bankcardTv.setText(bean.getSkcard());
        nameTv.setText(bean.getSkname());
        // The amount gets a yuan-sign prefix and a space, so a money value of 100 is shown as "¥
        // 100".
        moneyTv.setText("¥ " + bean.getMoney());
        paynameTv.setText(bean.getPayername());

    }


    @OnClick(R.id.submit)
    public void onViewClicked(View view) {
        // Sends the cancel request for the order loaded in init. The result comes back through
        // cancelSuccess.
        mPresenter.cancelCzOrder(bean.getOrderid());
    }

    @Override
    public void cancelSuccess() {
        // Reached only when the server accepts the cancel. The toast confirms it and the detail
        // screen closes.
        ToastUtils.showShort("取消成功");
        exitAct();
    }
}
