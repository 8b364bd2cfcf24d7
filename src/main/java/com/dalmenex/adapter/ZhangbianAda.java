/*
 * Lists ZhangbianBean account entries. Each row shows the name of its money type, looked up in a
 * table from CommonUtils, along with the time, the remark and three amounts: before, changed and
 * after.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.bean.ZhangbianBean;
import com.dalmenex.bean.ZhangbianTypeBean;
import com.dalmenex.comm.CommonUtils;

import java.util.List;

public class ZhangbianAda extends BaseQuickAdapter<ZhangbianBean, BaseViewHolder> {
    public ZhangbianAda(@Nullable List<ZhangbianBean> data) {

        super(R.layout.zhangbian_item, data);
    }

    /**
     * Loaded on the first bind and then kept for the adapter's lifetime; the source list is never
     * read again.
     */
    private List<ZhangbianTypeBean> typeList;

    @Override
    protected void convert(BaseViewHolder helper, ZhangbianBean item) {
        if (typeList == null) {
            typeList = CommonUtils.getZhangbianTypeList();
        }
        String montyType = "";
        // A linear search that compares ids as strings: a moneytype of 3 matches the entry whose
        // id is "3", and with no match the label stays blank.
        for (ZhangbianTypeBean zhangbianTypeBean : typeList) {
            if (zhangbianTypeBean.getId().equals(String.valueOf(item.getMoneytype()))) {
                montyType = zhangbianTypeBean.getName();
                break;
            }
        }

        helper.setText(R.id.ordernoTv, montyType)
                .setText(R.id.time, item.getAddtime())
                .setText(R.id.remarkTv, item.getRemark())
                .setText(R.id.oldMoneyTv, item.getOldmoney() + "")
                .setText(R.id.moneyTv, item.getMoney() + "")
                .setText(R.id.newMoneyTv, item.getNewmoney() + "");

    }
}
