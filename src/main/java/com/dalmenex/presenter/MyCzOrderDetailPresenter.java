/*
 * Handles an order detail screen: submitting the order result, loading two bank lists, and
 * uploading images with one request per file. Upload results go to the UpFileView listener rather
 * than to the view; upSuccess receives the server's reply text, and upError receives the local
 * path of the failed file. upLoadImg_new also wraps each file in an UploadFileRequestBody that
 * reports progress, and its observer maps that progress onto the matching row of the SelectImgAda
 * adapter. A successful submit decrements the static MainAct.dfOrderCount and posts CommEvent 117
 * on the default EventBus.
 */
package com.dalmenex.presenter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalmenex.R;
import com.dalmenex.adapter.SelectImgAda;
import com.dalmenex.base.BaseObservers2;
import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.UpFileView;
import com.dalmenex.base.view.MyCzOrderDetailView;
import com.dalmenex.bean.DfBankBean;
import com.dalmenex.event.CommEvent;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.ui.MainAct;
import com.dalmenex.upload.FileUploadObserver;
import com.dalmenex.upload.UploadFileRequestBody;
import com.dalmenex.utils.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class MyCzOrderDetailPresenter extends BasePresenter<MyCzOrderDetailView> {


    /**
     * The counter and the event are updated before the view callback, and even when the view is
     * gone, so listeners elsewhere see the change regardless of whether this screen is still
     * attached.
     */
    public void submitCzOrder(Integer orderid, String orderno, String orderresulttype, String urls, int bankid) {
        RetrofitFactory.create().submitCzOrder(orderid, orderno,orderresulttype,urls, bankid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                MainAct.dfOrderCount--;
                EventBus.getDefault().post(new CommEvent(117));
                if (getView() != null) {
                    getView().submitCzOrderSuccess();
                }
            }

            @Override
            protected void onError(String errorCode) {
                if (getView() != null) {
                    getView().loadError();
                }
            }
        });
    }

    /**
     * Has the same shape as dfbanklist but delivers the list to the view's disableDFbanklist
     * callback.
     */
    public void disableDFbanklist() {

        subscribe(RetrofitFactory.create().disableDFbanklist(""), new BaseObservers2<DfBankBean>() {
            @Override
            public void onSuccess(List<DfBankBean> data) {
                if(getView()!=null){
                    getView().disableDFbanklist(data);
                }
            }
        });
    }

    public void dfbanklist() {

        subscribe(RetrofitFactory.create().dfbanklist(""), new BaseObservers2<DfBankBean>() {
            @Override
            public void onSuccess(List<DfBankBean> data) {
                if(getView()!=null){
                    getView().dfbankList(data);
                }
            }
        });
    }


    /**
     * Each path becomes its own multipart request with the part name "file", so two paths give two
     * independent uploads whose results may arrive in either order. The same FileUploadObserver
     * serves both as the progress sink of the request body and as the subscriber of the call.
     */
    public void upLoadImg_new(SelectImgAda adapter, List<String> paths, LifecycleProvider<ActivityEvent> provider, UpFileView listener) {

        List<File> files = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            files.add(file);
        }

        for (File file : files) {
            FileUploadObserver<ResponseBody> fileUploadObserver = new FileUploadObserver<ResponseBody>() {
                @Override
                public void onUpLoadSuccess(ResponseBody responseBody) {
                    // Callbacks are dropped when the view has detached or when no listener was
                    // given.
                    if (getView() != null && listener != null) {
                        try {
                            // the body can only be read once
                            String string = responseBody.string();
                            Log.e("上传文件","上传文件成功"+string);
                            listener.upSuccess(string);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // If reading the body fails, the upload is reported as failed using
                            // the local file path instead of the server reply.
                            listener.upError(file.getPath());
                        }
                    }
                }

                @Override
                public void onUpLoadFail(Throwable e) {
                    Log.e("上传文件","上传文件失败");
                    if (getView() != null && listener != null) {
                        ToastUtils.showShort("上传失败，请重新上传");
                        listener.upError(file.getPath());
                    }
                }

                @Override
                public void onProgress(int progress, String filename) {
                    Log.e("上传文件",filename+"上传进度"+progress+"%");

                    // Looks for the adapter row whose stored string equals the reported filename
                    // and updates only that row. For example, with data [a, b] and filename b, row
                    // 1 is updated and the loop stops.
                    List<String> data = adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        try {
                            String s = data.get(i);
                            int index = i;
                            View view = adapter.getViewByPosition(i, R.id.jinduLy);
                            assert view != null;
                            if (s.equals(filename)) {
                                // Progress is reported while the body is written on the io thread,
                                // so the view change is posted to the main thread through a
                                // one-item Observable; index is an effectively final copy of i for
                                // that callback.
                                Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        View jinduLy = adapter.getViewByPosition(index, R.id.jinduLy);
                                        TextView jinduTv = (TextView) adapter.getViewByPosition(index, R.id.jinduTv);
                                        // Below 100 the progress row is visible and shows the
                                        // percentage (for example, 42 shows "42%"); at 100 or
                                        // above the row is hidden.
                                        if (progress < 100) {
                                            assert jinduLy != null;
                                            jinduLy.setVisibility(View.VISIBLE);
                                            assert jinduTv != null;
                                            jinduTv.setText(String.valueOf(progress) + "%");
                                        } else {
                                            assert jinduLy != null;
                                            jinduLy.setVisibility(View.GONE);
                                        }
                                    }
                                });
                                break;
                            }
                        }catch (Exception e){
                            Log.e("上传文件","异常"+e.getMessage());
                            break;
                        }

                    }
                }
            };
            // Wrapping the file this way makes the writing of its bytes report progress to
            // fileUploadObserver.
            RequestBody requestBody = new UploadFileRequestBody(file, fileUploadObserver);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(),requestBody);
            RetrofitFactory.create().upLoadFile3(body).compose(provider.<ResponseBody>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fileUploadObserver);
        }


    }


    /**
     * Variant without progress reporting: each file is sent as its own multipart/form-data part
     * through upLoadFile2, and the reply is passed on as a string.
     */
    public void upLoadImg(List<String> paths, LifecycleProvider<ActivityEvent> provider, UpFileView listener) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            files.add(file);
        }

        for (File file : files) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            RetrofitFactory.create().upLoadFile2(body).compose(provider.<String>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseStringObserver() {
                @Override
                public void onSuccess(String data) {
                    if (getView() != null && listener != null) {
                        listener.upSuccess(data);
                    }
                }

                @Override
                protected void onError(String errorCode) {
                    if (getView() != null && listener != null) {
                        ToastUtils.showShort("上传失败，请重新上传");
                        listener.upError(file.getPath());
                    }
                }
            });
        }


    }

    /**
     * Builds one FORM body with a "file" part typed image/jpg for each file and returns the parts
     * in input order; an empty list makes build() throw IllegalStateException, because OkHttp
     * requires at least one part.
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg")
                    , file);
            builder.addFormDataPart("file", file.getName(), photoRequestBody);
        }
        return builder.build().parts();
    }
}
