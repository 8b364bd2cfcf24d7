/*
 * Plays one short sound from res/raw through one MediaPlayer held by a process-wide instance.
 * setRawFile releases any previous player, loads the new resource and prepares it asynchronously.
 * onPrepared sets the prepared flag and calls the prepare listener, which is where start() is
 * meant to be called. start() plays only once the player is prepared and not already playing, and
 * completion is forwarded as it comes. Listeners live on the shared instance, so a later setter
 * replaces the earlier one for every caller.
 */
package com.dalmenex.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * 播放 res/raw 里的提示音。setRawFile 异步准备，准备好后回调 OnMediaHelperPrepareListener；
 * 准备好之前调用 start() 不播放（由准备回调里的 start 开始播放）。
 */
public class MediaHelper {
    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static MediaHelper instance;

    private final Context context;
    private MediaPlayer player;
    /**
     * True only between onPrepared of the current player and the next release.
     */
    private boolean prepared;
    private OnMediaHelperPrepareListener mOnMediaHelperPrepareListener;
    private OnMediaHelperCompletionListener mOnMediaHelperCompletionListener;
    private OnMediaHelperPauseListener mOnMediaHelperPauseListener;

    private MediaHelper(Context context) {
        // The application context is kept so the shared instance does not hold on to whichever
        // activity asked first.
        this.context = context.getApplicationContext();
    }

    public static MediaHelper getInstance(Context context) {
        // Later calls ignore their context argument and return the first instance.
        if (instance == null) {
            instance = new MediaHelper(context);
        }
        return instance;
    }

    public MediaHelper setmOnMediaHelperPrepareListener(OnMediaHelperPrepareListener listener) {
        mOnMediaHelperPrepareListener = listener;
        return this;
    }

    public MediaHelper setmOnMediaHelperCompletionListener(OnMediaHelperCompletionListener listener) {
        mOnMediaHelperCompletionListener = listener;
        return this;
    }

    /** 只保存：本应用没有暂停操作 */
    public MediaHelper setmOnMediaHelperPauseListener(OnMediaHelperPauseListener listener) {
        mOnMediaHelperPauseListener = listener;
        return this;
    }

    /** 换成新的声音文件并开始准备（上一个播放器释放） */
    public void setRawFile(int rawResId) {
        // The old player is freed and prepared is cleared before the new player exists, so start()
        // cannot play the old sound in the meantime.
        release();
        try {
            final MediaPlayer mp = new MediaPlayer();
            // player is set before preparation so that onPrepared can tell whether its player is
            // still the current one.
            player = mp;
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawResId);
            try {
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // The descriptor is closed whether or not setDataSource throws.
                afd.close();
            }
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer m) {
                    // A callback from a player already replaced by a later setRawFile is dropped,
                    // so it cannot mark the new player as prepared.
                    if (m != player) {
                        return;
                    }
                    prepared = true;
                    if (mOnMediaHelperPrepareListener != null) {
                        mOnMediaHelperPrepareListener.onPrepared(m);
                    }
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    if (mOnMediaHelperCompletionListener != null) {
                        mOnMediaHelperCompletionListener.onCompletion(m);
                    }
                }
            });
            // Returns at once, and onPrepared arrives later.
            mp.prepareAsync();
        } catch (Exception e) {
            // 提示音失败不影响业务
            Log.w("MediaHelper", "setRawFile failed", e);
            // Any failure, such as a missing resource, leaves no player and prepared false, so
            // start() does nothing.
            release();
        }
    }

    public void start() {
        // The isPlaying check stops a second call from restarting a sound that is still playing.
        // After completion isPlaying is false, so start() plays the sound again.
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    public interface OnMediaHelperPrepareListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnMediaHelperCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnMediaHelperPauseListener {
        void showPauseImg();
    }
}
