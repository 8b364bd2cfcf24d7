/*
 * Runs a recharge screen where the user picks a currency, then a chain network, then a wallet
 * address, types an amount and submits a recharge order. Loading is a chain of presenter calls:
 * init asks for currencies, and each list callback selects a row and requests the next list,
 * ending with a wallet whose address is shown as text and as a QR code. The three pickers write
 * the same selection fields and reset what lies below the level they change. Submit reaches the
 * presenter only once the currency, chain and wallet ids are all non-zero. The typed amount times
 * the currency rate is previewed in realMoneyTv.
 */
package com.dalmenex.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ClipboardUtils;
import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.VirtualRechargeView;
import com.dalmenex.bean.ChainDM;
import com.dalmenex.bean.VirtualInfoDM;
import com.dalmenex.bean.VirtualRechargeOrderDM;
import com.dalmenex.bean.WalletDM;
import com.dalmenex.presenter.VirtualRechargePresenter;
import com.dalmenex.utils.ActivityUtils;
import com.dalmenex.utils.ConvertUtils;
import com.dalmenex.utils.KeyboardUtils;
import com.dalmenex.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 充值
 */
public class VirtualRechargeAct extends BaseMvpAct<VirtualRechargePresenter> implements VirtualRechargeView {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.currencyTv)
    TextView currencyTv;
    @BindView(R.id.chainTv)
    TextView chainTv;
    @BindView(R.id.walletTv)
    TextView walletTv;
    @BindView(R.id.addressCode)
    ImageView addressCode;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.rateTv)
    TextView rateTv;
    @BindView(R.id.realMoneyTv)
    TextView realMoneyTv;

    private OptionsPickerView<ChainDM> chainPicker;//链
    private List<ChainDM> chainList;//链
    private OptionsPickerView<WalletDM> walletPicker;//钱包
    private List<WalletDM> walletList;//钱包
    private OptionsPickerView<VirtualInfoDM> currencyPicker;//币种
    private List<VirtualInfoDM> currencyList;//币种

    /**
     * currencyClick and chainClick are read back by the currency and chain list callbacks to
     * choose a row; chainClick and walletClick are reset to 0 by the picker one level above.
     */
    private int currencyClick = 0;//币种选中
    private int chainClick = 0;//链选中
    private int walletClick = 0;//钱包选中
    /**
     * currencyid is set only from the chosen chain, never from the currency picker, and any of
     * these three ids left at 0 blocks submit.
     */
    private int currencyid;//币种id
    private int chainid;//链id
    private int walletid;//钱包id
    /**
     * Stays 0.0 until the currency list arrives, so an amount typed before that previews as .00 (0
     * times 5 formatted with the .00 pattern).
     */
    private double rate;// 汇率


    @Override
    protected int getLayoutId() {
        return R.layout.virtual_recharge_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected VirtualRechargePresenter createPresenter() {
        // Assigns mPresenter as well as returning it, so init can call it straight away.
        return mPresenter = new VirtualRechargePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        titleTv.setText("充值");
        rightTv.setText("充值记录");
        rightTv.setTextColor(ContextCompat.getColor(VirtualRechargeAct.this, R.color.rightTvColor));
        findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(VirtualRechargeAct.this, R.color.white));

        // Starts the load chain; the currency callback goes on to request chains, and the chain
        // callback requests wallets.
        loading();
        mPresenter.virtualcurrencylist();

        initPicker();
    }

    /**
     * Runs on every edit of money. With rate 6.5 and input 2 the preview is 13.00; a result below
     * 1, such as rate 0.5 with input 1, shows as .50 with no leading zero.
     */
    @OnTextChanged(R.id.money)
    public void afterTextChanged(Editable s) {
        // "." alone (the first key of ".5") is no number yet and must not reach BigDecimal.
        if (TextUtils.isEmpty(s) || s.toString().equals(".")) {
            realMoneyTv.setText("");
        } else if (!TextUtils.isEmpty(s) && s.toString().substring(0, 1).equals("0")) {
            money.setText("");
        } else {
            DecimalFormat df = new DecimalFormat(".00");
            // new BigDecimal(rate) keeps the exact binary value of the double, and the format then
            // rounds the product to two places.
            realMoneyTv.setText(df.format(new BigDecimal(rate).multiply(new BigDecimal(s.toString()))));
        }
    }

    /**
     * Builds the three pickers once; their option lists are supplied later through setPicker, by
     * the list callbacks and by the chain picker.
     */
    private void initPicker() {
        currencyPicker = new OptionsPickerBuilder(VirtualRechargeAct.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                currencyClick = options1;
                // A new currency invalidates the chain choice and so the wallet too: their ids,
                // the shown address and the wallet list are reset before the new chain list is
                // requested.
                chainClick = 0;
                chainid = 0;
                walletid = 0;
                addressTv.setText("");
                addressCode.setImageBitmap(QRCodeEncoder.syncEncodeQRCode("", ConvertUtils.dp2px(100), Color.BLACK));
                walletTv.setText("请选择钱包地址");
                if (walletList != null) {
                    walletList.clear();
                }
                VirtualInfoDM virtualInfoDM = currencyList.get(options1);
                currencyTv.setText(virtualInfoDM.getName());
                rate = virtualInfoDM.getRate();
                rateTv.setText(virtualInfoDM.getRate() + "");
                if (!TextUtils.isEmpty(money.getText().toString()) && !money.getText().toString().equals(".")) {
                    BigDecimal rate = new BigDecimal(virtualInfoDM.getRate());
                    BigDecimal num = new BigDecimal(money.getText().toString());
                    // Shown with two decimals, as afterTextChanged does.
                    realMoneyTv.setText(new DecimalFormat(".00").format(rate.multiply(num)));
                }
                mPresenter.getchainlist(virtualInfoDM.getId());
            }
        }).setTitleText("币种").setDividerColor(ContextCompat.getColor(VirtualRechargeAct.this, R.color.transparent))
                .setTextColorCenter(ContextCompat.getColor(VirtualRechargeAct.this, R.color.black))
                .setOutSideCancelable(true)
                .build();

        // Picking a chain sets both the chain id and the currency id at once and drops any wallet
        // choice until the new wallet list arrives.
        chainPicker = new OptionsPickerBuilder(VirtualRechargeAct.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                chainClick = options1;
                walletClick = 0;
                walletid = 0;
                // Re-encodes the QR image from empty content so the previous wallet's code no
                // longer shows.
                addressCode.setImageBitmap(QRCodeEncoder.syncEncodeQRCode("", ConvertUtils.dp2px(100), Color.BLACK));
                addressTv.setText("");
                ChainDM chainDM = chainList.get(options1);
                chainid = chainDM.getId();
                currencyid = chainDM.getCurrencyid();
                chainTv.setText(chainDM.getName());
                walletTv.setText("请选择钱包地址");
                if (walletList != null) {
                    walletList.clear();
                    // Hands the emptied list back to the wallet picker so it offers no wallets of
                    // the previous chain.
                    walletPicker.setPicker(walletList);
                }
                mPresenter.syswalletlist(chainDM.getId());
            }
        }).setTitleText("链网络").setDividerColor(ContextCompat.getColor(VirtualRechargeAct.this, R.color.transparent))
                .setTextColorCenter(ContextCompat.getColor(VirtualRechargeAct.this, R.color.black))
                .setOutSideCancelable(true)
                .build();

        walletPicker = new OptionsPickerBuilder(VirtualRechargeAct.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                walletClick = options1;
                // An empty list leaves walletid and the shown address as they are.
                if (walletList != null && walletList.size() > 0) {
                    WalletDM walletDM = walletList.get(options1);
                    walletid = walletDM.getId();
                    walletTv.setText(walletDM.getName() + "(" + walletDM.getAddress() + ")");
                    addressTv.setText(walletDM.getAddress());
                    addressCode.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(walletDM.getAddress(), ConvertUtils.dp2px(100),
                            Color.BLACK));
                }
            }
        }).setTitleText("钱包地址").setDividerColor(ContextCompat.getColor(VirtualRechargeAct.this, R.color.transparent))
                .setTextColorCenter(ContextCompat.getColor(VirtualRechargeAct.this, R.color.black))
                .setOutSideCancelable(true)
                .build();
    }

    /**
     * Clicks on six views arrive here; the pickers hide the soft keyboard first so it does not
     * cover them.
     */
    @OnClick({R.id.currencyTv, R.id.chainTv, R.id.walletTv, R.id.rightTv, R.id.submit, R.id.copyTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.currencyTv:
                if (currencyList != null && currencyList.size() != 0) {
                    KeyboardUtils.hideSoftInput(VirtualRechargeAct.this);
                    currencyPicker.show();
                }
                break;
            case R.id.chainTv:
                if (chainList != null && chainList.size() != 0) {
                    KeyboardUtils.hideSoftInput(VirtualRechargeAct.this);
                    chainPicker.show();
                }
                break;
            // Unlike the other two pickers, this one opens without a list check; its listener does
            // the emptiness check instead.
            case R.id.walletTv:
                KeyboardUtils.hideSoftInput(VirtualRechargeAct.this);
                walletPicker.show();
                break;
            case R.id.rightTv:
                ActivityUtils.startActivity(VirtualRechargeOrderListAct.class);
                break;
            case R.id.submit:
                // Checked in the order currency, chain, wallet, so the toast names the first
                // missing choice. Because currencyid comes from a chain, it is 0 until the first
                // chain list has loaded.
                if (currencyid == 0) {
                    ToastUtils.showShort("请选择币种");
                    return;
                }
                if (chainid == 0) {
                    ToastUtils.showShort("请选择链");
                    return;
                }
                if (walletid == 0) {
                    ToastUtils.showShort("请选择钱包地址");
                    return;
                }
                BigDecimal bigDecimal;
                try {
                    // Empty text or a lone "." throws NumberFormatException here and gets the same
                    // message as a non-positive amount.
                    bigDecimal = new BigDecimal(money.getText().toString());
                    // compareTo less than 1 rejects zero as well as negatives, so 0.00 (compareTo
                    // gives 0) is refused.
                    if (bigDecimal.compareTo(new BigDecimal(0)) < 1) {
                        ToastUtils.showShort("金额异常");
                        return;
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("金额异常");
                    return;
                }
                loading();
                // Sends the BigDecimal's string form, so typed 12.50 goes out as 12.50; the result
                // comes back through virtualrecharge.
                mPresenter.virtualrecharge(bigDecimal.toString(), currencyid, walletid);
                break;
            case R.id.copyTv:
                // Copies whatever addressTv shows, which is empty after a currency or chain change
                // until a wallet is set.
                ClipboardUtils.copyText(addressTv.getText());
                ToastUtils.showShort("成功复制到粘贴板");
                break;
        }
    }

    @Override
    public void virtualcurrencylist(List<VirtualInfoDM> data) {
        if (data != null && data.size() > 0) {
            currencyList = data;
            currencyPicker.setPicker(currencyList);
            // currencyClick is 0 on the first load, so the first currency is preselected and its
            // rate drives the preview.
            VirtualInfoDM virtualInfoDM = data.get(currencyClick);
            currencyTv.setText(virtualInfoDM.getName());
            rate = virtualInfoDM.getRate();
            rateTv.setText(virtualInfoDM.getRate() + "");
            if (!TextUtils.isEmpty(money.getText().toString()) && !money.getText().toString().equals(".")) {
                BigDecimal rate = new BigDecimal(virtualInfoDM.getRate());
                BigDecimal num = new BigDecimal(money.getText().toString());
                realMoneyTv.setText(new DecimalFormat(".00").format(rate.multiply(num)));
            }
            // Shows loading again before the chain request that continues the chain.
            loading();
            mPresenter.getchainlist(virtualInfoDM.getId());
        }
    }

    @Override
    public void getchainlist(List<ChainDM> data) {
        if (data != null && data.size() > 0) {
            chainList = data;
            chainPicker.setPicker(chainList);
            ChainDM chainDM = data.get(chainClick);
            chainid = chainDM.getId();
            currencyid = chainDM.getCurrencyid();
            chainTv.setText(chainDM.getName());
            loading();
            mPresenter.syswalletlist(chainDM.getId());
        }
    }

    @Override
    public void syswalletlist(List<WalletDM> data) {
        if (data != null && data.size() > 0) {
            walletList = data;
            walletPicker.setPicker(walletList);
            WalletDM walletDM = data.get(0);
            walletid = walletDM.getId();
            walletTv.setText(walletDM.getName() + "(" + walletDM.getAddress() + ")");
            addressTv.setText(walletDM.getAddress());
            addressCode.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(walletDM.getAddress(), ConvertUtils.dp2px(100),
                    Color.BLACK));
        }
    }

    @Override
    public void virtualrecharge(VirtualRechargeOrderDM data) {
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", data);
            ActivityUtils.startActivity(bundle, VirtualRechargeOrderAct.class);
            exitAct();
        }
    }
}
