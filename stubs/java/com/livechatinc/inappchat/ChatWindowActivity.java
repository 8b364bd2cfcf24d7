// Stand-in for the LiveChat chat-window SDK 2.x (com.livechatinc.inappchat.ChatWindowActivity): the
// chat service cannot be reached here, so the screen says so and shows the settings it was opened
// with (the extras of ChatWindowConfiguration.asBundle()).
package com.livechatinc.inappchat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

public class ChatWindowActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("在线客服");
        StringBuilder text = new StringBuilder("在线客服服务在此环境不可用。\n");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append('\n').append(key.replace(ChatWindowConfiguration.CUSTOM_PARAM_PREFIX, ""))
                        .append(": ").append(extras.get(key));
            }
        }
        TextView textView = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        textView.setText(text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
