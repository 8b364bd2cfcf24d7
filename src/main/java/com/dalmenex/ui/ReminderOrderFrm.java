/*
 * Fragment hosted by MyOrderAct that lists reminder orders, with pull-to-refresh and paged
 * load-more. Each load calls MyOrderFrmPresenter.getReminderOrderList with the presenter's shared
 * page counter and the host activity's selectType. Page 1 replaces the list and other pages append
 * to it. Row buttons either open an amount dialog that submits the confirmation, send a failure
 * request, or copy the platform order number. Presenter callbacks (orderList, orderSubmit,
 * orderFail, loadError) update the adapter and end the refresh or load-more animation.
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
import com.dalmenex.adapter.ReminderOrderAda;
import com.dalmenex.base.BaseMvpFrm;
import com.dalmenex.base.view.MyOrderFrmView;
import com.dalmenex.bean.OrderDetailBean;
import com.dalmenex.presenter.MyOrderFrmPresenter;
import com.dalmenex.utils.ClipboardUtils;
import com.dalmenex.utils.RecyclerViewUtils;
import com.dalmenex.utils.ToastUtils;
import com.dalmenex.view.EdittextDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class ReminderOrderFrm extends BaseMvpFrm<MyOrderFrmPresenter> implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener, MyOrderFrmView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ReminderOrderAda reminderOrderAda;

    private EdittextDialog edittextDialog;
    /**
     * Set in onAttach; it supplies the selectType filter for every list request.
     */
    private MyOrderAct myOrderAct;
    // order the confirm dialog currently refers to
    private OrderDetailBean dialogBean;
    /**
     * Together with dialogBean, this holds the row that the shared confirm dialog acts on. The
     * dialog's listener is built only once, so it reads these fields rather than capturing the row
     * from the click that created it.
     */
    private int dialogPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.reminder_order_frm;
    }

    // 在这里实例化Presenter
    @Override
    protected MyOrderFrmPresenter createPresenter() {
        mPresenter = new MyOrderFrmPresenter();
        return mPresenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting here means attaching this fragment to any activity other than MyOrderAct throws
        // a ClassCastException.
        myOrderAct = (MyOrderAct) context;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The adapter starts with no data; orderList fills it.
        reminderOrderAda = new ReminderOrderAda(null);
        reminderOrderAda.setOnItemChildClickListener(this);
        RecyclerViewUtils.initLinearManage(recyclerView, reminderOrderAda);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void lazyLoad() {
        // autoRefresh runs the refresh animation and fires onRefresh, so the first visible load is
        // always page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final OrderDetailBean listBean = reminderOrderAda.getData().get(position);
        switch (view.getId()) {
            case R.id.submit:
                // Each submit click overwrites these fields, so the dialog confirms whichever row
                // was tapped last.
                dialogBean = listBean;
                dialogPosition = position;
                if (edittextDialog == null) {
                    edittextDialog = new EdittextDialog(getContext(), new EdittextDialog.ConfirmListener() {
                        @Override
                        public void confirm(String content) {
                            if (TextUtils.isEmpty(content)) {
                                ToastUtils.showShort("到账金额不能为空");
                            } else {
                                // The position travels through the presenter and comes back in
                                // orderSubmit, which removes that row.
                                mPresenter.orderSubmit_remind(content, dialogBean.getId(), dialogPosition);
                            }

                        }
                    });
                    edittextDialog.getmTvTitle().setText("确认到账");
                    EditText editText = edittextDialog.getEditText();
                    editText.setHint("请输入到账金额");

                    // Only numeric decimal input is allowed, and long-press and text selection are
                    // turned off on the field.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    editText.setLongClickable(false);
                    editText.setTextIsSelectable(false);
                    edittextDialog.setWidth(300);
                }
                // The field is pre-filled with the row's bzmoney on every open, and the cursor is
                // placed at the end of that text.
                edittextDialog.getEditText().setText(listBean.getBzmoney());
                edittextDialog.getEditText().setSelection(edittextDialog.getEditText().getText().length());
                edittextDialog.show();
                break;
            case R.id.fail:
                // A loading indicator is shown first; on success, orderFail marks this position.
                loading();
                mPresenter.orderFail2(listBean.getId(), position);
                break;
            case R.id.copyTv:
                ClipboardUtils.copyText(listBean.getPtorder());
                ToastUtils.showShort("复制成功");
                break;

        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page number is raised before the request, so orderList and loadError see a page
        // above 1 and append to the list or end the load-more animation.
        mPresenter.page++;
        mPresenter.getReminderOrderList(null, myOrderAct.getSelectType());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        recyclerView.scrollToPosition(0);
        // Resetting to 1 makes orderList replace the list instead of appending.
        mPresenter.page = 1;
        mPresenter.getReminderOrderList(null, myOrderAct.getSelectType());
    }

    @Override
    public void orderList(List<OrderDetailBean> listBeans) {
        if (mPresenter.page == 1) {
            refreshLayout.finishRefresh();
            reminderOrderAda.setNewData(listBeans);
            // the urgent orders still waiting for confirmation (state 0), shown on the home
            // screen's count
            MainAct.cdOrderCount = 0;
            for (OrderDetailBean bean : listBeans) {
                if (bean.getState() == 0) {
                    MainAct.cdOrderCount++;
                }
            }
        } else {
            refreshLayout.finishLoadMore();
            reminderOrderAda.addData(listBeans);
        }
        // The empty-state view ly11 is shown only when the adapter holds no rows at all, counting
        // every loaded page.
        if (reminderOrderAda.getData().size() > 0) {
            findViewById(R.id.ly11).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ly11).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void orderSubmit(int position) {
        ToastUtils.showShort("订单已完成");
        // Removes the row at the position that was sent with the submit request.
        reminderOrderAda.remove(position);
    }

    @Override
    public void orderFail(int position) {
        ToastUtils.showShort("申请成功");
        // Sets applyunaccount to 1 on the same row object and redraws only that item.
        reminderOrderAda.getData().get(position).setApplyunaccount(1);
        reminderOrderAda.notifyItemChanged(position);
    }

    @Override
    public void ordercancel(int position) {

    }

    @Override
    public void loadError() {
        super.loadError();
        // Ends whichever animation matches the failed request, using the same page test as
        // orderList.
        if (mPresenter.page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

}
