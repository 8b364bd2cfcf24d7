/*
 * Displays the passed card's bank, card number and holder, with today's amount against its limit.
 * It offers two actions, toggling the card's open flag and deleting the card, both sent to
 * BankDetailPresenter_sk and answered through openOrclose and delete. The local bean is the only
 * state. After a toggle the flag is flipped in place and the button label is redrawn from it,
 * because the card is not reloaded.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.CodeDetailView;
import com.dalmenex.bean.BankDetailBean;
import com.dalmenex.presenter.BankDetailPresenter_sk;

/**
 * One receiving card, passed from BankFrm as the Serializable "bean" (BankDetailBean): shows it,
 * switches it on or off, deletes it.
 */
public class BankDetailAct_sk extends BaseMvpAct<BankDetailPresenter_sk> implements CodeDetailView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.bankTv)
    TextView bankTv;
    @BindView(R.id.cardTv)
    TextView cardTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.quotaTv)
    TextView quotaTv;
    @BindView(R.id.openBt)
    Button openBt;
    private BankDetailBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.bank_detail_act_sk;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected BankDetailPresenter_sk createPresenter() {
        return (mPresenter = new BankDetailPresenter_sk());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("收款银行卡");
        bean = (BankDetailBean) getIntent().getSerializableExtra("bean");
        // The "bean" extra is required; every field read here and in the click handler goes
        // through it.
        bankTv.setText(bean.getBank());
        cardTv.setText(bean.getBankcard());
        nameTv.setText(bean.getName());
        // A limit of "0" means no cap, as in BankAda_sk.
        quotaTv.setText(bean.getTodaymoney() + "/" + ("0".equals(bean.getLimitamount()) ? "不限" : bean.getLimitamount()));
        showOpen();
    }

    private void showOpen() {
        // The label names the action to take: flag 0 offers enabling, and any other value offers
        // disabling.
        openBt.setText(bean.getIsopen() == 0 ? "启用" : "停用");
    }

    @OnClick({R.id.openBt, R.id.deleteBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.openBt:
                // The current flag is sent, not the new one.
                mPresenter.openOrclose(bean.getId(), bean.getIsopen());
                break;
            case R.id.deleteBt:
                mPresenter.delete(bean.getId());
                break;
        }
    }

    @Override
    public void delete() {
        showToast("删除成功");
        // Closing returns to BankFrm, whose onResume reloads the list without the deleted card.
        exitAct();
    }

    @Override
    public void openOrclose(int bankid) {
        // The presenter sent the flipped flag; the card now has it.
        bean.setIsopen(bean.getIsopen() == 0 ? 1 : 0);
        showOpen();
        showToast("操作成功");
    }
}
