/*
 * Runs automatic order grabbing on a main-thread Handler. Each poll schedules the next one,
 * fetches the order hall and tries to lock the first order whose dfmoney lies between minMoney and
 * maxMoney inclusive. autoCzStart toggles the state. Each state change and each successful lock is
 * reported to the single registered listener. Polling stops when the token is empty or an error
 * code starts with PERMISSION; other failures are retried on the next tick.
 */
package com.dalmenex.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalmenex.base.BaseObservers2;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.bean.MyCzOrderBean;
import com.dalmenex.event.MyCzOrderEvent;
import com.dalmenex.http.RetrofitFactory;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 自动抢单（采购单）。开启后每隔 pollInterval 毫秒向后台取一次采购单大厅，锁定第一张金额在
 * [minMoney, maxMoney] 内的订单，成功后提示并刷新进行中的订单列表。状态是静态的，界面关闭后仍在运行。
 */
public class AutoCzOrderUtils {
    /** 是否在自动抢单 */
    public static boolean isStart;
    public static double minMoney;
    public static double maxMoney;
    /** 上次被接受的“开始/停止”点击时间，界面据此限制 2 秒内的重复点击 */
    public static long clickStart;
    /** 两次查询的间隔（毫秒） */
    public static long pollInterval = 5000;
    /** 查询大厅时的 money 参数：与采购单列表“大额”页相同，取全部金额 */
    private static final int LIST_MONEY = 1000000;

    private static AutoStateListener listener;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable poll = new Runnable() {
        @Override
        public void run() {
            poll();
        }
    };

    public static void setAutoStateListener(AutoStateListener l) {
        listener = l;
    }

    public static void delAutoStateListener() {
        listener = null;
    }

    /** 开始 / 停止（切换） */
    public static void autoCzStart() {
        // Clearing pending polls first keeps a toggle from leaving two poll chains running.
        // Starting posts the first poll immediately rather than after the interval.
        handler.removeCallbacks(poll);
        isStart = !isStart;
        if (isStart) {
            handler.post(poll);
        }
        notifyState();
    }

    private static void stop() {
        handler.removeCallbacks(poll);
        isStart = false;
        notifyState();
    }

    private static void notifyState() {
        if (listener != null) {
            listener.autoState();
        }
    }

    private static void poll() {
        // With isStart false, the poll neither sends a request nor schedules another poll, which
        // ends the chain.
        if (!isStart) {
            return;
        }
        // 已退出登录：停止，不再用空 token 请求
        if (TextUtils.isEmpty(PreferenceUtils.getToken())) {
            stop();
            return;
        }
        // 定时进行，不等上一次请求结束
        handler.postDelayed(poll, pollInterval);
        RetrofitFactory.create().getczorderlist(LIST_MONEY).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObservers2<MyCzOrderBean>() {
                    @Override
                    public void onSuccess(List<MyCzOrderBean> data) {
                        for (MyCzOrderBean bean : data) {
                            // isStart is checked again because a stop may have happened while the
                            // request was in flight. For example, with minMoney 100 and maxMoney
                            // 500, orders of 80 then 300 lead to locking only the 300 one.
                            if (isStart && bean.getDfmoney() >= minMoney && bean.getDfmoney() <= maxMoney) {
                                lock(bean);
                                // At most one lock is attempted per poll, even when several orders
                                // match.
                                return;
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorCode) {
                        stopIfLoggedOut(errorCode);
                    }
                });
    }

    private static void lock(MyCzOrderBean bean) {
        RetrofitFactory.create().userlockczorder(bean.getDaifu_order_id(), bean.getDfptorderno(), bean.getOrderResultType())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.showShort("自动抢单成功,请尽快完成订单.");
                        EventBus.getDefault().post(new MyCzOrderEvent(110));
                        // Notifying after a lock lets the listener refresh its display even though
                        // isStart is unchanged.
                        notifyState();
                    }

                    @Override
                    protected void onError(String errorCode) {
                        stopIfLoggedOut(errorCode);
                    }
                });
    }

    /** 未登录 / token 失效（已被退出登录）时停止，其余错误下一轮再试 */
    private static void stopIfLoggedOut(String errorCode) {
        // Any code beginning with PERMISSION counts as logged out. Any other code leaves isStart
        // true, so the next tick tries again.
        if (errorCode.startsWith("PERMISSION")) {
            stop();
        }
    }

    public interface AutoStateListener {
        void autoState();
    }
}
