/*
 * Collects a bank card's holder name, number, bank, province and branch, checks them in a fixed
 * order, and hands them to AddBankPresenter as either a withdrawal card or a receiving card. The
 * same screen shows an existing card read-only and deletes it. init reads the extras, and only in
 * add mode builds the two pickers and requests their option lists. The replies arrive through
 * setProvincialOptions and setBankOptions, which fill the lists that the picker callbacks index
 * into. Picker choices are kept as bankId and provincialId, which submit checks before any
 * request, and success on either request sets RESULT_OK and closes the screen.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.AddbankView;
import com.dalmenex.bean.BankDetailBean;
import com.dalmenex.bean.BankOptionBean;
import com.dalmenex.bean.ProvincialBean;
import com.dalmenex.presenter.AddBankPresenter;
import com.dalmenex.utils.DialogUtils;
import com.dalmenex.utils.KeyboardUtils;
import com.dalmenex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bank card form. "type" 0 adds a withdrawal card (fund password asked on submit), 1 a receiving
 * card with its limit and size type. With a "bean" (BankDetailBean) it shows that card and rightTv
 * deletes it. Views are bound by the committed AddBankAct_ViewBinding, so the fields carry its
 * names and no ButterKnife annotations.
 */
public class AddBankAct extends BaseMvpAct<AddBankPresenter> implements AddbankView {
    TextView titleTv;
    View rightTv;
    EditText nameEt;
    EditText numEt;
    EditText banksiteEt;
    EditText maxQuotaEt;
    TextView bankEt;
    TextView provinciaTv;
    TextView tip;
    View maxLy;
    View cardType;
    RadioButton rbSmall;
    RadioButton rbBig;
    RadioButton rbNone;

    /**
     * Read from the "type" extra and defaults to 0 when absent; any value other than 0 gets the
     * receiving-card form and request.
     */
    private int type;
    /**
     * Non-null puts the screen in detail mode, where the pickers are never built, so every picker
     * use must stay behind a bean == null check.
     */
    private BankDetailBean bean;
    /**
     * Replaced as a whole by setProvincialOptions; the picker callback reads it by the selected
     * index, so it must be the same list last given to the picker.
     */
    private List<ProvincialBean> provincialList = new ArrayList<>();
    private List<BankOptionBean> bankList = new ArrayList<>();
    /**
     * Built only in add mode by initPicker and stays null in detail mode.
     */
    private OptionsPickerView<ProvincialBean> provincialPicker;
    private OptionsPickerView<BankOptionBean> bankPicker;
    /**
     * 0 until picked; submit refuses to send while either is 0.
     */
    private int provincialId;
    private int bankId;

    @Override
    protected int getLayoutId() {
        return R.layout.add_bank_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected AddBankPresenter createPresenter() {
        return mPresenter = new AddBankPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        bean = (BankDetailBean) getIntent().getSerializableExtra("bean");
        // The type chooses the title and tip, and for withdrawal cards hides the limit row and the
        // card-size radio group.
        titleTv.setText(type == 0 ? "添加提现银行卡" : "添加收款银行卡");
        tip.setText(type == 0 ? "请绑定本人的银行卡" : "限额填0为不限");
        maxLy.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        cardType.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        // Detail mode overrides the title, relabels rightTv as delete, fills three fields and
        // hides submit, then returns before the pickers exist; the bean checks in onViewClicked
        // keep taps on the bank and province fields from reaching them.
        if (bean != null) {
            titleTv.setText("银行卡详情");
            ((TextView) rightTv).setText("删除");
            nameEt.setText(bean.getName());
            numEt.setText(bean.getQkcode());
            bankEt.setText(bean.getBank());
            findViewById(R.id.submit).setVisibility(View.GONE);
            return;
        }
        // The pickers are built before the option requests because setProvincialOptions and
        // setBankOptions call setPicker on them.
        initPicker();
        mPresenter.getProvincialOption();
        mPresenter.getBankOption();
    }

    private void initPicker() {
        provincialPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the list last passed to setPicker; for example, choosing the
                // third row gives options1 2 and provincialList.get(2).
                ProvincialBean provincialBean = provincialList.get(options1);
                provincialId = provincialBean.getId();
                provinciaTv.setText(provincialBean.getPickerViewText());
            }
        }).setTitleText("选择省份")
                .setDividerColor(ContextCompat.getColor(this, R.color.transparent))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.black))
                .setOutSideCancelable(true)
                .build();
        bankPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                BankOptionBean bankOptionBean = bankList.get(options1);
                bankId = bankOptionBean.getId();
                bankEt.setText(bankOptionBean.getPickerViewText());
            }
        }).setTitleText("选择银行")
                .setDividerColor(ContextCompat.getColor(this, R.color.transparent))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.black))
                .setOutSideCancelable(true)
                .build();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rightTv:
                // Delete is offered only in detail mode. An empty fund password stops with a toast
                // before deleteBank, which gets the card id as a string.
                if (bean != null) {
                    DialogUtils.inputDialog("请输入资金密码", this, new DialogUtils.InputListener() {
                        @Override
                        public void inputStr(String str) {
                            if (TextUtils.isEmpty(str)) {
                                ToastUtils.showShort("请输入资金密码");
                                return;
                            }
                            loading();
                            mPresenter.deleteBank(String.valueOf(bean.getId()), str);
                        }
                    });
                }
                break;
            case R.id.bankEt:
                // The picker opens only in add mode and only after options have arrived. The
                // keyboard is hidden first so it does not cover the picker.
                if (bean == null && bankList.size() != 0) {
                    KeyboardUtils.hideSoftInput(this);
                    bankPicker.show();
                }
                break;
            case R.id.provinciaTv:
                if (bean == null && provincialList.size() != 0) {
                    KeyboardUtils.hideSoftInput(this);
                    provincialPicker.show();
                }
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    /**
     * The first failing check shows its toast and returns, in this order: name, number, bank,
     * province, branch. The limit is read up front but is checked only for receiving cards.
     */
    private void submit() {
        final String name = nameEt.getText().toString();
        final String num = numEt.getText().toString();
        final String banksite = banksiteEt.getText().toString();
        String limit = maxQuotaEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(num)) {
            ToastUtils.showShort("请输入银行卡号");
            return;
        }
        if (bankId == 0) {
            ToastUtils.showShort("请选择银行");
            return;
        }
        if (provincialId == 0) {
            ToastUtils.showShort("请选择省份");
            return;
        }
        if (TextUtils.isEmpty(banksite)) {
            ToastUtils.showShort("请输入开户支行");
            return;
        }
        // Withdrawal cards go through a fund-password dialog and the request is sent from its
        // callback, which is why the captured fields are final. The method returns here, so the
        // limit check never applies to this type.
        if (type == 0) {
            DialogUtils.inputDialog("请输入资金密码", this, new DialogUtils.InputListener() {
                @Override
                public void inputStr(String str) {
                    if (TextUtils.isEmpty(str)) {
                        ToastUtils.showShort("请输入资金密码");
                        return;
                    }
                    loading();
                    mPresenter.addBank(name, num, String.valueOf(bankId), str, provincialId, banksite);
                }
            });
            return;
        }
        // An empty limit is refused, while "0" is accepted and passes through as the unlimited
        // value the tip describes.
        if (TextUtils.isEmpty(limit)) {
            ToastUtils.showShort("请输入限额");
            return;
        }
        // Size type sent as isBigSmall: 1 small amounts, 2 big amounts, 0 no preference.
        int isBigSmall = rbSmall.isChecked() ? 1 : rbBig.isChecked() ? 2 : 0;
        // Small is tested first, so if both rbSmall and rbBig were checked the value would be 1;
        // with only rbNone checked it is 0.
        loading();
        // The limit goes as raw text without parsing, and bankId as an int, whereas addBank takes
        // it as a string.
        mPresenter.addBank_sk(name, num, bankId, provincialId, limit, banksite, isBigSmall);
    }

    @Override
    public void setProvincialOptions(List<ProvincialBean> data) {
        // A null reply leaves the previous list and picker as they were.
        if (data != null) {
            provincialList = data;
            provincialPicker.setPicker(provincialList);
        }
    }

    @Override
    public void setBankOptions(List<BankOptionBean> data) {
        if (data != null) {
            bankList = data;
            bankPicker.setPicker(bankList);
        }
    }

    @Override
    public void addBankSuccess() {
        ToastUtils.showShort("添加成功");
        // RESULT_OK tells a caller that started this screen for a result to refresh; BankAct and
        // BankFrm reload in onResume instead.
        setResult(RESULT_OK);
        exitAct();
    }

    @Override
    public void deleteBankSuccess() {
        ToastUtils.showShort("删除成功");
        setResult(RESULT_OK);
        exitAct();
    }
}
