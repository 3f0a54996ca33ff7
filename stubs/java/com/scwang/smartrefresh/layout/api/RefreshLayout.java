// Stand-in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.api.RefreshLayout (library not served); own code.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {

    /**
     * Ends the refresh after delayed milliseconds.
     */
    RefreshLayout finishRefresh(int delayed);

    /**
     * Ends the load-more after delayed milliseconds.
     */
    RefreshLayout finishLoadMore(int delayed);
}
