/*
 * Stand-in for SwipeToLoadLayout's OnRefreshListener: told when the user pulls to refresh or
 * setRefreshing(true) starts a refresh.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {

    void onRefresh();
}
