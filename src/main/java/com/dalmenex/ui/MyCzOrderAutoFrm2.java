/*
 * Lets the user start and stop automatic order grabbing, with all running state kept in static
 * fields of AutoCzOrderUtils rather than in this fragment. A submit click is first throttled by
 * the shared clickStart time. Next the minimum and maximum amounts are checked and copied into the
 * utility, and this fragment is registered as its state listener. Then autoCzStart is called and
 * lazyLoad redraws the fields and button from the static state. autoState callbacks redraw the
 * same way, and onDestroy removes the listener.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmenex.R;
import com.dalmenex.base.BaseMvpFrm;
import com.dalmenex.base.view.MyCzOrderListView;
import com.dalmenex.bean.MyCzOrderBean;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.presenter.MyCzOrderListPresenter;
import com.dalmenex.utils.AutoCzOrderUtils;
import com.dalmenex.utils.ToastUtils;

import java.util.List;

public class MyCzOrderAutoFrm2 extends BaseMvpFrm<MyCzOrderListPresenter> implements MyCzOrderListView, AutoCzOrderUtils.AutoStateListener {


    @BindView(R.id.maxMoneyEt)
    EditText maxMoneyEt;
    @BindView(R.id.minMoneyEt)
    EditText minMoneyEt;
    @BindView(R.id.submit)
    TextView submit;
    @Override
    protected int getLayoutId() {
        return R.layout.my_df_auto2;
    }

    @Override
    protected MyCzOrderListPresenter createPresenter() {
        mPresenter =new MyCzOrderListPresenter();
        return mPresenter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @OnClick({R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                long now = System.currentTimeMillis();
                // clickStart is static, so the 2000 ms window is shared by every instance; a click
                // at 11,500 after one accepted at 10,000 gives 1,500 and is refused without moving
                // clickStart, so the window counts from the last accepted click.
                if(now-AutoCzOrderUtils.clickStart<2000){
                    ToastUtils.showShort("点击太快了,请稍后再试");

                }else{
                    AutoCzOrderUtils.clickStart = now;
                    // Empty fields are rejected only when grabbing is not running; a click while
                    // running goes on to autoCzStart whatever the fields hold.
                    if(!AutoCzOrderUtils.isStart){
                        if(TextUtils.isEmpty(minMoneyEt.getText())){
                            ToastUtils.showShort("请填写最小金额");
                            break;
                        }else if(TextUtils.isEmpty(maxMoneyEt.getText())){
                            ToastUtils.showShort("请填写最大金额");
                            break;
                        }
                    }
                    // If the minimum parses but the maximum fails, minMoney already holds the new
                    // value while maxMoney keeps its old one.
                    try {
                        AutoCzOrderUtils.minMoney = Double.valueOf(minMoneyEt.getText().toString());
                        AutoCzOrderUtils.maxMoney = Double.valueOf(maxMoneyEt.getText().toString());
                    } catch (NumberFormatException e) {
                        // A stop click needs no amounts; a start needs numbers, not just "."
                        if (!AutoCzOrderUtils.isStart) {
                            ToastUtils.showShort("请填写正确的金额");
                            break;
                        }
                    }
                    // The listener is set before the start call so that state changes reported by
                    // the utility reach autoState on this fragment.
                    AutoCzOrderUtils.setAutoStateListener(this);
                    AutoCzOrderUtils.autoCzStart();
                    lazyLoad();
                }
                break;
        }
    }


    @Override
    protected void lazyLoad() {

        // The static doubles are written back as text, so an entry of "100" shows afterwards as
        // "100.0".
        minMoneyEt.setText(""+AutoCzOrderUtils.minMoney);
        maxMoneyEt.setText(""+AutoCzOrderUtils.maxMoney);
        // The label and background follow isStart as read after autoCzStart, not the state before
        // the click.
        if(AutoCzOrderUtils.isStart){
            submit.setText("停止抢单");
            submit.setBackgroundResource(R.drawable.with_drawal_bt);
        }else{
            submit.setText("开始抢单");
            submit.setBackgroundResource(R.drawable.order_submit_bt);
        }
    }

    @Override
    public void getCzOrderList(List<MyCzOrderBean> data) {

    }

    @Override
    public void submitSuccess() {

    }

    @Override
    public void getUserInfo(UserDataBean userDataBean) {

    }

    @Override
    public void autoState() {
        // Each state change reported by the utility redraws the amounts and the button through
        // lazyLoad.
        lazyLoad();
    }



    @Override
    public void onDestroy() {
        // The listener is removed before the views go away, so that autoState no longer calls
        // lazyLoad on this fragment.
        AutoCzOrderUtils.delAutoStateListener();
        super.onDestroy();
    }
}
