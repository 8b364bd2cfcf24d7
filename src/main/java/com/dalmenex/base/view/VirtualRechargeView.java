/*
 * Virtual currency recharge screen. It receives the currency, chain and system wallet lists that
 * fill its pickers, and the order returned by virtualrecharge.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.ChainDM;
import com.dalmenex.bean.VirtualInfoDM;
import com.dalmenex.bean.VirtualRechargeOrderDM;
import com.dalmenex.bean.WalletDM;

import java.util.List;

public interface VirtualRechargeView extends BaseView {
    void virtualcurrencylist(List<VirtualInfoDM> data);
    void getchainlist(List<ChainDM> data);
    void syswalletlist(List<WalletDM> data);
    void virtualrecharge(VirtualRechargeOrderDM data);
}
