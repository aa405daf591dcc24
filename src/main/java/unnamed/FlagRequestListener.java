/*
 * Joins RequestListener and CompositeListener and adds two parallel groups of callbacks, one for
 * requests and one for flags. Each group has start, released, finished and moving events that
 * report height and maxHeight. The moving events also carry drag state, percent and offset.
 */
package unnamed;

public interface FlagRequestListener
        extends RequestListener, CompositeListener {

    void onRequestStart(BaseRequestListener listener, int height, int maxHeight);

    void onFlagStart(FlagListener listener, int height, int maxHeight);

    void onFlagReleased(FlagListener listener, int height, int maxHeight);

    void onFlagFinished(FlagListener listener, boolean success);

    void onFlagMoving(FlagListener listener, boolean isDragging, float percent, int offset, int height, int maxHeight);

    void onRequestReleased(BaseRequestListener listener, int height, int maxHeight);

    void onRequestFinished(BaseRequestListener listener, boolean success);

    void onRequestMoving(BaseRequestListener listener, boolean isDragging, float percent, int offset, int height, int maxHeight);
}
