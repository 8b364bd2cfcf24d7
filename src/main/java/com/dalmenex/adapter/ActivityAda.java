/*
 * Binds each ActivityBean to an activity_item row showing a banner image plus the title, start
 * time and end time texts.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.bean.ActivityBean;
import com.dalmenex.utils.ImageLoadUtil;

import java.util.List;

public class ActivityAda extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {


    public ActivityAda(@Nullable List<ActivityBean> data) {
        super(R.layout.activity_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        // The banner address is the fixed image host prefix plus the item's headimg value. For
        // example, headimg "a.png" follows the trailing slash directly. The img_bg drawable is
        // passed alongside it.
        ImageLoadUtil.GlideLoad(mContext,"https://img-host.example/" + item.getHeadimg(),R.mipmap.img_bg, helper.getView(R.id.img));
        // The two time labels put 开始时间 (start time) and 结束时间 (end time) before the raw time
        // strings, which are not parsed.
        helper.setText(R.id.titleTv,item.getTitle())
                .setText(R.id.starttimeTv,"开始时间: "+item.getStarttime())
                .setText(R.id.endtimeTv,"结束时间: "+item.getEndtime());
    }
}
