/*
 * Shows one channel of a sub-agent: the row's login name, the channel name, the parent rate and
 * the current rate, of which only the current rate is editable. The chosen ChildFeilvBean is
 * picked once in init and kept in child. Submit parses the rate as a double and sends it to
 * changeFv_k with the channel's id, user id and zyqdid. changeSuccess closes the screen with the
 * result code.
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
import com.dalmenex.bean.ChildFeilvBean;
import com.dalmenex.bean.TeamChildBean;
import com.dalmenex.presenter.AgentFvEditPresenter;
import com.dalmenex.utils.ToastUtils;

/**
 * Edits one channel rate of a sub-agent: "bean" is the TeamChildBean row and "click" the index of
 * the tapped channel in its childlist. On success the result 0x5061 makes TeamListAct_K reload.
 */
public class AgentFvEditAct_K extends BaseMvpAct<AgentFvEditPresenter> implements AgentFvView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.qudaoTv)
    TextView qudaoTv;
    @BindView(R.id.fatherFvTv)
    TextView fatherFvTv;
    @BindView(R.id.fvEt)
    EditText fvEt;
    private TeamChildBean bean;
    private ChildFeilvBean child;

    @Override
    protected int getLayoutId() {
        return R.layout.agent_fv_edit_act_k;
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
        bean = (TeamChildBean) getIntent().getSerializableExtra("bean");
        // A missing row or channel list closes the screen at once, before child is chosen.
        if (bean == null || bean.getChildlist() == null) {
            exitAct();
            return;
        }
        // The "click" extra defaults to 0, the first channel, when absent.
        child = bean.getChildlist().get(getIntent().getIntExtra("click", 0));
        nameTv.setText(bean.getLoginname());
        qudaoTv.setText(child.getQudaoname());
        // The parent rate is shown as text only and is never sent.
        fatherFvTv.setText(child.getFatherfeilv() + "");
        fvEt.setText(child.getFeilv() + "");
    }

    @OnClick(R.id.submit)
    public void onViewClicked(View view) {
        double feilv;
        try {
            // Double.valueOf ignores surrounding spaces, so " 0.3 " is sent as 0.3.
            feilv = Double.valueOf(fvEt.getText().toString());
        } catch (Exception e) {
            // Empty or not a number: nothing is sent.
            ToastUtils.showShort("请输入费率");
            return;
        }
        loading();
        // The rate is sent as a double, while the channel id is converted to a string.
        mPresenter.changeFv_k(String.valueOf(child.getId()), child.getUserid(), child.getZyqdid(), feilv);
    }

    @Override
    public void changeSuccess() {
        ToastUtils.showShort("修改成功");
        setResult(0x5061);
        exitAct();
    }
}
