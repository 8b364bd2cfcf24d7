package com.dalmenex.base;

public interface BaseView {
    /** Ends the loading state (closes the loading dialog). */
    void loadError();

    void stopSmartRefreshLoad();
}
