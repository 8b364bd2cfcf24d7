/*
 * Reads the serializable order passed in the "bean" extra and copies its code, add time, currency
 * name, wallet name and money into the labels. Without the extra, the activity closes itself
 * before setting any of the order labels.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.bean.VirtualRechargeOrderDM;
import com.dalmenex.presenter.DefalutPresenter;

/**
 * Shows the virtual recharge order that VirtualRechargeAct has just submitted ("bean" extra).
 */
public class VirtualRechargeOrderAct extends BaseMvpAct<DefalutPresenter> {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.codeTv)
    TextView codeTv;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.currencyTv)
    TextView currencyTv;
    @BindView(R.id.wallerTv)
    TextView wallerTv;
    @BindView(R.id.moneyTv)
    TextView moneyTv;

    @Override
    protected int getLayoutId() {
        return R.layout.virtual_recharge_order_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected DefalutPresenter createPresenter() {
        return mPresenter = new DefalutPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("充值订单");
        // getSerializableExtra returns null when the extra is absent. The cast would throw if the
        // extra held some other Serializable type.
        VirtualRechargeOrderDM bean = (VirtualRechargeOrderDM) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            exitAct();
            return;
        }
        codeTv.setText(bean.getCode());
        time.setText(bean.getAddtime());
        currencyTv.setText(bean.getCurrencyothername());
        wallerTv.setText(bean.getWalletname());
        // Concatenating with an empty string turns the money value into text whatever its type.
        moneyTv.setText(bean.getMoney() + "");
    }
}
