/*
 * Gives EventBus a prebuilt table of subscriber methods, so it can read which methods of a class
 * receive which events from this map. A static initializer builds one SimpleSubscriberInfo per
 * subscriber class, seven classes in all. Each entry lists a method name, an event type and a
 * thread mode, and the entries are stored in a map keyed by class. getSubscriberInfo is then a
 * plain lookup in that map.
 */
package unnamed;

import com.syvetor.drama.home.DramaHomeDetailFragmentB;
import com.syvetor.drama.home.DramaHomeFragment;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.play.DramaBalanceView;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.play.PlayItem;
import com.syvetor.drama.play.PlayPosition;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class DramaEventBusIndex implements SubscriberInfoIndex {
	/**
	 * The map is filled only in the static initializer and only read afterwards. Registering the
	 * same class again would replace its earlier entry.
	 */
	private static final Map<Class<?>, SubscriberInfo> subscriberInfos =
			new HashMap<Class<?>, SubscriberInfo>();

    static {
        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Every method in this index is delivered on the main thread.
        ThreadMode threadMode = ThreadMode.MAIN;
        // The five-argument form gives the first method priority 0 and sticky delivery. The
        // three-argument forms take the EventBus defaults, which are non-sticky with priority 0.
        SubscriberMethodInfo[] methodInfos = {new SubscriberMethodInfo(string, DramaMainEvent.class, threadMode, 0, true),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), VersionInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaMainTabEvent.class, ThreadMode.MAIN)};
        // The true argument tells EventBus to also look at the superclass of DramaMainFragment for
        // subscriber info.
        SubscriberInfo info = new SimpleSubscriberInfo(DramaMainFragment.class, true, methodInfos);
        register(info);
        methodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), PlayPosition.class, ThreadMode.MAIN)};
        info = new SimpleSubscriberInfo(CSJDramaPlayFragment.class, true, methodInfos);
        register(info);
        methodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), Placeholder.class, ThreadMode.MAIN)};
        info = new SimpleSubscriberInfo(DramaBalanceView.class, true, methodInfos);
        register(info);
        methodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaDetailEvent.class, ThreadMode.MAIN)};
        info = new SimpleSubscriberInfo(DramaHomeDetailFragmentB.class, true,
                methodInfos);
        register(info);
        methodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), PlayPosition.class, ThreadMode.MAIN)};
        info = new SimpleSubscriberInfo(KSDramaPlayFragment.class, true, methodInfos);
        register(info);
        String string1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        SubscriberMethodInfo methodInfo = new SubscriberMethodInfo(string1, PlayItem.class, ThreadMode.MAIN);
        String string2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Apart from DramaMainFragment, DramaPlayActivity is the only class with more than one
        // subscribed method: one takes PlayItem and one takes DramaPlayPageEvent.
        methodInfos = new SubscriberMethodInfo[]{methodInfo,
                new SubscriberMethodInfo(string2, DramaPlayPageEvent.class, ThreadMode.MAIN)
        };
        info = new SimpleSubscriberInfo(DramaPlayActivity.class, true, methodInfos);
        register(info);
        methodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), Placeholder.class, ThreadMode.MAIN)};
        info = new SimpleSubscriberInfo(DramaHomeFragment.class, true,
                methodInfos);
        register(info);
    }

	private static void register(SubscriberInfo info) {
		subscriberInfos.put(info.getSubscriberClass(), info);
	}

	@Override
	public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
		// A class not registered above gets null.
		SubscriberInfo info = subscriberInfos.get(subscriberClass);
		if (info != null) {
			return info;
		} else {
			return null;
		}
	}
}
