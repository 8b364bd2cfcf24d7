/*
 * Callbacks for an activity detail screen: the reward status it loaded and a claimed reward.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.ActivityReward;

public interface ActivityDetailView extends BaseView {
    void receiveSuccess();
    void activityReceive(ActivityReward data);
}
