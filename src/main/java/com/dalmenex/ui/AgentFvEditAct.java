/*
 * Loads the sub-agent row from the intent and prefills its login name and three rates as text. On
 * submit it checks that no rate is empty, then sends the row id with the three rate strings to
 * AgentFvEditPresenter.changeFv. The presenter answers through changeSuccess, which closes the
 * screen with the result code.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.AgentFvView;
import com.dalmenex.bean.TeamListBean;
import com.dalmenex.presenter.AgentFvEditPresenter;
import com.dalmenex.utils.ToastUtils;

/**
 * Edits a sub-agent's three rates (WeChat, Alipay, bank) for the TeamListBean row passed as "bean".
 * On success the result 0x5061 makes TeamListAct reload.
 */
public class AgentFvEditAct extends BaseMvpAct<AgentFvEditPresenter> implements AgentFvView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.wxFvEt)
    EditText wxFvEt;
    @BindView(R.id.zfbFvEt)
    EditText zfbFvEt;
    @BindView(R.id.bankFvEt)
    EditText bankFvEt;
    private TeamListBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.agent_fv_edit_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected AgentFvEditPresenter createPresenter() {
        return mPresenter = new AgentFvEditPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("修改费率");
        bean = (TeamListBean) getIntent().getSerializableExtra("bean");
        // Without a row there is nothing to edit, so the screen closes before any field is
        // touched. From here on bean is non-null, which onViewClicked relies on.
        if (bean == null) {
            exitAct();
            return;
        }
        nameTv.setText(bean.getLoginname());
        // Concatenating with "" gives the text form of each rate, whatever its type.
        wxFvEt.setText(bean.getFandian_wx() + "");
        zfbFvEt.setText(bean.getZfbzkfl() + "");
        bankFvEt.setText(bean.getFandian_zk() + "");
    }

    @OnClick(R.id.submit)
    public void onViewClicked(View view) {
        // Only emptiness is checked; each rate is sent as typed, without being parsed.
        if (TextUtils.isEmpty(wxFvEt.getText())) {
            ToastUtils.showShort("请输入微信费率");
            return;
        }
        if (TextUtils.isEmpty(zfbFvEt.getText())) {
            ToastUtils.showShort("请输入支付宝费率");
            return;
        }
        if (TextUtils.isEmpty(bankFvEt.getText())) {
            ToastUtils.showShort("请输入银行卡费率");
            return;
        }
        loading();
        // The id goes as a string, followed by the rates in the order WeChat, Alipay, bank.
        mPresenter.changeFv(String.valueOf(bean.getId()), wxFvEt.getText().toString(), zfbFvEt.getText().toString(), bankFvEt.getText().toString());
    }

    @Override
    public void changeSuccess() {
        ToastUtils.showShort("修改成功");
        setResult(0x5061);
        exitAct();
    }
}
