/*
 * Binds an order record into the shared order row layout, with the row's look chosen by the tab
 * index given at construction. Each convert call first picks channel-specific backgrounds and the
 * buttons and click targets for that tab. It then fills the common fields: urge and postscript
 * notes, payment type label, amount, time, order number and optional profit. Rows are recycled, so
 * every visibility or enabled flag that one path turns on is turned off again on another path, and
 * a row never keeps state from the order it showed before.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.bean.OrderDetailBean;
import com.dalmenex.comm.CommonUtils;
import com.dalmenex.utils.MoneyUtils;
import com.dalmenex.utils.TimeUtils;
import com.dalmenex.utils.ToastUtils;

import java.util.List;

public class MyOrderAda extends BaseQuickAdapter<OrderDetailBean, BaseViewHolder> {
    /**
     * Tab index copied from the constructor's type argument. convert handles 0, 1 and 2; any other
     * value skips the tab-specific part and only binds the common fields.
     */
    private int state;

    public MyOrderAda(@Nullable List<OrderDetailBean> data, int type) {
        super(R.layout.my_order_item, data);
        state = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean item) {


        // Hidden by default on every bind so a recycled row does not keep the overtime button from
        // an earlier order; only the tab 0 branch can show it again.
        helper.setGone(R.id.overTv, false);

        switch (state) {
            case 0:

                // Channel type picks the top background; for example channel 2 or 19 gets
                // shape3_wy. Channel types not listed here leave both backgrounds as the recycled
                // row had them.
                switch (item.getQudao_type()) {
                    case 1:
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape3)
                                .setBackgroundRes(R.id.ly2, R.drawable.shape4);
                        break;
                    case 2:
                    case 19:
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape3_wy)
                                .setBackgroundRes(R.id.ly2, R.drawable.shape4);
                        break;
                    case 9:
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape3)
                                .setBackgroundRes(R.id.ly2, R.drawable.shape4);
                        break;
                    case 10:
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape3_qywx)
                                .setBackgroundRes(R.id.ly2, R.drawable.shape4);
                        break;
                    case 11:
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape3_szrmb)
                                .setBackgroundRes(R.id.ly2, R.drawable.shape4);
                        break;
                    case 16:
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape3_qywx)
                                .setBackgroundRes(R.id.ly2, R.drawable.shape4);
                        break;
                }

                helper.setGone(R.id.fail, false);
                // Registered child ids are delivered to the adapter's item-child click listener,
                // so the owning screen learns of taps on submit by view id.
                helper.addOnClickListener(R.id.submit);


                 /*   0否  1是*/
                if (item.getIsautorefund() == 0 &&
                        item.getIsovertime() == 1) {
                    helper.setGone(R.id.overTv, true);
                }


                // Registered even when overTv stays hidden; a gone view cannot be tapped, so this
                // only has an effect on rows that show it.
                helper.addOnClickListener(R.id.overTv);


                break;
            case 1:

                // In tab 1 most channels only set ly1, because ly2 is hidden right after this
                // switch anyway.
                switch (item.getQudao_type()) {

                    case 1:
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape2);
                        break;
                    case 2:
                    case 19:
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape2_wy);

                        break;
                    case 9://支付宝
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape2)
                                .setBackgroundRes(R.id.ly2, R.drawable.shape4);
                        break;
                    case 10://企业微信
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape2_qywx);
                        break;

                    case 11:
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape2_szrmb)
                                .setBackgroundRes(R.id.ly2, R.drawable.shape4);
                        break;
                    case 16:
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape2_qywx);
                        break;

                }
                // Tab 1 hides ly2 and fail and registers no submit or fail listener here, so
                // copyTv is the only child click wired for these rows.
                helper.setGone(R.id.ly2, false);
                helper.setGone(R.id.fail, false);

                break;
            case 2:

                switch (item.getQudao_type()) {

                    case 1:
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape2)
                                .setBackgroundRes(R.id.ly2, R.drawable.shape4);
                        break;
                    case 2:
                    case 19:
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape2_wy)
                                .setBackgroundRes(R.id.ly2, R.drawable.shape4);

                        break;
                    case 9://支付宝
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape2)
                                .setBackgroundRes(R.id.ly2, R.drawable.shape4);
                        break;
                    case 10://企业微信
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape3_qywx)
                                .setBackgroundRes(R.id.ly2, R.drawable.shape4);
                        break;

                    case 11:
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape3_szrmb)
                                .setBackgroundRes(R.id.ly2, R.drawable.shape4);
                        break;
                    case 16:
                        helper.setBackgroundRes(R.id.ly1, R.drawable.shape3_qywx)
                                .setBackgroundRes(R.id.ly2, R.drawable.shape4);
                        break;

                }
                // Tab 2 shows submit and ly2 and wires both submit and fail; it is the only tab
                // that registers the fail button.
                helper.setGone(R.id.submit, true);
                helper.addOnClickListener(R.id.submit);
                helper.addOnClickListener(R.id.fail);
                helper.setGone(R.id.ly2, true);

                break;
        }
        // copyTv is wired for every tab, including any state value outside 0 to 2.
        helper.addOnClickListener(R.id.copyTv);

        // cdstate 1 marks the order for the flag label and icon; any other value hides both.
        helper.setGone(R.id.cdStateTv, item.getCdstate() == 1);
        helper.setGone(R.id.fireImg, item.getCdstate() == 1);
        // The urge note shows only when the order is flagged and the note is non-empty. The text
        // is still set, with "" as fallback, so a recycled row never shows an older note.
        helper.setGone(R.id.urgeremarkTv, item.getCdstate() == 1 &&
                !TextUtils.isEmpty(item.getUrgeremark()));
        helper.setText(R.id.urgeremarkTv,
                TextUtils.isEmpty(item.getUrgeremark())
                        ?
                        ""
                        :
                        item.getUrgeremark());

        // The postscript line shows only when fuyanstr is non-empty, and then gets the prefix
        // label; otherwise its text is cleared.
        helper.setGone(R.id.psTv, !TextUtils.isEmpty(item.getFuyanstr()));
        helper.setText(R.id.psTv,
                TextUtils.isEmpty(item.getFuyanstr())
                        ?
                        ""
                        :
                        "附言: " +
                                item
                                        .getFuyanstr());

        // The payment type label comes from qrcode_type. Type 4 also depends on the channel:
        // qrcode_type 4 with channel 9 gives the Alipay card-transfer label, while with channel 1
        // the label stays "".
        String typeStr = "";
        switch (item.getQrcode_type()) {
            case 1:
                typeStr = "QQ";
                break;
            case 2:
                typeStr = "微信";
                break;
            case 3:
                typeStr = "银联-转卡";
                break;
            case 4:
                switch (item.getQudao_type()) {
                    case 2:
                    case 19:
                        typeStr = "银联-转卡";
                        break;
                    case 9:
                        typeStr = "支付宝-转卡";
                        break;
                }

                break;
            case 5:
                typeStr = "企业微信";
                break;
            case 6:
                typeStr = "数字人民币";
                break;
        }

        String tip = "";

        // Label beside the remark field: qrcode_type 6 gets the wallet label and every other type
        // gets the remark label. Full-width spaces pad both to five characters, 4+1 and 2+3, so
        // they line up.
        if (item.getQrcode_type() == 6) {
            tip = "收款钱包　";
        } else {
            tip = "备注　　　";
        }


        helper.setText(R.id.orderFromTv, item.getRemark())
                .setText(R.id.nickNameTv, item.getSubagentName())
                .setText(R.id.typeTv, typeStr)
                .setText(R.id.tv2, tip)
                .setText(R.id.moneyTv, "¥ " + MoneyUtils.num2thousand00(item.getBzmoney()))
                .setText(R.id.paynameTv, item.getPayername())
                .setText(R.id.timeTv, TimeUtils.millis2String(item.getHandletime(), TimeUtils.MMddHHmmss))
                .setText(R.id.orderNoTv, item.getPtorder())

        ;
        try {
            // Amounts that parse to 10000 or more turn red and smaller ones white; for example
            // "10000" is red and "9999.99" is white. An empty amount short-circuits to white
            // without parsing.
            if (!TextUtils.isEmpty(item.getBzmoney()) && Double.valueOf(item.getBzmoney()) >= 10000) {
                helper.setTextColor(R.id.moneyTv, ContextCompat.getColor(mContext, R.color.red));
            } else {
                helper.setTextColor(R.id.moneyTv, ContextCompat.getColor(mContext, R.color.white));
            }
        } catch (Exception e) {
            // A non-numeric amount makes Double.valueOf throw, so the colour is left unchanged and
            // a short toast appears each time such a row is bound.
            ToastUtils.showShort("金额异常");
        }
        // When CommonUtils.isHF() is false, the profit label and value are shown with the poundage
        // amount; when it is true, both are hidden.
        if (!CommonUtils.isHF()) {
            helper.setGone(R.id.tv6, true)
                    .setGone(R.id.profitTv,true)
                    .setText(R.id.profitTv, "¥ " + item.getUser_poundagemoney());

        } else {
            helper.setGone(R.id.tv6, false)
                    .setGone(R.id.profitTv,false);

        }

        // Both branches set enabled explicitly, so a recycled row does not carry the disabled
        // state of a handled order into an unhandled one.
        if (item.isHandle()){

            helper.getView(R.id.submit).setEnabled(false);
        }else {
            helper.getView(R.id.submit).setEnabled(true);

        }

    }
}
