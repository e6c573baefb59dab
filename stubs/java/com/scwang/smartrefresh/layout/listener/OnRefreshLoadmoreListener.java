// Stand-in for SmartRefreshLayout's OnRefreshLoadmoreListener (library not served).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
