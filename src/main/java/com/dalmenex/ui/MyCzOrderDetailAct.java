/*
 * Shows one purchase order passed as a serialized "bean" extra: the payee bank details,
 * copy-to-clipboard buttons, a grid of proof images that upload as they are picked, and an
 * optional picker for the paying bank. The presenter supplies the bank list through dfbankList,
 * which builds the picker. Submission first checks the bank choice (only when isHF) and that all
 * uploads are done. After a confirmation dialog the order ids, the uploaded image string and
 * pickerId go to the presenter. On success an event is posted and the screen closes.
 */
package com.dalmenex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.dalmenex.R;
import com.dalmenex.adapter.SelectImgAda;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.UpFileView;
import com.dalmenex.base.view.MyCzOrderDetailView;
import com.dalmenex.bean.DfBankBean;
import com.dalmenex.bean.MyCzOrderBean;
import com.dalmenex.comm.CommonUtils;
import com.dalmenex.event.MyCzOrderEvent;
import com.dalmenex.presenter.MyCzOrderDetailPresenter;
import com.dalmenex.utils.ClipboardUtils;
import com.dalmenex.utils.DialogUtils;
import com.dalmenex.utils.ImageLoadUtil;
import com.dalmenex.utils.KeyboardUtils;
import com.dalmenex.utils.RecyclerViewUtils;
import com.dalmenex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCzOrderDetailAct extends BaseMvpAct<MyCzOrderDetailPresenter> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, MyCzOrderDetailView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.banknameTv)
    TextView banknameTv;
    @BindView(R.id.banksiteTv)
    TextView banksiteTv;
    @BindView(R.id.bankcardTv)
    TextView bankcardTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.imgRv)
    RecyclerView imgRv;
    private MyCzOrderBean bean;
    private SelectImgAda selectImgAda;
    /**
     * 0 means no paying bank has been chosen; the picker callback sets it to the chosen bank's id,
     * and submit sends it even when 0.
     */
    private int pickerId;
    @BindView(R.id.dfbankTv)
    TextView dfbankTv;
    @BindView(R.id.dfbankLy)
    View dfbankLy;
    @BindView(R.id.dfbankLy2)
    View dfbankLy2;
    /**
     * Built only inside dfbankList, and rebuilt each time a list arrives from the presenter.
     */
    private OptionsPickerView<DfBankBean> scopePicker;

    /**
     * Replaced by the presenter's list; the picker's first-level index is looked up in it.
     */
    private List<DfBankBean>pickerItem=new ArrayList<>();
    @BindView(R.id.notice)
    MarqueeView noticeTv;
    @Override
    protected int getLayoutId() {
        return R.layout.myczorder_detail_act;
    }

    @Override
    protected MyCzOrderDetailPresenter createPresenter() {
        mPresenter =new MyCzOrderDetailPresenter();
        return mPresenter;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .navigationBarColor("#ffffff")
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("购入订单");
        Bundle bundle = getIntent().getExtras();
        // getExtras can be null, and a bundle may also lack the bean, so both cases close the
        // screen before any field is read.
        if(bundle==null){
            exitAct();
        }else{
            noticeTv.setContent("请仔细核对订单信息,并保留必要的凭证和上传凭证,如有问题请及时反馈!");
            bean=(MyCzOrderBean)bundle.getSerializable("bean");
            if(bean==null){
                exitAct();
            }else{
                banknameTv.setText(bean.getDfbanktypename());
                banksiteTv.setText(bean.getDfbankaddress());
                bankcardTv.setText(bean.getDfbankcardno());
                nameTv.setText(bean.getDfbankprople());
                // The shown amount carries a "¥ " prefix, which the copy3 button copies along with
                // the number.
                moneyTv.setText("¥ "+bean.getDfmoney());
                initAdapter();
                // The isHF flag both shows the bank rows and, in submit, makes a bank choice
                // required.
                if(CommonUtils.isHF()){
                    dfbankLy.setVisibility(View.VISIBLE);
                    dfbankLy2.setVisibility(View.VISIBLE);
                }else{
                    dfbankLy.setVisibility(View.GONE);
                    dfbankLy2.setVisibility(View.GONE);
                }
                // The bank list is requested whether or not the rows are shown; the answer arrives
                // in dfbankList.
                mPresenter.dfbanklist();
            }
        }

    }

    @Override
    public void disableDFbanklist(List<DfBankBean> data) {

    }

    private void initAdapter() {

        // Starts with no data; images are added later from the album result.
        selectImgAda=new SelectImgAda(null);
        RecyclerViewUtils.initGridImgListNoEmptyNested(imgRv,selectImgAda,4,2);
        selectImgAda.bindToRecyclerView(imgRv);
        selectImgAda.setOnItemClickListener(this);
        selectImgAda.setOnItemChildClickListener(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Only this request code is handled here; any other result goes only to super.
            case 188:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<String>lists=new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    // A compressed file is uploaded in place of the original when the selector
                    // produced one.
                    if(localMedia.isCompressed()){
                        lists.add(localMedia.getCompressPath());
                    }else{
                        lists.add(localMedia.getPath());
                    }
                }
                if(lists.size()!=0){
                    // Images appear in the grid before upload; upSuccess marks a path as uploaded
                    // and upError removes it, which is what isAllUpLoad checks before submit.
                    selectImgAda.addImgData(lists);
                    try {
                        mPresenter.upLoadImg(lists, this, new UpFileView() {
                            @Override
                            public void upSuccess(String path) {
                                selectImgAda.addLoadImg(path);
                            }
                            @Override
                            public void upError(String path) {
                                selectImgAda.removeImgByUpError(path);
                            }
                        });
                    }catch (Exception e){
                        ToastUtils.showShort("上传失败，请重新上传");
                    }
                }
                break;
        }
    }



    @OnClick({R.id.copy1, R.id.copy2, R.id.copy3, R.id.submit,R.id.dfbankLy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dfbankLy:
                KeyboardUtils.hideSoftInput(this);
                scopePicker.show();
                break;
            case R.id.copy1:
                // Copies the text as displayed, so for a bean with dfmoney 100 the copy3 case
                // places "¥ 100" on the clipboard.
                ClipboardUtils.copyText(bankcardTv.getText());
                ToastUtils.showShort("复制卡号成功");
                break;
            case R.id.copy2:
                ClipboardUtils.copyText(nameTv.getText());
                ToastUtils.showShort("复制姓名成功");

                break;
            case R.id.copy3:
                ClipboardUtils.copyText(moneyTv.getText());
                ToastUtils.showShort("复制金额成功");
                break;
            case R.id.submit:
                // Submit order: bank choice (isHF only), then completed uploads, then the dialog;
                // only confirmClick starts loading and sends the order.
                if(CommonUtils.isHF()){
                    if(pickerId==0){
                        ToastUtils.showShort("请选择付款银行");
                        break;
                    }
                }
                if(!selectImgAda.isAllUpLoad()){
                    ToastUtils.showShort("请等待图片上传完成");
                    break;
                }
                DialogUtils.defaultDialog("再次确认", "请仔细核对信息，是否确定?", MyCzOrderDetailAct.this, new DialogUtils.ConfirmListener() {
                    @Override
                    public void confirmClick() {
                        loading();
                        // The ids and result type come from the bean passed in, and the images go
                        // as the adapter's uploaded-path string.
                        mPresenter.submitCzOrder(bean.getDaifu_order_id()
                                ,bean.getDfptorderno(),
                                bean.getOrderResultType(), selectImgAda.getLoadImgDataString(),pickerId);
                    }
                });

                break;
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click on a cell removes the image at that position.
        selectImgAda.removeImg(position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The last cell in the data list is treated as the add button, and a tap on it opens the
        // album with 9 passed as the limit argument.
        if(position==selectImgAda.getData().size()-1){
            //添加图片
            ImageLoadUtil.startAlbum(this,9);
        }
    }

    @Override
    public void submitCzOrderSuccess() {
        loadError();
        ToastUtils.showShort("提交成功");
        // Posts MyCzOrderEvent with code 110 so that subscribers can react before this screen
        // exits.
        EventBus.getDefault().post(new MyCzOrderEvent(110));
        exitAct();
    }

    @Override
    public void dfbankList(List<DfBankBean> list) {
        // The received list replaces pickerItem and a new picker is built before the data is set.
        pickerItem=list;
        initCustomOptionPicker();
       scopePicker.setPicker(pickerItem);
    }

    private void initCustomOptionPicker() {//条件选择器初始化
        scopePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                DfBankBean dfBankBean = pickerItem.get(options1);
                // options1 indexes pickerItem; only the bank's id is kept for submission, and its
                // text is shown in dfbankTv.
                pickerId=dfBankBean.getId();
                // Switches dfbankTv to the normal text colour once a real choice replaces the
                // prompt.
                dfbankTv.setTextColor(ContextCompat.getColor(MyCzOrderDetailAct.this, R.color.textcolor1));
                dfbankTv.setText(dfBankBean.getPickerViewText());
            }
        })
                .setTitleText("选择银行")
                .setDividerColor(ContextCompat.getColor(this, R.color.transparent))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.black))
                .setOutSideCancelable(true)
                .build();
    }


}
