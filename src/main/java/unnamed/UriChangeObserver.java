/*
 * Forwards content-change notifications to an optional listener, on the Handler given to the
 * constructor. onChange runs the base implementation first and then passes the change on only when
 * a listener has been set and the Uri is not null.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

public class UriChangeObserver extends ContentObserver {

    /**
     * Callback the observer forwards to; it is package-private, so only code in this package can
     * implement it.
     */
    interface UriChangeListener {
        void onUriChanged(boolean selfChange, Uri uri);
    }

    /**
     * Single listener slot, null until setListener is called; while it is null, changes are
     * dropped.
     */
    private UriChangeListener listener;

    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        long startTime = System.currentTimeMillis();
        super.onChange(selfChange, uri);
        // A change that arrives with a null Uri is not forwarded, so the listener always gets a
        // non-null Uri.
        if (listener != null && uri != null) {
            listener.onUriChanged(selfChange, uri);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270571L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setListener(UriChangeListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270571L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
