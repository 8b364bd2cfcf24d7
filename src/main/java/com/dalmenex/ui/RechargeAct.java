/*
 * Collects a recharge request: the user picks one of the platform bank cards loaded by the
 * presenter, enters an amount and a payer name, and submits. A random fraction between .00 and .98
 * is shown next to the amount and appended to it when sending. On success the form is locked and,
 * for self-user values 1 and 2, the recharge order list opens. The screen then closes.
 */
package com.dalmenex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.RechargeBean_K;
import com.dalmenex.base.view.RechargeView;
import com.dalmenex.bean.RechargeBean;
import com.dalmenex.presenter.RechargePresenter;
import com.dalmenex.utils.ActivityUtils;
import com.dalmenex.utils.KeyboardUtils;
import com.dalmenex.utils.PreferenceUtils;
import com.dalmenex.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RechargeAct extends BaseMvpAct<RechargePresenter> implements RechargeView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.selectBank)
    TextView selectBank;
    @BindView(R.id.ly1)
    View ly1;
    @BindView(R.id.cardName)
    TextView cardName;
    @BindView(R.id.cardNum)
    TextView cardNum;
    @BindView(R.id.cardBank)
    TextView cardBank;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.decimalTv)
    TextView decimalTv;
    @BindView(R.id.rechargeNameEt)
    EditText rechargeNameEt;

    /**
     * Cards shown by the picker. The list is empty until setRechargeBank replaces it, and it is
     * indexed by the picker's first option.
     */
    private List<RechargeBean> pickerItem = new ArrayList<>();
    private OptionsPickerView<RechargeBean> scopePicker;
    /**
     * Id of the selected card. It stays null until the picker reports a selection, and submit
     * requires it.
     */
    private String pickerId;
    /**
     * Random value chosen once per screen and shown as hundredths after the amount.
     */
    private int decimal;

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected RechargePresenter createPresenter() {
        mPresenter = new RechargePresenter();
        return mPresenter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("充值");
        rightTv.setText("充值记录");
        rightTv.setTextColor(ContextCompat.getColor(this, R.color.rightTvColor));
        Random ran = new Random();
        // nextInt(99) excludes 99, so the value runs from 0 to 98, shown as .00 to .98.
        decimal = ran.nextInt(99);
        initCustomOptionPicker();
        mPresenter.getRecharge();
    }

    /**
     * 平台银行卡选择器
     */
    private void initCustomOptionPicker() {//条件选择器初始化

        scopePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Reads the pickerItem field at selection time, so it sees the list set later by
                // setRechargeBank.
                RechargeBean rechargeBean = pickerItem.get(options1);
                cardName.setText(rechargeBean.getQkname());
                cardNum.setText(String.valueOf(rechargeBean.getQkcode()));
                cardBank.setText(rechargeBean.getBank());
                ly1.setVisibility(View.VISIBLE);
                pickerId = rechargeBean.getId();
                selectBank.setText(rechargeBean.getPickerViewText());
            }
        }).setTitleText("平台银行卡")
                .setDividerColor(ContextCompat.getColor(this, R.color.transparent))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.black))
                .setOutSideCancelable(true)
                .build();

    }

    @OnClick({R.id.submit, R.id.selectBank, R.id.rightTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectBank:
                // The picker opens only after cards have arrived. The keyboard is hidden first so
                // it does not cover the picker.
                if (pickerItem.size() != 0) {
                    KeyboardUtils.hideSoftInput(this);
                    scopePicker.show();
                }
                break;
            case R.id.submit:
                // Checks run in the order card, amount, name. The first failure shows a toast and
                // stops the submit.
                if (TextUtils.isEmpty(pickerId)) {
                    ToastUtils.showShort("请选择平台银行卡");
                    break;
                }
                if (TextUtils.isEmpty(money.getText()) || Double.valueOf(money.getText().toString()) == 0) {
                    ToastUtils.showShort("充值金额必须大于0");
                    break;
                }
                if (TextUtils.isEmpty(rechargeNameEt.getText())) {
                    ToastUtils.showShort("请输入充值人的姓名");
                    break;
                }
                loading();
                // The amount sent is the two texts joined, so money "100" and decimalTv ".07" give
                // "100.07". The last four arguments are fixed literals.
                mPresenter.recharge(money.getText().toString() + decimalTv.getText().toString(), pickerId, rechargeNameEt.getText().toString(), "00000", "天地银行", "天地", "天地");
                break;
            case R.id.rightTv:
                ActivityUtils.startActivity(RechargeRecordAct.class);
                break;
        }
    }

    @OnTextChanged(R.id.money)
    public void afterTextChanged(Editable s) {

        if (TextUtils.isEmpty(s)) {
            decimalTv.setText("");
        } else if (!TextUtils.isEmpty(s) && s.toString().substring(0, 1).equals("0")) {
            money.setText("");
        } else {
            // The pattern ".00" has no integer digit, so 7 / 100 = 0.07 prints as ".07" and 0
            // prints as ".00".
            DecimalFormat df = new DecimalFormat(".00");
            decimalTv.setText(df.format((double) decimal / 100));
        }
    }

    @Override
    public void setRechargeBank(List<RechargeBean> data) {
        pickerItem = data;
        // Numbers the cards 1, 2, 3 and so on in list order before handing them to the picker.
        for (int i = 1; i <= pickerItem.size(); i++) {
            RechargeBean rechargeBean = pickerItem.get(i - 1);
            rechargeBean.setNum(i);
        }
        scopePicker.setPicker(pickerItem);
    }

    @Override
    public void rechargeSuccess() {
        // Locks the card choice and inputs and hides submit, so the form cannot be changed or sent
        // again from this screen.
        selectBank.setClickable(false);
        money.setEnabled(false);
        rechargeNameEt.setEnabled(false);
        findViewById(R.id.submit).setVisibility(View.GONE);
        ToastUtils.showShort("充值订单已提交");
        Intent intent = new Intent(this, MyCzOrderAct.class);
        // An isselfuser of 1 opens the order list with type 0, 2 opens it with type 2, and any
        // other value opens nothing. The screen closes in every case.
        if (PreferenceUtils.userDataBean.getIsselfuser() == 1) {
            intent.putExtra("type", 0);
            intent.putExtra("dftype", PreferenceUtils.userDataBean.getAppdfopen());
            ActivityUtils.startActivity(intent);
        } else if (PreferenceUtils.userDataBean.getIsselfuser() == 2) {
            intent.putExtra("type", 2);
            intent.putExtra("dftype", PreferenceUtils.userDataBean.getAppdfopen());
            ActivityUtils.startActivity(intent);
        }
        exitAct();
    }

    @Override
    public void rechargeSuccess_k(RechargeBean_K data) {

    }
}
