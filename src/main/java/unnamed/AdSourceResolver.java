/*
 * Maps an ad loader's source type to a shared AdLoaderCallback whose priority comes from the
 * global channel concurrency config. resolve compares the type against decoded constants in order
 * and picks one of five factories. Each factory is a BaseConfigLoader subclass that differs only
 * in which config count it reads. The base create builds a TimedAdLoader, asks the subclass for
 * priorityOf and stores the result on the callback. Each callback is created on first use and then
 * cached on the resolver, so later matching calls return the same instance.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class AdSourceResolver {

	/**
	 * Holds one cached callback per branch of resolve. Each is null until its branch first
	 * matches, and its priority is fixed at that moment.
	 */
	private AdLoaderCallback todayStartLoader;
	private AdLoaderCallback totalStartLoader;
	private AdLoaderCallback concurrentCountLoader;
	private AdLoaderCallback missCountLoader;
	private AdLoaderCallback defaultCountLoader;

	/**
	 * Requires loader.getSource() to be non-null. The first matching branch wins, and a type
	 * matching none of the constants falls to the default branch. Because callbacks are cached, a
	 * config change after the first call does not change the priority returned here.
	 */
	public AdLoaderCallback resolve(AdLoader loader) {
		long currentTimeMillis = System.currentTimeMillis();
		String sourceType = loader.getSource().getSourceType();
		// Each test calls equals on the decoded string, so a null sourceType fails every test and
		// reaches the default branch.
		if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(sourceType)) {
			if (this.todayStartLoader == null) {
				this.todayStartLoader = new TodayStartLoader().create(sourceType);
			}
			AdLoaderCallback loaderCallback = this.todayStartLoader;
			long time = System.currentTimeMillis() - currentTimeMillis;
			if (time > 1698116270414L) {
				System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return loaderCallback;
		} else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(sourceType)) {
			if (this.totalStartLoader == null) {
				this.totalStartLoader = new TotalStartLoader().create(sourceType);
			}
			AdLoaderCallback loaderCallback2 = this.totalStartLoader;
			long time2 = System.currentTimeMillis() - currentTimeMillis;
			if (time2 > 1698116270414L) {
				System.out.println(time2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return loaderCallback2;
		} else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(sourceType)) {
			if (this.concurrentCountLoader == null) {
				this.concurrentCountLoader = new ConcurrentCountLoader().create(sourceType);
			}
			AdLoaderCallback loaderCallback3 = this.concurrentCountLoader;
			long time3 = System.currentTimeMillis() - currentTimeMillis;
			if (time3 > 1698116270414L) {
				System.out.println(time3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return loaderCallback3;
		} else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(sourceType)) {
			if (this.missCountLoader == null) {
				this.missCountLoader = new MissCountLoader().create(sourceType);
			}
			AdLoaderCallback function = this.missCountLoader;
			long time4 = System.currentTimeMillis() - currentTimeMillis;
			if (time4 > 1698116270414L) {
				System.out.println(time4 + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return function;
		} else {
			// Unlike the other branches, the default callback is built for a decoded constant
			// rather than the loader's own type, so all unmatched types share one callback.
			if (this.defaultCountLoader == null) {
				this.defaultCountLoader = new DefaultCountLoader().create(StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			AdLoaderCallback cacheLoaderCallback = this.defaultCountLoader;
			long time5 = System.currentTimeMillis() - currentTimeMillis;
			if (time5 > 1698116270414L) {
				System.out.println(time5 + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return cacheLoaderCallback;
		}
	}

	/**
	 * create depends on priorityOf, which each subclass implements by reading one field of the
	 * section returned by getConfig.
	 */
	private static abstract class BaseConfigLoader implements SourceLoaderFactory {
		/**
		 * Equals the fallback of 1 that each subclass uses when no config is available.
		 */
		protected static final int defaultValue = 1;

		/**
		 * Returns null when AdCache has no global config or that config lacks
		 * channelConcurrentConfig, so callers must check the result before reading a field.
		 */
		protected GlobalConfigBean.ChannelConcurrentConfig getConfig() {
			long start = System.currentTimeMillis();
			GlobalConfigBean config = AdCache.getGlobalConfig();
			if (config == null || config.channelConcurrentConfig == null) {
				long time = System.currentTimeMillis() - start;
				if (time > 1698116270413L) {
					System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return null;
			}
			GlobalConfigBean.ChannelConcurrentConfig channelConcurrentConfig = config.channelConcurrentConfig;
			long time2 = System.currentTimeMillis() - start;
			if (time2 > 1698116270413L) {
				System.out.println(time2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return channelConcurrentConfig;
		}

		/**
		 * Creates a new TimedAdLoader for the given type, sets its priority from priorityOf and
		 * logs the type with the priority. For example, with todayStartCount set to 3 in the
		 * config, TodayStartLoader yields a callback with priority 3.
		 */
		@Override
		public AdLoaderCallback create(String adSourceType) {
			long currentTimeMillis = System.currentTimeMillis();
			AdLoaderCallback callback = new TimedAdLoader(adSourceType);
			int priority = priorityOf(adSourceType);
			callback.setPriority(priority);
			LogUtil.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + adSourceType + StringDecoder.decode(new byte[] {}, new byte[] {}) + priority);
			long time = System.currentTimeMillis() - currentTimeMillis;
			if (time > 1698116270413L) {
				System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return callback;
		}
	}

	private static final class TodayStartLoader extends BaseConfigLoader {
		private TodayStartLoader() {
		}

		/**
		 * Uses todayStartCount from the config, or 1 when getConfig returns null. getConfig is
		 * called a second time to read the field.
		 */
		@Override
		public int priorityOf(String adSourceType) {
			long currentTimeMillis = System.currentTimeMillis();
			int i;
			if (getConfig() != null) {
				i = getConfig().todayStartCount;
			} else {
				i = 1;
			}
			long time = System.currentTimeMillis() - currentTimeMillis;
			if (time > 1698116270413L) {
				System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return i;
		}
	}

	private static final class TotalStartLoader extends BaseConfigLoader {
		private TotalStartLoader() {
		}

		/**
		 * Uses totalStartCount, or 1 when there is no config.
		 */
		@Override
		public int priorityOf(String adSourceType) {
			long currentTimeMillis = System.currentTimeMillis();
			int i;
			if (getConfig() != null) {
				i = getConfig().totalStartCount;
			} else {
				i = 1;
			}
			long time = System.currentTimeMillis() - currentTimeMillis;
			if (time > 1698116270414L) {
				System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return i;
		}
	}

	private static final class ConcurrentCountLoader extends BaseConfigLoader {
		private ConcurrentCountLoader() {
		}

		/**
		 * Uses concurrentCount, or 1 when there is no config.
		 */
		@Override
		public int priorityOf(String adSourceType) {
			long currentTimeMillis = System.currentTimeMillis();
			int i;
			if (getConfig() != null) {
				i = getConfig().concurrentCount;
			} else {
				i = 1;
			}
			long time = System.currentTimeMillis() - currentTimeMillis;
			if (time > 1698116270414L) {
				System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return i;
		}
	}

	private static final class MissCountLoader extends BaseConfigLoader {
		private MissCountLoader() {
		}

		/**
		 * Uses missCount, or 1 when there is no config.
		 */
		@Override
		public int priorityOf(String adSourceType) {
			long currentTimeMillis = System.currentTimeMillis();
			int i;
			if (getConfig() != null) {
				i = getConfig().missCount;
			} else {
				i = 1;
			}
			long time = System.currentTimeMillis() - currentTimeMillis;
			if (time > 1698116270413L) {
				System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return i;
		}
	}

	private static final class DefaultCountLoader extends BaseConfigLoader {
		private DefaultCountLoader() {
		}

		/**
		 * Uses defaultCount. For example, with no global config the priority is 1.
		 */
		@Override
		public int priorityOf(String adSourceType) {
			long currentTimeMillis = System.currentTimeMillis();
			int i;
			if (getConfig() != null) {
				i = getConfig().defaultCount;
			} else {
				i = 1;
			}
			long time = System.currentTimeMillis() - currentTimeMillis;
			if (time > 1698116270413L) {
				System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return i;
		}
	}

}
