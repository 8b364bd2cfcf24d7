/*
 * Lists one category of orders in a paged list with pull-to-refresh, and lets the user confirm,
 * dispute, copy or cancel each order. Every list request carries the integer type from the
 * fragment arguments and the host MyOrderAct's current selection. The presenter owns the page
 * counter, and both the fragment and its callbacks read it. A refresh captures a timestamp and
 * resets to page 1, and the first row's id from that result is sent with each later page. Row
 * actions call the presenter, whose callbacks update or remove the row at the tapped position.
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
import com.dalmenex.utils.ClipboardUtils;
import com.dalmenex.utils.DialogUtils;
import com.dalmenex.utils.RecyclerViewUtils;
import com.dalmenex.utils.TimeUtils;
import com.dalmenex.utils.ToastUtils;
import com.dalmenex.view.EdittextDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MyOrderFrm extends BaseMvpFrm<MyOrderFrmPresenter> implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, MyOrderFrmView {
    /**
     * Order category read from the "type" argument. It stays 0 when the fragment has no arguments,
     * and it is passed to the adapter and to every list request.
     */
    private int type;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyOrderAda myOrderAda;
    private MyOrderAct myOrderAct;
    /**
     * Time string captured on each refresh and resent unchanged with every following page request.
     */
    private String endtime;
    private EdittextDialog edittextDialog;
    /**
     * Id of the first order in the last page-1 result. It is 0 until a non-empty refresh arrives,
     * and it keeps the previous value if page 1 comes back empty.
     */
    private int firstid;
    // order currently shown in the reusable confirm dialog
    private OrderDetailBean remindOrder;
    /**
     * Adapter position of remindOrder, passed to the presenter together with that order's id.
     */
    private int remindPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.my_order_frm;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MyOrderAct, because the cast throws otherwise. Its getSelectType()
        // value is read on every refresh and load more.
        myOrderAct = (MyOrderAct) context;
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
            type = bundle.getInt("type");
        }
        myOrderAda = new MyOrderAda(null, type);
        myOrderAda.setOnItemChildClickListener(this);
        RecyclerViewUtils.initLinearManage(recyclerView, myOrderAda);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Starts the refresh animation, which in turn calls onRefresh to load page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page counter lives on the presenter so orderList and loadError can tell a first page
        // from a later one. The endtime and firstid captured by the last refresh are reused here.
        mPresenter.page++;
        mPresenter.getOrderList(type, myOrderAct.getSelectType(), endtime, firstid);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        endtime = TimeUtils.getNowString();
        // Scrolls to the top and resets paging. It sends 0 as the first id, and the new firstid is
        // then taken from this response in orderList.
        recyclerView.scrollToPosition(0);
        mPresenter.page = 1;
        mPresenter.getOrderList(type, myOrderAct.getSelectType(), endtime, 0);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderDetailBean orderDetailBean = myOrderAda.getData().get(position);
        switch (view.getId()) {
            case R.id.submit:
                // Orders with cdstate 1 need the received amount entered before submitting. Any
                // other state only asks for a second confirmation.
                if (orderDetailBean.getCdstate() == 1) {
                    remindOrder = orderDetailBean;
                    remindPosition = position;
                    // The dialog is built once and reused. Its listener reads remindOrder and
                    // remindPosition instead of the locals, so a later tap on another row confirms
                    // that row, not the one that created the dialog.
                    if (edittextDialog == null) {
                        edittextDialog = new EdittextDialog(getContext(), new EdittextDialog.ConfirmListener() {
                            @Override
                            public void confirm(String s) {
                                if (TextUtils.isEmpty(s)) {
                                    ToastUtils.showShort("到账金额不能为空");
                                } else {
                                    loading();
                                    mPresenter.orderSubmit_remind(s, remindOrder.getId(), remindPosition);
                                }

                            }
                        });
                        edittextDialog.getmTvTitle().setText("确认到账");
                        EditText editText = edittextDialog.getEditText();
                        editText.setHint("请输入到账金额");
                        // Opens a number keyboard that allows a decimal point, and turns off long
                        // press and text selection on the field.
                        editText.setInputType(    InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        editText.setLongClickable(false);
                        editText.setTextIsSelectable(false);
                        edittextDialog.setWidth(300);
                    }
                    // Prefills the amount with the order's bzmoney each time the dialog opens.
                    edittextDialog.getEditText().setText(orderDetailBean.getBzmoney());
                    edittextDialog.show();
                } else {
                    DialogUtils.defaultDialog("再次确认", "请认真匹配订单信息，确保金额已经收到，否则金额无法追回，是否确定?", getContext(), new DialogUtils.ConfirmListener() {

                        @Override
                        public void confirmClick() {
                            loading();
                            mPresenter.orderSubmit(orderDetailBean.getId(), position);
                        }
                    });
                }
                break;
            case R.id.fail:
                // Sent at once, with no confirmation dialog, unlike submit and cancel.
                loading();
                mPresenter.orderFail2(orderDetailBean.getId(), position);
                break;
            case R.id.copyTv:
                ClipboardUtils.copyText(orderDetailBean.getPtorder());
                ToastUtils.showShort("复制成功");
                break;
            case R.id.overTv:
                DialogUtils.defaultDialog("温馨提示", "是否取消该订单?", getContext(), new DialogUtils.ConfirmListener() {
                    @Override
                    public void confirmClick() {
                        loading();
                        mPresenter.canceldsorder(orderDetailBean.getId(), position);
                    }
                });
                break;
        }
    }

    @Override
    public void orderList(List<OrderDetailBean> data) {
        // Page 1 replaces the whole list and records the first id, and later pages are appended.
        // Example: a refresh returns ids 57, 56, 55, so firstid becomes 57 and each load more
        // sends 57.
        if (mPresenter.page == 1) {
            refreshLayout.finishRefresh();
            myOrderAda.setNewData(data);
            if (data.size() > 0) {
                firstid = data.get(0).getId();
            }
        } else {
            refreshLayout.finishLoadMore();
            myOrderAda.addData(data);
        }
        // ly11 is shown only while the adapter holds no rows, checked after either replacing or
        // appending.
        if (myOrderAda.getData().size() > 0) {
            findViewById(R.id.ly11).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ly11).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void orderSubmit(int position) {
        ToastUtils.showShort("订单已完成");
        // Removes the row at the position captured when the action was tapped.
        myOrderAda.remove(position);
    }

    @Override
    public void orderFail(int position) {
        ToastUtils.showShort("申请成功");
        OrderDetailBean orderDetailBean = myOrderAda.getData().get(position);
        // Marks the order with applyunaccount 1 and then redraws only that row.
        orderDetailBean.setApplyunaccount(1);
        myOrderAda.notifyItemChanged(position);

    }

    @Override
    public void ordercancel(int position) {
        ToastUtils.showShort("操作成功");
        // Removes the row at the position captured when cancel was tapped.
        myOrderAda.remove(position);
    }

    @Override
    public void loadError() {
        super.loadError();
        // Stops whichever indicator is running, chosen by the current page counter.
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
