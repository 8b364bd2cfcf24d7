/*
 * Drives the account-code screen: it obtains an Alipay user id through an auth flow, submits
 * QR-code account details, and uploads image files, reporting to AddCodeView or a supplied
 * UpFileView. zfbActivation first asks the server for an auth string and only then passes that
 * string to AliPayTool, so the two steps always run in that order. Uploads make one request per
 * file, each bound to the caller's lifecycle provider.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.UpFileView;
import com.dalmenex.base.view.AddCodeView;
import com.dalmenex.bean.AliKeyReq;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.pay.ali.AliPayTool;
import com.dalmenex.pay.listener.OnSuccessAndErrorListener;
import com.dalmenex.utils.ActivityUtils;
import com.dalmenex.utils.PreferenceUtils;
import com.dalmenex.utils.PushMoneyUtils;
import com.dalmenex.utils.TimeUtils;
import com.dalmenex.utils.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddCodePresenter extends BasePresenter<AddCodeView> {


    /**
     * The request body is an AliKeyReq built from the current time in milliseconds and the stored
     * token, passed through PushMoneyUtils.encrypData before sending.
     */
    public void zfbActivation() {
        RetrofitFactory.create().getAliKey(PushMoneyUtils.encrypData(new AliKeyReq(TimeUtils.getNowMills(), PreferenceUtils.getToken())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        // The server's reply string is the input to authV2, and the top activity
                        // from ActivityUtils hosts the flow, so a foreground activity must exist
                        // when the reply arrives.
                        AliPayTool.authV2(ActivityUtils.getTopActivity(), data, new OnSuccessAndErrorListener() {
                            @Override
                            public void onSuccess(String userId) {
                                getView().getZFBid(userId);
                            }
                            // An auth failure produces no view call, so the screen receives
                            // neither a userId nor an error.
                            @Override
                            public void onError(String s) {

                            }
                        });
                    }
                });
    }

    /**
     * upQrCode receives type, zfbAccount, zfbNickName, id, zfbRealName, qrcode, limitamount; id
     * and zfbRealName swap places compared with this method's signature.
     */
    public void upQrCode(int type, String zfbAccount, String zfbNickName, String zfbRealName, String id, String qrcode,String limitamount) {
       
        RetrofitFactory.create().upQrCode(type, zfbAccount, zfbNickName,id, zfbRealName, qrcode,limitamount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    // Only success is handled here; errors fall to BaseStringObserver's own
                    // onError.
                    @Override
                    public void onSuccess(String data) {
                        getView().upQrCodeSuccess();
                    }
                });
    }


    /**
     * 上传文件
     *
     * @param list        上传文件集合
     * @param listener    上传文件回调
     */
    public void upLoadImg(List<String> list, LifecycleProvider<ActivityEvent> provider, UpFileView listener) {
        // Paths are turned into File objects before any request; no existence check is made here.
        List<File> files = new ArrayList<>();
        for (String str : list) {
            files.add(new File(str));
        }
        // Each file starts its own request inside the loop. With three paths, three uploads run at
        // once, and upSuccess or upError fires once per file in whatever order replies arrive. An
        // empty list sends nothing and fires no callback.
        for (File file : files) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every part uses the form field name "file" together with the file's own name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

            // bindToLifecycle ties each upload to the provider, so when that lifecycle ends,
            // pending uploads are disposed and their callbacks never run.
            RetrofitFactory.create().upLoadFile2(body)
                    .compose(provider.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseStringObserver() {
                        @Override
                        public void onSuccess(String s) {
                            if (getView() != null && listener != null) {
                                listener.upSuccess(s);
                            }
                        }

                        @Override
                        protected void onError(String errorCode) {
                            // Both callbacks need an attached view and a non-null listener. On
                            // failure a short toast is shown and the failed file's path is passed
                            // to upError, identifying which file of the batch failed.
                            if (getView() != null && listener != null) {
                                ToastUtils.showShort("上传失败，请重新上传");
                                listener.upError(file.getPath());
                            }
                        }
                    });
        }
    }
}
