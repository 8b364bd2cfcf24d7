/*
 * Shows one type of order as a paged list and lets the user flag an order as failed or confirm it
 * as paid. The refresh layout calls onRefresh and onLoadMore, and both call the presenter's
 * getOrderList with the type from the arguments, the host activity's select type, and the endtime
 * and firstid fields. The presenter answers through orderList, orderSubmit, orderFail or
 * loadError. The presenter's page counter is shared state: each callback reads it to decide
 * whether to replace the list or append to it, and which refresh animation to finish.
 */
package com.dalmenex.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalmenex.R;
import com.dalmenex.adapter.MyOrderAda;
import com.dalmenex.base.BaseMvpFrm;
import com.dalmenex.base.view.MyOrderFrmView;
import com.dalmenex.bean.OrderDetailBean;
import com.dalmenex.presenter.MyOrderFrmPresenter;
import com.dalmenex.utils.DialogUtils;
import com.dalmenex.utils.RecyclerViewUtils;
import com.dalmenex.utils.TimeUtils;
import com.dalmenex.utils.ToastUtils;
import com.dalmenex.view.EdittextDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class Small_MyOrderFrm extends BaseMvpFrm<MyOrderFrmPresenter> implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, MyOrderFrmView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the fragment arguments in init, then given to the adapter and to every list
     * request.
     */
    private int type;

    private MyOrderAda myOrderAda;
    private Small_MyOrderAct myOrderAct;

    /**
     * Id of the first item in the latest page-1 result, sent with each load-more request; a
     * refresh sends 0 instead.
     */
    private int firstid;
    /**
     * Cut-off time taken at each refresh and reused unchanged by later load-more requests, so
     * every page is asked for against the same moment.
     */
    private String endtime;
    private EdittextDialog edittextDialog;
    // order currently shown in the reusable confirm dialog
    private OrderDetailBean remindOrder;
    /**
     * Adapter index of remindOrder, handed to the presenter so its callback can update or remove
     * that row.
     */
    private int remindPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.my_order_frm;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a Small_MyOrderAct can host this fragment; any other host fails this cast on attach.
        myOrderAct = (Small_MyOrderAct) context;
    }

    @Override
    protected MyOrderFrmPresenter createPresenter() {
        mPresenter = new MyOrderFrmPresenter();
        return mPresenter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, type keeps its default of 0 and the list is requested with type 0.
            type = bundle.getInt("type");
        }
        myOrderAda = new MyOrderAda(null, type);
        myOrderAda.setOnItemChildClickListener(this);
        RecyclerViewUtils.initLinearManage(recyclerView, myOrderAda);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Starts the refresh animation, which calls onRefresh, so the first load goes through the
        // same path as a pull-to-refresh.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request is sent, because orderList and loadError read it
        // afterwards; after a refresh (page 1), the first load-more asks for page 2.
        mPresenter.page++;
        mPresenter.getOrderList(type, myOrderAct.getSelectType(), endtime, firstid);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        endtime = TimeUtils.getNowString();
        // Scrolls back to the top before the list is replaced with the new first page.
        recyclerView.scrollToPosition(0);
        mPresenter.page = 1;
        mPresenter.getOrderList(type, myOrderAct.getSelectType(), endtime, 0);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, so it is only valid while the list is
        // unchanged.
        OrderDetailBean orderDetailBean = myOrderAda.getData().get(position);
        switch (view.getId()) {

            case R.id.fail:
                loading();
                mPresenter.orderFail2(orderDetailBean.getId(), position);
                break;
            case R.id.submit:
                // A cdstate of 1 asks for the received amount in the edit dialog; any other value
                // only asks for a second confirmation and submits without an amount.
                if (orderDetailBean.getCdstate() == 1) {
                    remindOrder = orderDetailBean;
                    remindPosition = position;
                    // The dialog is built once per fragment; later clicks only reset its text and
                    // show it again, so its listener reads the order and position from fields.
                    if (edittextDialog == null) {
                        edittextDialog = new EdittextDialog(getContext(), new EdittextDialog.ConfirmListener() {
                            @Override
                            public void confirm(String content) {
                                // An empty amount only shows a toast and sends no request.
                                if (TextUtils.isEmpty(content)) {
                                    ToastUtils.showShort("到账金额不能为空");
                                } else {
                                    loading();
                                    mPresenter.orderSubmit_remind(content, remindOrder.getId(), remindPosition);

                                }
                            }
                        });

                        edittextDialog.getmTvTitle().setText("确认到账");
                        EditText editText = edittextDialog.getEditText();
                        editText.setHint("请输入到账金额");
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        editText.setLongClickable(false);
                        editText.setTextIsSelectable(false);

                        edittextDialog.setWidth(300);
                    }
                    // The field is pre-filled with the clicked order's bzmoney each time the
                    // dialog opens.
                    edittextDialog.getEditText().setText(orderDetailBean.getBzmoney());
                    edittextDialog.show();
                } else {
                    DialogUtils.defaultDialog("再次确认", "请认真匹配订单信息，确保金额已经收到，否则金额无法追回，是否确定?", getContext(), new DialogUtils.ConfirmListener() {
                        @Override
                        public void confirmClick() {
                            loading();
                            // The listener captures this click's order and position, unlike the
                            // edit dialog, which reads them from fields.
                            mPresenter.orderSubmit(orderDetailBean.getId(), position);
                        }
                    });
                }

                break;
        }
    }

    @Override
    public void orderList(List<OrderDetailBean> data) {
        // Page 1 means the result replaces the list; any other page is appended.
        if (mPresenter.page == 1) {
            refreshLayout.finishRefresh();
            myOrderAda.setNewData(data);
            // An empty first page leaves firstid at its earlier value.
            if (data.size() > 0) {
                this.firstid = data.get(0).getId();
            }
        } else {
            refreshLayout.finishLoadMore();
            myOrderAda.addData(data);
        }
        // The ly11 view is shown only when the whole list is empty, checked after either a replace
        // or an append.
        if (myOrderAda.getData().size() > 0) {
            findViewById(R.id.ly11).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ly11).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void orderSubmit(int position) {
        ToastUtils.showShort("订单已完成");
        // Drops the row at the position captured at click time, since a completed order leaves
        // this list.
        myOrderAda.remove(position);

    }

    @Override
    public void ordercancel(int position) {

    }


    @Override
    public void orderFail(int position) {
        ToastUtils.showShort("申请成功");
        // Marks the order in place as applied and redraws only that row instead of reloading the
        // list.
        myOrderAda.getData().get(position).setApplyunaccount(1);
        myOrderAda.notifyItemChanged(position);

    }

    @Override
    public void loadError() {
        super.loadError();
        // Stops whichever animation was started, judged by the page that was being requested.
        if (mPresenter.page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
}
