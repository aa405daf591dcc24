package unnamed;

/**
 * 页面的 presenter：随页面的 onResume / onPause / 销毁被调用（BasePresenterFragment、BasePresenterActivity2）。
 * 各 presenter 只覆盖用到的几个。
 */
public interface HomePresenterBase {
    default void onResume() {
    }

    default void onPause() {
    }

    default void onDestroy() {
    }

    default void onStart() {
    }

    default void onStop() {
    }

    default void onDetach() {
    }

    default void detachView() {
    }
}
