package unnamed;

/**
 * 页面的 presenter：随页面的 onResume / onPause / 销毁被调用（BasePresenterFragment、BasePresenterActivity2）。
 */
public interface HomePresenterBase {
    void onResume();

    void onPause();

    void onDestroy();
}
