/*
 * Keeps a persisted start counter and an enabled flag in MMKV behind a lazily built singleton.
 * Values are loaded once in the constructor and then served from atomic fields. incrementCount and
 * setEnabled update memory and write through to MMKV. reportEnabled sends a JSON object holding
 * one true value through SensorsDataReporter. The flag is persisted only once that report
 * succeeds, and the in-memory flag is cleared on failure so a later call can try again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.sensorsdata.SensorsDataReporter;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class StartStatsStore {
	/**
	 * Keys used when writing the counter and the flag; the constructor reads through its own
	 * decode calls.
	 */
	private static final String countKey = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String flagKey = StringDecoder.decode(new byte[] {}, new byte[] {});
	/**
	 * In-memory copies of the persisted values; reads come from here, not from MMKV.
	 */
	private final AtomicLong count = new AtomicLong(0);
	private final AtomicBoolean enabled = new AtomicBoolean(false);

	/**
	 * Runs once, from InstanceHolder. Missing entries default to a count of 0 and a disabled flag.
	 */
	private StartStatsStore() {
		MMKV mmkv = MmkvFactory.getMmkv(StringDecoder.decode(new byte[] {}, new byte[] {}));
		this.count.set(mmkv.decodeLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 0));
		this.enabled.set(mmkv.decodeBool(StringDecoder.decode(new byte[] {}, new byte[] {}), false));
	}

	/**
	 * The first call triggers InstanceHolder initialization, so the store is loaded from MMKV
	 * lazily and only once.
	 */
	public static StartStatsStore getInstance() {
		long currentTimeMillis = System.currentTimeMillis();
		StartStatsStore instance = InstanceHolder.INSTANCE;
		long time = System.currentTimeMillis() - currentTimeMillis;
		if (time > 1698116270415L) {
			System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return instance;
	}

	public long getCount() {
		long currentTimeMillis = System.currentTimeMillis();
		LogUtil.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + count);
		long j = this.count.get();
		long time = System.currentTimeMillis() - currentTimeMillis;
		if (time > 1698116270415L) {
			System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return j;
	}

	/**
	 * The atomic increment gives each caller a distinct value before it is written. For example, a
	 * stored 4 becomes 5 both in memory and in MMKV.
	 */
	public void incrementCount() {
		long currentTimeMillis = System.currentTimeMillis();
		long incrementAndGet = this.count.incrementAndGet();
		MmkvFactory.getMmkv(StringDecoder.decode(new byte[] {}, new byte[] {})).encode(countKey, incrementAndGet);
		LogUtil.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + incrementAndGet);
		long time = System.currentTimeMillis() - currentTimeMillis;
		if (time > 1698116270415L) {
			System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public boolean isEnabled() {
		long currentTimeMillis = System.currentTimeMillis();
		boolean z = this.enabled.get();
		long time = System.currentTimeMillis() - currentTimeMillis;
		if (time > 1698116270415L) {
			System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return z;
	}

	/**
	 * Writes the flag both in memory and to MMKV, so it survives restarts.
	 */
	public void setEnabled(boolean enabled) {
		long currentTimeMillis = System.currentTimeMillis();
		this.enabled.set(enabled);
		MmkvFactory.getMmkv(StringDecoder.decode(new byte[] {}, new byte[] {})).encode(flagKey, enabled);
		LogUtil.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
		long time = System.currentTimeMillis() - currentTimeMillis;
		if (time > 1698116270415L) {
			System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public void reportEnabled() {
		long currentTimeMillis = System.currentTimeMillis();
		// The in-memory flag is set before the request, so further calls skip while a report is
		// pending. It is not written to MMKV here.
		if (!getInstance().isEnabled()) {
			this.enabled.set(true);
			JSONObject jSONObject = new JSONObject();
			try {
				jSONObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), true);
				StartStatsStore store = this;
				SensorsDataReporter.getInstance().report(jSONObject, response -> onReportSuccess(response), error -> store.onReportFailure(error));
			} catch (JSONException e) {
				// A failure to build the JSON payload is rethrown unchecked, after the in-memory
				// flag has already been set.
				RuntimeException runtimeException = new RuntimeException(e);
				long time = System.currentTimeMillis() - currentTimeMillis;
				if (time > 1698116270415L) {
					System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				throw runtimeException;
			}
		}
		long time2 = System.currentTimeMillis() - currentTimeMillis;
		if (time2 > 1698116270415L) {
			System.out.println(time2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Persists the flag through the singleton, so it survives restarts only after a successful
	 * report.
	 */
	private static void onReportSuccess(JSONObject jsonObject) {
		long currentTimeMillis = System.currentTimeMillis();
		getInstance().setEnabled(true);
		long time = System.currentTimeMillis() - currentTimeMillis;
		if (time > 1698116270415L) {
			System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Clears only the in-memory flag and leaves MMKV untouched.
	 */
	private void onReportFailure(VolleyError volleyError) {
		long currentTimeMillis = System.currentTimeMillis();
		this.enabled.set(false);
		long time = System.currentTimeMillis() - currentTimeMillis;
		if (time > 1698116270415L) {
			System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * The JVM builds INSTANCE on the first access to this class.
	 */
	private static class InstanceHolder {
		private static final StartStatsStore INSTANCE = new StartStatsStore();
	}
}
