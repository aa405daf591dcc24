/*
 * Callbacks for a load's start, progress, success, failure, cancellation and finish.
 */
package unnamed;

public interface AdLoadListener3 {
    void onStart();

    void onFinish();

    void onSuccess(UpdateInfo info);

    void onFailure(Throwable th);

    void onCancel();

    void onProgress(UpdateInfo info);
}
