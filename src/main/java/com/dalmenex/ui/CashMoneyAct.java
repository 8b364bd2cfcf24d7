/*
 * The spinner lists each saved card followed by one extra "other card" entry, so the selected
 * position equals banks.size() exactly when the typed-in card fields are used, and newCardLy is
 * shown only then. init wires the spinner, fills it once with the empty list, and requests the
 * balance and saved cards from CashMoneyPresenter; getBanks rebuilds the spinner on each reply.
 * Submit checks the new-card fields only for that extra entry, then the amount and fund password,
 * and chooses the request by the same position test.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.CashMoneyView;
import com.dalmenex.bean.BankDetailBean;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.presenter.CashMoneyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdrawal: to a saved withdrawal card (submitCash) or, with the spinner's last item
 * "其他银行卡", to a card typed in (submitCash2); the fund password confirms.
 */
public class CashMoneyAct extends BaseMvpAct<CashMoneyPresenter> implements CashMoneyView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.balanceTv)
    TextView balanceTv;
    @BindView(R.id.cardSp)
    Spinner cardSp;
    @BindView(R.id.newCardLy)
    View newCardLy;
    @BindView(R.id.bankNameEt)
    EditText bankNameEt;
    @BindView(R.id.bankCardEt)
    EditText bankCardEt;
    @BindView(R.id.qkNameEt)
    EditText qkNameEt;
    @BindView(R.id.bankSiteEt)
    EditText bankSiteEt;
    @BindView(R.id.moneyEt)
    EditText moneyEt;
    @BindView(R.id.zjpwdEt)
    EditText zjpwdEt;
    /**
     * Starts empty so position comparisons against banks.size() work before the cards arrive.
     */
    private List<BankDetailBean> banks = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.cash_money_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected CashMoneyPresenter createPresenter() {
        return (mPresenter = new CashMoneyPresenter());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("提现");
        cardSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With two saved cards, positions 0 and 1 are cards and position 2 is the extra
                // entry, which shows the typed-in fields.
                newCardLy.setVisibility(position == banks.size() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Filling with the empty list first puts the extra entry in the spinner and shows the
        // typed-in fields before the presenter replies.
        getBanks(banks);
        mPresenter.getUserInfo();
        mPresenter.getBanks();
    }

    @Override
    public void getBanks(List<BankDetailBean> data) {
        // banks is replaced before the spinner is rebuilt, so spinner positions match the new
        // list.
        banks = data;
        List<String> names = new ArrayList<>();
        for (BankDetailBean bank : data) {
            names.add(bank.getBank() + " " + bank.getQkcode());
        }
        names.add("其他银行卡");
        // A new adapter resets the selection to position 0. With no saved cards that position is
        // the extra entry, so the fields are shown directly instead of waiting for the listener.
        cardSp.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        // the first item is selected now
        newCardLy.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getUserInfo(UserDataBean data) {
        balanceTv.setText(String.valueOf(data.getBalance()));
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Only the amount is trimmed; the password is sent as typed.
        String money = moneyEt.getText().toString().trim();
        String zjpwd = zjpwdEt.getText().toString();
        int position = cardSp.getSelectedItemPosition();
        // The new-card fields are checked only when the extra entry is selected, and each empty
        // field stops with its own toast.
        if (position == banks.size()) {
            if (TextUtils.isEmpty(bankNameEt.getText())) {
                showToast("请输入开户银行");
                return;
            }
            if (TextUtils.isEmpty(bankCardEt.getText())) {
                showToast("请输入银行卡号");
                return;
            }
            if (TextUtils.isEmpty(qkNameEt.getText())) {
                showToast("请输入开户姓名");
                return;
            }
            if (TextUtils.isEmpty(bankSiteEt.getText())) {
                showToast("请输入开户网点");
                return;
            }
        }
        if (TextUtils.isEmpty(money)) {
            showToast("请输入提现金额");
            return;
        }
        if (TextUtils.isEmpty(zjpwd)) {
            showToast("请输入资金密码");
            return;
        }
        loading();
        if (position == banks.size()) {
            mPresenter.submitCash2(money, bankNameEt.getText().toString(), bankCardEt.getText().toString(),
                    qkNameEt.getText().toString(), bankSiteEt.getText().toString(), zjpwd);
        } else {
            // For a saved card only its id, as a string, goes with the amount and password.
            mPresenter.submitCash(String.valueOf(banks.get(position).getId()), money, zjpwd);
        }
    }

    @Override
    public void submitCashSuccess() {
        showToast("提现申请已提交");
        exitAct();
    }
}
