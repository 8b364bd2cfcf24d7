// Stand-in for the LiveChat chat-window SDK 2.x (com.livechatinc.inappchat.ChatWindowConfiguration):
// the chat settings handed to ChatWindowActivity as intent extras.
package com.livechatinc.inappchat;

import android.os.Bundle;

import java.util.Map;

public class ChatWindowConfiguration {
    public static final String KEY_LICENCE_NUMBER = "KEY_LICENCE_NUMBER";
    public static final String KEY_GROUP_ID = "KEY_GROUP_ID";
    public static final String KEY_VISITOR_NAME = "KEY_VISITOR_NAME";
    public static final String KEY_VISITOR_EMAIL = "KEY_VISITOR_EMAIL";
    public static final String CUSTOM_PARAM_PREFIX = "#LCcustomParam_";

    private final String licenceNumber;
    private final String groupId;
    private final String visitorName;
    private final String visitorEmail;
    private final Map<String, String> customParams;

    /**
     * @param licenceNumber the chat licence number (required)
     * @param groupId       the agent group, e.g. "0"; may be null
     * @param visitorName   the name shown to the agent; may be null
     * @param visitorEmail  the visitor's e-mail; may be null
     * @param customParams  extra name/value pairs shown to the agent; may be null
     */
    public ChatWindowConfiguration(String licenceNumber, String groupId, String visitorName,
                                   String visitorEmail, Map<String, String> customParams) {
        this.licenceNumber = licenceNumber;
        this.groupId = groupId;
        this.visitorName = visitorName;
        this.visitorEmail = visitorEmail;
        this.customParams = customParams;
    }

    public Bundle asBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LICENCE_NUMBER, licenceNumber);
        bundle.putString(KEY_GROUP_ID, groupId);
        bundle.putString(KEY_VISITOR_NAME, visitorName);
        bundle.putString(KEY_VISITOR_EMAIL, visitorEmail);
        if (customParams != null) {
            for (Map.Entry<String, String> e : customParams.entrySet()) {
                bundle.putString(CUSTOM_PARAM_PREFIX + e.getKey(), e.getValue());
            }
        }
        return bundle;
    }
}
