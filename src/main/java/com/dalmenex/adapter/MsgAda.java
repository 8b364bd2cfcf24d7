/*
 * Binds each MsgBean to a msg_item row with time, title and content text, a head image, and a
 * state indicator shown only when state is 0.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.bean.MsgBean;
import com.dalmenex.utils.ImageLoadUtil;

import java.util.List;

public class MsgAda extends BaseQuickAdapter<MsgBean, BaseViewHolder> {


    public MsgAda(@Nullable List<MsgBean> data) {
        super(R.layout.msg_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {
        helper.setText(R.id.timeTv,item.getAddtime())
                .setText(R.id.titTv,item.getTitle())
                .setText(R.id.contentTv,item.getContent());
        // Every row passes the same empty path and kl_head drawable, so the head image does not
        // depend on the item.
        ImageLoadUtil.GlideLoad(mContext, "", R.mipmap.kl_head, helper.getView(R.id.head));
        // setVisible switches between VISIBLE and INVISIBLE, so a hidden indicator still holds its
        // space in the layout.
        helper.setVisible(R.id.msgStateTv,item.getState()==0);
    }
}
