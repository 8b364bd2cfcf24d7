/*
 * Lists the order rows kept in the local greenDAO database, newest first by their Times property,
 * in a plain linear RecyclerView with an empty-state image. The query runs once in init on the
 * calling thread, so rows saved later appear only when the screen is opened again.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalmenex.R;
import com.dalmenex.adapter.OrderListAda;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.dao.DBUtils;
import com.dalmenex.greendao.db.OrderDBDao;
import com.dalmenex.presenter.DefalutPresenter;
import com.dalmenex.utils.RecyclerViewUtils;

/**
 * The order records stored on the device (OrderDB rows), newest first.
 */
public class OrderListAct extends BaseMvpAct<DefalutPresenter> {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.more_plain_list_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected DefalutPresenter createPresenter() {
        return (mPresenter = new DefalutPresenter());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("订单记录");
        // Loads every OrderDB row at once with no paging, so the whole table is held in the
        // adapter.
        OrderListAda orderListAda = new OrderListAda(DBUtils.getDaoSession().getOrderDBDao()
                .queryBuilder().orderDesc(OrderDBDao.Properties.Times).list());
        RecyclerViewUtils.initLinearManage(recyclerView, orderListAda);
        RecyclerViewUtils.setEmptyImgView(orderListAda, recyclerView, R.mipmap.kong1, "空空如也");
    }
}
