/*
 * Shows a paged order list on a MyOrderFrmView and sends the view's order actions (confirm,
 * confirm with an amount, cancel, fail) to the server through RetrofitFactory. Each request runs
 * on the IO scheduler and delivers on the Android main thread; most are also composed with the
 * provider's bindToLifecycle. Confirmations that succeed share one feedback path: a sound from the
 * lazily built MediaHelper, a vibration, a position update to the view and a CommEvent posted on
 * EventBus. Both list queries read the public page field.
 */
package com.dalmenex.presenter;

import android.app.Service;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.blankj.utilcode.constant.TimeConstants;
import com.dalmenex.R;
import com.dalmenex.base.BaseFrmPresenter;
import com.dalmenex.base.BaseObservers;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.MyOrderFrmView;
import com.dalmenex.bean.OrderDetailBean;
import com.dalmenex.event.CommEvent;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.ui.MainAct;
import com.dalmenex.utils.MediaHelper;
import com.dalmenex.utils.TimeUtils;
import com.dalmenex.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyOrderFrmPresenter extends BaseFrmPresenter<MyOrderFrmView> {

    /**
     * Built on the first call to openRawMusicS and kept for the life of the presenter, so every
     * later confirmation reuses the same helper.
     */
    private MediaHelper mediaHelper;


    private int size = 20;
    /**
     * Public so the caller can advance it or reset it, for example back to 1 on refresh, before
     * calling getOrderList or getReminderOrderList. A failed list request puts it back one page.
     */
    public int page = 1;

    /**
     * Fetches one page of orders filtered by type, order_qudao and firstid. The start date is the
     * current date shifted by -7 days, formatted as yyMMdd.
     */
    public void getOrderList(int type, int order_qudao, String endtime, int firstid) {
        // start date: seven days before now
        RetrofitFactory.create().orderList(page, size, type, order_qudao, TimeUtils.getString(TimeUtils.getNowDate(), TimeUtils.yyMMdd, -7L, TimeConstants.DAY), endtime, firstid)
                .compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObservers<OrderDetailBean>() {
                    @Override
                    public void onSuccess(List<OrderDetailBean> data) {
                        // The response arrives asynchronously, so the view is checked for null
                        // before it is used.
                        if (getView() != null) {
                            getView().orderList(data);
                        }
                    }

                    @Override
                    protected void onError(String errorCode) {
                        super.onError(errorCode);
                        if (getView() != null) {
                            getView().loadError();
                        }
                        // the failed page was not shown: the next load-more asks for it again
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    public void getReminderOrderList(Integer type, int order_qudao) {
        // Uses the same paging as getOrderList but calls the reminder list endpoint and sends no
        // date window. The view is used without a null check, so it must be present when the
        // response arrives.
        RetrofitFactory.create().reminderOrderList(page, size, type, order_qudao)
                .compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObservers<OrderDetailBean>() {
                    @Override
                    public void onSuccess(List<OrderDetailBean> data) {
                        getView().orderList(data);
                    }

                    @Override
                    protected void onError(String errorCode) {
                        super.onError(errorCode);
                        getView().loadError();
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }


    /**
     * Confirms order id by sending it with 1 as the second argument. The position is only passed
     * back to the view so it can update that row.
     */
    public void orderSubmit(int id, int position) {
        RetrofitFactory.create().orderSubmit(id, 1)
                .compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        // On success the view's loadError is called first, and then the sound, the
                        // vibration, the position update and the EventBus post follow in that
                        // order.
                        getView().loadError();
                        openRawMusicS();
                        vibrate();
                        getView().orderSubmit(position);
                        EventBus.getDefault().post(new CommEvent(115));
                    }

                    @Override
                    protected void onError(String errorCode) {
                        getView().loadError();
                    }
                });
    }

    /**
     * Cancels order id. On success it notifies the view with the same position and posts the same
     * CommEvent as a confirmation, but plays no sound and gives no vibration.
     */
    public void canceldsorder(int id, int position) {
        RetrofitFactory.create().usercanceldsorder(id)
                .compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        if (getView() != null) {
                            getView().loadError();
                            getView().ordercancel(position);
                            EventBus.getDefault().post(new CommEvent(115));
                        }
                    }

                    @Override
                    protected void onError(String errorCode) {
                        getView().loadError();
                    }
                });
    }

    public void orderSubmit_remind(String truemoney, int id, int position) {
        // Only these six literal spellings count as zero and skip the request; other forms such as
        // "00" or "0.00000" are still sent. truemoney must not be null, because equals is called
        // on it.
        if (!truemoney.equals("0") && !truemoney.equals("0.") && !truemoney.equals("0.0") && !truemoney.equals("0.00") && !truemoney.equals("0.000") && !truemoney.equals("0.0000")) {
        RetrofitFactory.create().orderSubmit_remind(truemoney, id, 1)
                .compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        getView().loadError();
                        openRawMusicS();
                        vibrate();
                        getView().orderSubmit(position);
                        EventBus.getDefault().post(new CommEvent(115));
                    }

                    @Override
                    protected void onError(String errorCode) {
                        getView().loadError();
                    }
                });

        } else {
            // A zero amount never reaches the server; the view only gets loadError.
            getView().loadError();
        }
    }

    /**
     * Uses the same endpoint and argument as orderSubmit and also decrements the shared
     * MainAct.cdOrderCount counter. There is no onError override, so BaseStringObserver handles
     * failures.
     */
    public void reminderOrderSubmit(int id, int position) {
        RetrofitFactory.create().orderSubmit(id, 1)
                .compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        openRawMusicS();
                        vibrate();
                        getView().orderSubmit(position);
                        MainAct.cdOrderCount--;
                        EventBus.getDefault().post(new CommEvent(115));
                    }
                });
    }

    public void orderFail(int id, int position) {
        // Calls the same endpoint as orderSubmit with 2 instead of 1 as the second argument. On
        // success only the view is told the position, with no sound, vibration or event.
        RetrofitFactory.create().orderSubmit(id, 2)
                .compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        getView().orderSubmit(position);
                    }
                });
    }

    public void orderFail2(int id, int position) {
        // Reports the failure through the separate dsorderfail endpoint and, unlike orderFail,
        // calls the view's orderFail rather than orderSubmit.
        RetrofitFactory.create().dsorderfail(id)
                .compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        if (getView() != null) {
                            getView().loadError();
                            getView().orderFail(position);
                        }
                    }

                    @Override
                    protected void onError(String errorCode) {
                        super.onError(errorCode);
                        if (getView() != null) {
                            getView().loadError();
                        }
                    }
                });
    }

    /**
     * On the first call the helper is built with a prepared listener that calls start, so playback
     * begins once the raw file is prepared. Later calls set the file and call start directly. The
     * completion and pause listeners are empty.
     */
    private void openRawMusicS() {
        if (mediaHelper == null) {
            mediaHelper = MediaHelper.getInstance(Utils.getApp())
                    .setmOnMediaHelperPrepareListener(new MediaHelper.OnMediaHelperPrepareListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mediaHelper.start();
                        }
                    })
                    .setmOnMediaHelperCompletionListener(new MediaHelper.OnMediaHelperCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                        }
                    })
                    .setmOnMediaHelperPauseListener(new MediaHelper.OnMediaHelperPauseListener() {
                        @Override
                        public void showPauseImg() {
                        }
                    });
            mediaHelper.setRawFile(R.raw.money);
        } else {
            mediaHelper.setRawFile(R.raw.money);
            mediaHelper.start();
        }
    }

    /**
     * Runs the system vibrator for 200 ms and skips this when the service is unavailable.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) Utils.getApp().getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }


}
