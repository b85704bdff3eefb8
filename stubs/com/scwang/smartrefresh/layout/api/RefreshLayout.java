// Stand-in for the SmartRefreshLayout library: a small working replacement (only what this app calls).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishLoadmore();
}
