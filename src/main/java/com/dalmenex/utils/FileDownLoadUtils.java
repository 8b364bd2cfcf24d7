/*
 * Downloads a file with FileDownloader into the app's files directory as "<filename>.apk", shows
 * its progress in a notification and opens the package installer when it finishes. The listener
 * callbacks share the static notificationManager and builder: pending creates both, progress and
 * completed update the same notification id, and error cancels it. progress uses builder and
 * notificationManager without a null check, so it relies on pending having run first. completed
 * and error check builder, which stays null until pending runs.
 */
package com.dalmenex.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.blankj.utilcode.util.IntentUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.dalmenex.R;

/**
 * 文件下载工具类
 */
public class FileDownLoadUtils {
    /**
     * Set in pending from the top activity and then reused by progress, completed and error.
     */
    private static NotificationManager notificationManager;    //下载进度栏通知
    private static Notification.Builder builder;
    /**
     * Evaluated once when the class loads, so Utils.getApp() must already return the application
     * by then; the trailing slash lets downLoadNew append the file name directly.
     */
    private static String apkDir = Utils.getApp().getFilesDir() + "/";    //apk保存路径
    /**
     * The one id used by every notify and cancel call, so each progress update replaces the same
     * notification instead of adding another.
     */
    private static int downid = 1509392;
    /**
     * Channel id used both to create the channel and to build notifications on it for Android O
     * and later.
     */
    private static String id = "my_channel_02";
    private static String name = "通知";

    public static void downLoadNew(String url, String filename, Context context) {
        // The library is set up with the context before getImpl() is used to create the task.
        FileDownloader.setup(context);
        FileDownloader.getImpl()
                .create(url)
                .setPath(apkDir + filename + ".apk")
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        // The manager comes from the current top activity, so an activity has to
                        // be in front when the download enters pending.
                        notificationManager = (NotificationManager) ActivityUtils.getTopActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                        // Notification channels exist only from API 26, so only that branch
                        // creates one and builds on the channel id.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel chan1 = new NotificationChannel(id, name,
                                    NotificationManager.IMPORTANCE_HIGH);
                            chan1.enableLights(true);
                            chan1.setLightColor(Color.BLUE);
                            chan1.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
                            notificationManager.createNotificationChannel(chan1);
                            builder = new Notification.Builder(Utils.getApp(), id);
                            builder.setSmallIcon(R.mipmap.logo)
                                    .setTicker("")
                                    .setContentInfo("0%")
                                    .setOngoing(true)
                                    .setContentTitle(AppUtils.getAppName() + "正在下载...")
                                    .setContentText("");
                        } else {
                            // Below API 26 only the icon is set, so the notification has no title
                            // and shows just the percentage and bar added by progress.
                            builder = new Notification.Builder(Utils.getApp());
                            builder.setSmallIcon(R.mipmap.logo);
                        }
                        ToastUtils.showShort("开始下载...");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        // The percentage is computed in long before the cast, so large files do
                        // not overflow int; for example 512 of 2048 bytes gives 51200 / 2048 = 25,
                        // shown as "25%".
                        builder.setContentInfo((int) (soFarBytes * 100 / totalBytes) + "%");
                        builder.setProgress(100, (int) (soFarBytes * 100 / totalBytes), false);
                        // Notification.Builder.build() exists only from API 16, hence the version
                        // guard before posting.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            notificationManager.notify(downid, builder.build());
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        ToastUtils.showShort("下载暂停");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // builder is null if pending never ran, in which case no notification is
                        // touched.
                        if (builder != null) {
                            builder.setContentTitle("下载完成，点击开始安装")
                                    .setContentInfo("")
                                    .setProgress(0, 0, false)
                                    .setOngoing(false);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                notificationManager.notify(downid, builder.build());
                            }
                            // The cancel uses the same id as the notify just before it, so the
                            // notification is removed right after its final state is posted.
                            notificationManager.cancel(downid);
                        }
                        // The installer intent points at task.getPath(), which is apkDir +
                        // filename + ".apk" as set when the task was created.
                        ActivityUtils.startActivity(IntentUtils.getInstallAppIntent(task.getPath()));
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        ToastUtils.showShort("下载出错");
                        if (builder != null) {
                            notificationManager.cancel(downid);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }
}
