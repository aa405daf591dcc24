/*
 * Supplies EventBus with precomputed subscriber metadata so it can find the subscriber methods of
 * SplashScreen and MainActivity without scanning them by reflection. A static initializer builds
 * one SimpleSubscriberInfo per class and stores it in a map keyed by that class, so lookups are
 * plain map reads. Each entry gives a method name, the event type it receives, and main-thread
 * delivery. Entries built with five arguments also set priority 0 and enable sticky delivery.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** EventBus index mapping subscriber classes to their subscriber methods. */
public class MainSubscriberIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {

        SubscriberMethodInfo[] methodInfos = new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), SplashScreenEvent.class, ThreadMode.MAIN, 0, true),
        };

        // The true argument makes EventBus also check the superclass of SplashScreen for
        // subscriber info.
        putIndex(new SimpleSubscriberInfo(SplashScreen.class, true, methodInfos));

        // Reusing the variable is harmless, because the SplashScreen info already holds its own
        // reference to the earlier array.
        methodInfos = new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), RunnableHolder.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), MainEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), MainStickyEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), MainStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), MainMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), SplashResultEvent.class, ThreadMode.MAIN, 0, true),
        };

        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, methodInfos));

    }

    private static void putIndex(SubscriberInfo info) {
        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class not registered here yields null, which EventBus treats as having no index entry.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
