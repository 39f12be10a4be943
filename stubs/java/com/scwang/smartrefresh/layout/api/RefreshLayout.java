/*
 * Stand-in for SmartRefreshLayout 1.0.x RefreshLayout: the layout as its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /**
     * Starts a refresh as a pull would; false when one is already running or no listener is set.
     */
    boolean autoRefresh();

    /**
     * Starts a load as a pull up would; false when one is already running or no listener is set.
     */
    boolean autoLoadmore();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
