/*
 * Shows a list of image address strings, one per activity_img_item row, loading each one into that
 * row's img view.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.utils.ImageLoadUtil;

import java.util.List;

public class ActivityImgAda extends BaseQuickAdapter<String, BaseViewHolder> {
    public ActivityImgAda(@Nullable List<String> data) {
        super(R.layout.activity_img_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Unlike ActivityAda, the item string goes to the loader as given with no host prefix, so
        // each item must already be a complete address.
        ImageLoadUtil.GlideLoad(mContext,item,R.mipmap.img_bg,helper.getView(R.id.img));
    }
}
