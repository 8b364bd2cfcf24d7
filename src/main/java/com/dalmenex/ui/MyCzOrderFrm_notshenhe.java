/*
 * Shows a pull-to-refresh list of orders and lets the user open an order's detail screen or cancel
 * it with a typed reason. Each refresh resets the presenter's page to 1 and calls
 * getCzOrderList_notshenhe. The presenter answers through orderList or loadError, which stop the
 * refresh spinner and fill the adapter. Refreshes also start from lazyLoad, from EventBus events
 * of type 110 or 114, and after a successful cancel. Cancelling takes two steps that share
 * clickposition: the item click stores the position and opens the dialog, and confirm later reads
 * that position to build the request.
 */
package com.dalmenex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalmenex.R;
import com.dalmenex.adapter.MyCzOrderAda;
import com.dalmenex.base.BaseMvpFrm;
import com.dalmenex.base.view.MyCzOrderFrmView;
import com.dalmenex.bean.MyCzOrderBean;
import com.dalmenex.comm.CommonUtils;
import com.dalmenex.event.CommEvent;
import com.dalmenex.event.MyCzOrderEvent;
import com.dalmenex.presenter.MyCzOrderFrmPresenter;
import com.dalmenex.utils.ActivityUtils;
import com.dalmenex.utils.KeyboardUtils;
import com.dalmenex.utils.RecyclerViewUtils;
import com.dalmenex.utils.ToastUtils;
import com.dalmenex.view.EdittextDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCzOrderFrm_notshenhe extends BaseMvpFrm<MyCzOrderFrmPresenter> implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, MyCzOrderFrmView, EdittextDialog.ConfirmListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyCzOrderAda myOrderAda;

    private int type;
    private EdittextDialog edittextDialog;
    /**
     * Index of the last tapped row, set in onItemChildClick and read again in confirm, so the
     * cancel request targets whatever row was tapped most recently.
     */
    private int clickposition;
    @Override
    protected int getLayoutId() {
        return R.layout.my_order_frm;
    }

    private MyCzOrderAct activity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any context that is not a MyCzOrderAct fails here with a
        // ClassCastException.
        activity=(MyCzOrderAct)context;
    }

    @Override
    protected MyCzOrderFrmPresenter createPresenter() {
        return mPresenter = new MyCzOrderFrmPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        Bundle bundle=getArguments();
        if(bundle!=null){
            // Without arguments, type keeps its default of 0.
            type=bundle.getInt("type");
        }
        // The adapter starts without data; rows arrive only through orderList.
        myOrderAda=new MyCzOrderAda(null);
        myOrderAda.setOnItemChildClickListener(this);
        RecyclerViewUtils.initLinearManage(recyclerView,myOrderAda);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is switched off, so the list is filled only by full refreshes.
        refreshLayout.setEnableLoadMore(false);


        // One dialog instance is reused for every cancel, and its confirm callback is this
        // fragment.
        edittextDialog=new EdittextDialog(getContext(),this);
        edittextDialog.setWidth(300);
        edittextDialog.getmTvTitle().setText("请输入取消订单原因");
        // Registration here is undone in onDestroy; until then both @Subscribe methods below
        // receive events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void lazyLoad() {
        // autoRefresh shows the refresh header and calls onRefresh, which makes the first request.
        refreshLayout.autoRefresh();

    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        recyclerView.scrollToPosition(0);
        // Page 1 makes orderList replace the adapter data instead of appending to it.
        mPresenter.page=1;
        mPresenter.getCzOrderList_notshenhe();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        clickposition=position;
        // The bean is only used by the submit branch; position must lie within the adapter's data.
        MyCzOrderBean myCzOrderBean=myOrderAda.getData().get(position);
        switch (view.getId()){
            case R.id.fail:

                // Only opens the dialog; the cancel request is sent from confirm once the user has
                // entered a reason.
                edittextDialog.show();

                break;
            case R.id.submit:
                Intent intent=null;
                // CommonUtils.isHF picks which of two detail screens opens; both get the order as
                // the Serializable extra "bean".
                if(CommonUtils.isHF()){
                    intent=new Intent(getContext(),MyCzOrderDetailAct_K.class);
                }else{
                    intent=new Intent(getContext(), MyCzOrderDetailAct.class);
                }
                Bundle bundle=new Bundle();
                bundle.putSerializable("bean",myCzOrderBean);
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onMessageEvent(MyCzOrderEvent event){
        switch (event.getType()) {
            // Only type 110 triggers a reload; any other type is ignored.
            case 110:
                refreshLayout.autoRefresh();
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onMessageEvent(CommEvent event){
        switch (event.getType()) {
            case 114:
                // Scrolls up before refreshing, so the list is already at the top when the reload
                // starts.
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void loadError() {
        super.loadError();
        // The current page decides which spinner to stop: page 1 ends the refresh header, any
        // other page ends the load-more footer.
        if(mPresenter.page==1){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
        }
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void orderList(List<MyCzOrderBean> data) {
        // Page 1 replaces the list and later pages append to it; for example, a page-1 answer of 5
        // orders turns a list of 8 rows into 5.
        if(mPresenter.page==1){
            refreshLayout.finishRefresh();
            myOrderAda.setNewData(data);
        }else{
            refreshLayout.finishLoadMore();
            myOrderAda.addData(data);
        }



        // Tests the adapter's total data rather than the incoming list, so the empty placeholder
        // ly11 is shown only when no rows remain after replacing or appending.
        if(myOrderAda.getData().size()>0){
            findViewById(R.id.ly11).setVisibility(View.GONE);
        }else{
            findViewById(R.id.ly11).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void cancelCzOrderSuccess() {
        ToastUtils.showShort("订单已取消");
        // Reloads the list after a cancel so the screen reflects the server's state.
        refreshLayout.autoRefresh();
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void confirm(String content) {
        // An empty or null reason sends nothing and leaves the dialog text as it is.
        if(!TextUtils.isEmpty(content)){
            // Uses the row stored when the fail button was tapped.
            MyCzOrderBean myCzOrderBean=myOrderAda.getData().get(clickposition);
            KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity());
            mPresenter.cancelCzOrder(myCzOrderBean.getDaifu_order_id(),myCzOrderBean.getDfptorderno(),myCzOrderBean.getOrderResultType(),content);
            // Clears the input only after a request is sent, so the next cancel starts blank.
            edittextDialog.getEditText().setText("");
        }
    }


}
