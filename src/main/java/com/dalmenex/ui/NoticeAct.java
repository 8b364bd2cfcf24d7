/*
 * Shows a notice whose title and HTML body arrive as intent extras, and renders the body in a
 * ReadWebView with JavaScript on and zoom and wide viewport off.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.presenter.DefalutPresenter;
import com.dalmenex.view.ReadWebView;

public class NoticeAct extends BaseMvpAct<DefalutPresenter> {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.webView)
    ReadWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.notice_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected DefalutPresenter createPresenter() {
        mPresenter = new DefalutPresenter();
        return mPresenter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);//设置内置的缩放控件
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        // The activity must be started with extras holding a "string" HTML body and a "title". A
        // missing bundle or body makes these lines throw.
        Bundle extras = getIntent().getExtras();
        String string = extras.getString("string");
        String title = extras.getString("title");
        titleTv.setText(title);
        // Adds width="100%" to every img tag so images scale to the view width. For example, <img
        // src="a.png"> becomes <img width="100%" src="a.png">.
        string=string.replaceAll("<img", "<img width=\"100%\"");
        // With a null base URL, relative links in the body have no page address to resolve
        // against.
        webView.loadDataWithBaseURL(null, string, "text/html", "utf-8", null);
        webViewScroolChangeListener();
    }

    private void webViewScroolChangeListener() {
        webView.setOnCustomScroolChangeListener(new ReadWebView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                // Content height is scaled to screen pixels, and the visible bottom is the view
                // height plus the scroll offset. The two values are only printed.
                float webViewContentHeight = webView.getContentHeight() * webView.getScale();//webview的高度
                float webViewCurrentHeight = (webView.getHeight() + webView.getScrollY());//当前webview的高度
                System.out.println("webViewContentHeight=" + webViewContentHeight);
                System.out.println("webViewCurrentHeight=" + webViewCurrentHeight);

            }
        });
    }
}
