/*
 * Collects a recharge request like RechargeAct but through the presenter's recharge_k call,
 * sending only the typed amount and the payer name. The card picker still loads cards and fills in
 * their details, yet submit does not require a selection. The amount field shows a fixed ".00"
 * suffix. A non-null RechargeBean_K opens RechargeDetailAct_K with that bean and closes this
 * screen; null shows a failure toast and keeps the screen open.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RechargeAct_K extends BaseMvpAct<RechargePresenter> implements RechargeView {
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
     * Cards for the picker, empty until setRechargeBank supplies them and indexed by the picker's
     * first option.
     */
    private List<RechargeBean> pickerItem = new ArrayList<>();
    private OptionsPickerView<RechargeBean> scopePicker;
    /**
     * Set when a card is picked, though submit here does not read it.
     */
    private String pickerId;
    private int decimal;

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_act_k;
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
                // Opens the picker only once cards have arrived, and hides the keyboard first.
                if (pickerItem.size() != 0) {
                    KeyboardUtils.hideSoftInput(this);
                    scopePicker.show();
                }
                break;
            case R.id.submit:
                // Only the amount and the name are checked. The amount is parsed with
                // Integer.valueOf, so it must be whole-number text such as "100", and zero is
                // rejected.
                if (TextUtils.isEmpty(money.getText()) || Integer.valueOf(money.getText().toString()) == 0) {
                    ToastUtils.showShort("充值金额必须大于0");
                    break;
                }
                if (TextUtils.isEmpty(rechargeNameEt.getText())) {
                    ToastUtils.showShort("请输入充值人的姓名");
                    break;
                }
                loading();
                // Unlike RechargeAct, no fraction, card id or fixed literals are sent, only the
                // amount text and the name.
                mPresenter.recharge_k(money.getText().toString(), rechargeNameEt.getText().toString());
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
            // The suffix is always ".00" here, so "100" is shown as 100.00.
            decimalTv.setText(".00");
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
        // Locks the card choice and inputs and hides submit before any navigation.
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
        // A null bean shows a failure toast and leaves the form open and editable.
        if (data==null){
            ToastUtils.showShort("申请充值失败");
        }else {
            Intent intent=new Intent(this,RechargeDetailAct_K.class);
            Bundle bundle=new Bundle();
            // The bean travels as a Serializable extra under "bean" to the detail screen, and this
            // screen then closes.
            bundle.putSerializable("bean",data);
            intent.putExtras(bundle);
            ActivityUtils.startActivity(intent);
            exitAct();
        }
    }
}
