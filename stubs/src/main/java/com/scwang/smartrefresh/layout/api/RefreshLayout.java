// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.api): the layout as handed
// to the refresh and load-more listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the pending refresh or load-more. */
    RefreshLayout closeHeaderOrFooter();

    RefreshLayout setEnableLoadMore(boolean enabled);
}
