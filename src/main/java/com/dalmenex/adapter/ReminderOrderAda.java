/*
 * Binds order records into the same row layout as the tabbed order list, but chooses buttons from
 * each order's own state and its unaccount-application status rather than from a tab index.
 * convert first sets channel backgrounds, then shows or hides submit, fail and the status label.
 * It then fills the shared fields: urge and postscript notes, payer, payment type label, amount,
 * profit and time. Each bind sets the flags that drive these views, so recycled rows do not keep
 * the look of an earlier order.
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

public class ReminderOrderAda extends BaseQuickAdapter<OrderDetailBean, BaseViewHolder> {
    public ReminderOrderAda(@Nullable List<OrderDetailBean> data) {
        super(R.layout.my_order_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean item) {
        // Channel type picks the backgrounds; for example channels 10 and 16 both use shape3_qywx.
        // Types not listed leave the recycled row's backgrounds untouched.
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
            case 9://支付宝
                helper.setBackgroundRes(R.id.ly1, R.drawable.shape3)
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

        // State 0 offers submit only. State 1 hides both buttons and shows the completed label in
        // the news colour. State 2 keeps submit and lets applyunaccount decide the rest. Any other
        // state hides all three views.
        switch (item.getState()) {

            case 0:
                helper.setGone(R.id.submit, true);
                helper.setGone(R.id.fail, false);
                helper.setGone(R.id.failstateTv,false);
                break;
            case 1:
                helper.setGone(R.id.submit, false);
                helper.setGone(R.id.fail, false);
                helper.setGone(R.id.failstateTv,true);
                helper.setText(R.id.failstateTv, "已完成");

                helper.setTextColor(R.id.failstateTv, ContextCompat.getColor(mContext,R.color.news));
                break;
            case 2:
                helper.setGone(R.id.submit, true);

                // applyunaccount 0 shows the fail button with no label; 1 hides it and shows the
                // applied label in red; 2 hides it and shows the success label. Other values leave
                // fail and the label as the recycled row had them.
                switch (item.getApplyunaccount()) {
                    case 0:
                        helper.setGone(R.id.fail, true);
                        helper.setGone(R.id.failstateTv, false);

                        break;
                    case 1:
                        helper.setGone(R.id.fail, false);
                        helper.setText(R.id.failstateTv, "已申请");

                        helper.setTextColor(R.id.failstateTv, ContextCompat.getColor(mContext,R.color.red));

                        helper.setGone(R.id.failstateTv,true);

                        break;
                    case 2:
                        helper.setGone(R.id.fail, false);
                        helper.setText(R.id.failstateTv, "申请成功");

                        helper.setTextColor(R.id.failstateTv, ContextCompat.getColor(mContext,R.color.news));

                        helper.setGone(R.id.failstateTv,true);

                        break;
                }

                break;

            default:

                helper.setGone(R.id.submit, false);
                helper.setGone(R.id.fail, false);
                helper.setGone(R.id.failstateTv,false);
                break;
        }
        // ly2 is shown for every state here, unlike the tab-driven order list, where tab 1 hides
        // it.
        helper.setGone(R.id.ly2, true);

        // Listeners are registered for every row; a hidden button cannot be tapped, so only
        // visible ones reach the item-child click listener.
        helper.addOnClickListener(R.id.submit);
        helper.addOnClickListener(R.id.fail);
        helper.addOnClickListener(R.id.copyTv);

        // cdstate 1 shows the flag label and icon. The urge note also needs non-empty text, and
        // its text is cleared to "" otherwise.
        helper.setGone(R.id.cdStateTv, item.getCdstate() == 1);
        helper.setGone(R.id.fireImg, item.getCdstate() == 1);
        helper.setGone(R.id.urgeremarkTv, item.getCdstate() == 1 &&
                !TextUtils.isEmpty(item.getUrgeremark()));
        helper.setText(R.id.urgeremarkTv,
                TextUtils.isEmpty(item.getUrgeremark())
                        ?
                        ""
                        :
                        item.getUrgeremark());

        // The postscript shows with its prefix only when fuyanstr is non-empty.
        helper.setGone(R.id.psTv, !TextUtils.isEmpty(item.getFuyanstr()));
        helper.setText(R.id.psTv,
                TextUtils.isEmpty(item.getFuyanstr())
                        ?
                        ""
                        :
                        "附言: " +
                                item
                                        .getFuyanstr());
        helper.setText(R.id.paynameTv, item.getPayername());

        String typeStr = "";
        // qrcode_type 4 depends on the channel: channel 2 or 19 gives the UnionPay card label, 9
        // gives the Alipay card label, and any other channel gives an empty label.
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

        // Both labels are five characters wide, padded with full-width spaces, so the value column
        // lines up.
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
                .setText(R.id.profitTv, "¥ " + item.getUser_poundagemoney())
                .setText(R.id.timeTv, TimeUtils.millis2String(item.getHandletime(), TimeUtils.MMddHHmmss))
                .setText(R.id.orderNoTv, item.getPtorder())

        ;
        try {
            // Amounts of 10000 or more are red, and smaller or empty ones are white; "12000.5"
            // parses to 12000.5 and is red.
            if (!TextUtils.isEmpty(item.getBzmoney()) && Double.valueOf(item.getBzmoney()) >= 10000) {
                helper.setTextColor(R.id.moneyTv, ContextCompat.getColor(mContext, R.color.red));
            } else {
                helper.setTextColor(R.id.moneyTv, ContextCompat.getColor(mContext, R.color.white));
            }
        } catch (Exception e) {
            // A non-numeric amount throws from Double.valueOf, leaving the colour unchanged and
            // showing a short toast.
            ToastUtils.showShort("金额异常");
        }
        // The profit label and value are visible only when CommonUtils.isHF() is false.
        if (!CommonUtils.isHF()) {
            helper.setGone(R.id.tv6, true)
                    .setGone(R.id.profitTv,true)
                    .setText(R.id.profitTv, "¥ " + item.getUser_poundagemoney());

        } else {
            helper.setGone(R.id.tv6, false)
            .setGone(R.id.profitTv,false);

        }

        // Handled orders get a disabled submit; the else branch re-enables it for recycled rows.
        if (item.isHandle()){

            helper.getView(R.id.submit).setEnabled(false);
        }else {
            helper.getView(R.id.submit).setEnabled(true);

        }

    }
}
