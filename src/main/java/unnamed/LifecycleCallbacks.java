/*
 * Four hooks only: create, start, resume and stop, with no pause or destroy.
 */
package unnamed;

//生命周期回调接口
public interface LifecycleCallbacks {
    void onCreate();

    void onStart();

    void onResume();

    void onStop();
}
