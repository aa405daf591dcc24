package com.syvetor.drama.play;

import android.content.Intent;

import com.syvetor.basis.net.RecordingServer;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.util.UserStatusCache;
import com.telmeno.core.adcore.AdTestRun;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

/**
 * The player as the tests open it: the app started (AdTestRun: AppHost and a local server that answers with an
 * error), then DramaPlayActivity with the intent DramaPlayActivity.launchKsDrama builds (every extra key is
 * hidden, so the source type 2 sits under ""). No KS drama is set, so initView stops before the fragment, whose
 * ARouter path is hidden; the screen, its presenter and dialogs are there.
 */
final class PlayerRun {
    final AdTestRun run;
    final DramaPlayActivity activity;
    /** PlayPosition events: 0 pauses the video, 1 resumes it. */
    final List<Integer> positions = Collections.synchronizedList(new ArrayList<>());
    private final Object watcher = new PositionWatcher(positions);

    private PlayerRun(AdTestRun run) {
        this.run = run;
        // a new process: no cached user status
        UserStatusCache.INSTANCE.setLoggedIn(null);
        UserStatusCache.INSTANCE.setVipStatus(null);
        ReflectionHelpers.setStaticField(UserStatusCache.class, "statusCode", -1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity.class).putExtra("", 2);
        activity = Robolectric.buildActivity(DramaPlayActivity.class, intent).setup().get();
        EventBus.getDefault().register(watcher);
    }

    static PlayerRun start(Runnable... resets) throws Exception {
        // a new process: a new data center
        ReflectionHelpers.setStaticField(DramaDataCenter.class, "sharedInstance", null);
        return new PlayerRun(AdTestRun.start(resets));
    }

    /** The user config as ConfigStore2 keeps it (store and key names hidden, so empty). */
    static void cacheUserConfig(String json) {
        MmkvManager.getInstance().getMmkv("").encode("", json);
    }

    void stop() {
        EventBus.getDefault().unregister(watcher);
        run.stop();
    }

    /** Idles until no request reached the server for half a second. */
    void settle() throws InterruptedException {
        run.server.settle();
    }

    /** How many requests reached the server. */
    int requests() {
        return run.server.requests.size();
    }

    /** The data center's first config request, made as it starts, answered (it gets no config). */
    static void primeDataCenter() throws InterruptedException {
        AtomicInteger answered = new AtomicInteger();
        DramaDataCenter.getInstance().getTitle(title -> {
            answered.incrementAndGet();
            return Unit.INSTANCE;
        });
        RecordingServer.awaitAdvancing(() -> answered.get() == 1);
    }

    /** An internal Kotlin member of the activity (its JVM name carries the module name). */
    @SuppressWarnings("unchecked")
    <T> T get(String getter) {
        for (Method m : DramaPlayActivity.class.getDeclaredMethods()) {
            if (m.getParameterCount() == 0 && (m.getName().equals(getter) || m.getName().startsWith(getter + "$"))) {
                try {
                    m.setAccessible(true);
                    return (T) m.invoke(activity);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(getter);
    }

    public static class PositionWatcher {
        private final List<Integer> positions;

        PositionWatcher(List<Integer> positions) {
            this.positions = positions;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onPosition(PlayPosition position) {
            positions.add(position.position);
        }
    }
}
