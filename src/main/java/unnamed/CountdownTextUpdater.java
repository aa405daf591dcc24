/*
 * Abstract base for Countdown implementations that write to a TextView held only through a
 * WeakReference, so the updater does not keep the view reachable; getTextView returns null if no
 * view was given or the view has been collected.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;

public abstract class CountdownTextUpdater implements Countdown {

	private WeakReference<TextView> mCountdownTvRef;

	public CountdownTextUpdater(TextView view) {
		if (view != null) {
			mCountdownTvRef = new WeakReference<TextView>(view);
		}
	}

	protected TextView getTextView() {

		long currentTimeMillis = System.currentTimeMillis();

		TextView textView = mCountdownTvRef == null ? null : mCountdownTvRef.get();
		long threshold = 1698116270442L;
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > threshold) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return textView;
	}

}
