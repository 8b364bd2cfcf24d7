/*
 * Text button for asking for a verification code. start() disables it and counts down from 60
 * seconds once per second, showing the seconds left, and then restores the text it had before.
 */
package com.dalmenex.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 发送验证码按钮：start() 后 60 秒倒计时，期间不可点，结束后恢复原文字
 */
public class GetCodeView extends TextView {
    private static final int SECONDS = 60;
    private CharSequence idleText;
    /**
     * Non-null only while the countdown runs; start() and reset() use it as the running flag.
     */
    private CountDownTimer timer;

    public GetCodeView(Context context) {
        super(context);
    }

    public GetCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        // A second start() during a countdown is ignored, so the countdown does not restart.
        if (timer != null) {
            return;
        }
        idleText = getText();
        setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59,001 ms left shows 60s and 1 ms left shows 1s, so no tick shows 0s.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    private void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(idleText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer when the view leaves the window, so its ticks no longer update a
        // detached view.
        reset();
        super.onDetachedFromWindow();
    }
}
