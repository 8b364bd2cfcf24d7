/*
 * WebView that forwards every scroll change to one optional listener, set with
 * setOnCustomScroolChangeListener.
 */
package com.dalmenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可监听滚动的 WebView
 */
public class ReadWebView extends WebView {
    private ScrollInterface scrollInterface;

    public ReadWebView(Context context) {
        super(context);
    }

    public ReadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so WebView's own handling is done before the listener sees the move. l
        // and t are the new horizontal and vertical offsets; oldl and oldt are the previous ones.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollInterface != null) {
            scrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }

    public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.scrollInterface = scrollInterface;
    }

    public interface ScrollInterface {
        void onSChanged(int l, int t, int oldl, int oldt);
    }
}
