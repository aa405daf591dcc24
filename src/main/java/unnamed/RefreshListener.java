/*
 * Single-method listener; onRefresh is handed a RefreshLayout when a refresh fires.
 */
package unnamed;

/**
 * 下拉刷新监听
 */
public interface RefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
