/*
 * Drives an image picker grid whose last cell is always an add tile, tracking picked paths in
 * imgData and uploaded results in loadImgData. The adapter list is imgData plus one trailing ""
 * entry. Uploads are taken to finish in order, so the first loadImgData.size() images count as
 * uploaded and get a delete button.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectImgAda extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> imgData = new ArrayList<>();

    private List<String> loadImgData = new ArrayList<>();


    public SelectImgAda(@Nullable List<String> data) {
        super(R.layout.img_delete_item, data);

        // Trailing placeholder that convert draws as the add tile, because it sits at the last
        // position.
        mData.add("");
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.setGone(R.id.delete, false);
            helper.setGone(R.id.add, true);

            ImageLoadUtil.GlideLoad(mContext, R.mipmap.shangchuan, helper.getView(R.id.img));

        } else {

            //这里判断是否已经上传到服务器

          if (helper.getLayoutPosition()<loadImgData.size()){
              helper.setGone(R.id.delete, true);
          }else {
              helper.setGone(R.id.delete, false);
          }
            helper.setGone(R.id.add, false);

            ImageLoadUtil.GlideLoad(mContext, item, helper.getView(R.id.img));


        }
        helper.addOnClickListener(R.id.delete);

        Log.e("上传文件", "设置tag" + item);
        // The path tag is reset on every bind, so it always matches the row's current item.
        helper.setTag(R.id.jinduLy, item);


    }

    public void addImgData(List<String> data) {
        imgData.addAll(data);

        // Rebuilding from imgData keeps the placeholder last however many images are added.
        mData.clear();
        mData.addAll(imgData);
        mData.add("");
        notifyDataSetChanged();

    }

    public void addLoadImg(List<String> data) {
        loadImgData.addAll(data);

        notifyDataSetChanged();

    }

    public void addLoadImg(String data) {
        loadImgData.add(data);

        notifyDataSetChanged();

    }


    /**
     * Removes the same index from all three lists. The position must be below loadImgData.size(),
     * which matches the rows where convert shows delete.
     */
    public void removeImg(int position) {
        imgData.remove(position);
        loadImgData.remove(position);
        remove(position);
    }

    /**
     * Drops the first entry whose path contains the given one from imgData and the adapter list;
     * the index agrees because the adapter list mirrors imgData. loadImgData is left as is.
     */
    public void removeImgByUpError(String path) {

        for (int i = 0; i < mData.size(); i++) {
            String p = mData.get(i);
            if (p.contains(path)) {
                imgData.remove(i);

                remove(i);

                break;
            }
        }

    }

    public List<String> getLoadImgData() {
        return loadImgData;
    }

    public String getLoadImgDataString(){
        // List.toString gives "[a, b]", so this returns "a,b".
        return loadImgData.toString().replace("[","").replace("]","").replace(" ","");
    }

    /**
     * Compares sizes only; two picked and two uploaded gives true.
     */
    public boolean isAllUpLoad() {

        return loadImgData.size() == imgData.size();
    }
}
