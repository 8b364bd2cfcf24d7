/*
 * A single success callback for a change screen, plus BaseView's loading hooks.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;

public interface AgentFvView extends BaseView {
    void changeSuccess();
}
