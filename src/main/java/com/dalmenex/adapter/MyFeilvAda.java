/*
 * Binds each MyFvBean to a rate row showing the channel name, the user rate with a percent sign,
 * and the day and night addition tips.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.bean.MyFvBean;

import java.util.List;

public class MyFeilvAda extends BaseQuickAdapter<MyFvBean, BaseViewHolder> {


    public MyFeilvAda(@Nullable List<MyFvBean> data) {
        super(R.layout.my_feilv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFvBean item) {

        // The rate is joined to a literal percent sign through %s, so feilv_user "0.6" displays as
        // 0.6%.
        helper.setText(R.id.qudaoName,item.getZyqdname())
                .setText(R.id.feilvTv,String.format("%s%s",item.getFeilv_user(),"%"))
                .setText(R.id.tip1,item.getDayadditionTip())
                .setText(R.id.tip2,item.getNightadditionTip());
        // Each tip view is shown only when its text is non-empty; null or empty text hides it with
        // GONE.
        helper.setGone(R.id.tip1,!TextUtils.isEmpty(item.getDayadditionTip()));
        helper.setGone(R.id.tip2,!TextUtils.isEmpty(item.getNightadditionTip()));


    }
}
