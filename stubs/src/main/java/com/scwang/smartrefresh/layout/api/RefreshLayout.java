// Replacement for SmartRefreshLayout's RefreshLayout interface: only the calls this app makes.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
