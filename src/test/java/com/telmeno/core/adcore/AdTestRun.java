package com.telmeno.core.adcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpHandler;
import com.syvetor.basis.net.RecordingServer;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdProxy;
import unnamed.AdTimingListener;

import static com.syvetor.basis.net.RecordingServer.await;
import static org.junit.Assert.assertEquals;

/**
 * What the ad engine tests share: the app started as AppHost does, a local server (RecordingServer) that the server
 * setting points at, SDK stand-ins reset before and after, position configs saved the way AdPositionController stores
 * the server's answer (AdCache.saveConfig), loads through AdProxy, and the statistics events the engine posts to the
 * server, counted.
 */
public final class AdTestRun {
    /** Where the engine posts statistics events (their names are hidden strings, so they are only counted). */
    private static final String STATISTICS_EVENT = "/api/ad/statistics/event";

    public final Activity activity;
    public final RecordingServer server;
    /** Where loads put the ad (banner container); none unless set. */
    public FrameLayout container;
    private final Runnable[] resets;

    private AdTestRun(Activity activity, RecordingServer server, Runnable[] resets) {
        this.activity = activity;
        this.server = server;
        this.resets = resets;
    }

    /** Starts the app and a server that answers with an error, as the config server here does; runs the resets. */
    public static AdTestRun start(Runnable... resets) throws Exception {
        return start(RecordingServer.FAILING, resets);
    }

    /** Starts the app and a server with the given handler; runs the stand-ins' resets. */
    public static AdTestRun start(HttpHandler handler, Runnable... resets) throws Exception {
        AppRestart.dropProcessMemory();
        Activity activity = AppHost.start();
        AdTestRun run = new AdTestRun(activity, RecordingServer.start(handler), resets);
        for (Runnable reset : resets) {
            reset.run();
        }
        return run;
    }

    /** A handler serving body at the path ending in pathSuffix and an error everywhere else. */
    public static HttpHandler serving(String pathSuffix, String body) {
        return exchange -> {
            boolean hit = exchange.getRequestURI().getPath().endsWith(pathSuffix);
            RecordingServer.reply(exchange, hit ? 200 : 500, hit ? body : null);
        };
    }

    /** Adds a container to the activity's content; loads then use it as the banner container. */
    public AdTestRun withContainer() {
        container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        return this;
    }

    public void stop() {
        server.stop();
        for (Runnable reset : resets) {
            reset.run();
        }
    }

    /** A source of a position config with eCPM 10. */
    public static PositionConfigBean.PositionConfigItem source(String platform, String adId, int adType, int priority) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform(platform);
        item.setAdType(adType);
        item.setPriority(priority);
        item.setEcpmPrice(10);
        return item;
    }

    /** The source, marked as a bidding one. */
    public static PositionConfigBean.PositionConfigItem bidding(PositionConfigBean.PositionConfigItem item) {
        item.setProperty(PositionConfigBean.PositionConfigItem.PROPERTY_BIDDING);
        return item;
    }

    /** Saves the position config with the given sources, in list order, as the server's answer would be saved. */
    public static void saveConfig(String position, PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new ArrayList<>(Arrays.asList(items)));
        AdCache.saveConfig(position, config);
    }

    /** Waits until no statistics event has reached the server for half a second (the main looper isn't run). */
    public int settledReports() throws InterruptedException {
        int n;
        do {
            n = server.to(STATISTICS_EVENT).size();
            Thread.sleep(500);
        } while (n != server.to(STATISTICS_EVENT).size());
        return n;
    }

    /** Loads the position (into the container, if any) and waits for the engine's answer. */
    public AdProxy load(String position, Events events) throws InterruptedException {
        AdWorkerParams params = new AdWorkerParams();
        if (container != null) {
            params.setBannerContainer(container);
        }
        AdProxy proxy = new AdProxy(activity, new SceneAdRequest(position), params, events);
        proxy.loadAd();
        await(() -> events.loaded > 0 || !events.failed.isEmpty());
        return proxy;
    }

    /** Loads the position as {@link #load} does and checks that one ad loaded. */
    public AdProxy loadOne(String position, Events events) throws InterruptedException {
        AdProxy proxy = load(position, events);
        assertEquals(events.failed.toString(), 1, events.loaded);
        return proxy;
    }

    /**
     * Saves a position of the one source, loads it (one ad, the source's), shows it and runs the main looper until
     * the show is told; returns what the engine told the caller.
     */
    public Events loadAndShow(PositionConfigBean.PositionConfigItem item) throws InterruptedException {
        String position = "pos_" + item.getAdId();
        saveConfig(position, item);
        Events events = new Events();
        AdProxy proxy = loadOne(position, events);
        assertEquals(item.getAdId(), proxy.getAdLoader().getPositionId());
        proxy.showAd(activity);
        RecordingServer.idle();
        await(() -> events.showed > 0 || events.showFailed > 0);
        return events;
    }

    /** The view or one of its descendants is of the given class (the native ad styles wrap the network's own view). */
    public static boolean holds(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holds(group.getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Counts what the engine tells the caller. */
    public static class Events extends AdTimingListener {
        public int loaded;
        public int showed;
        public int showFailed;
        public int clicked;
        public int closed;
        public int videoFinished;
        public int rewarded;
        public int rewardFinished;
        public final List<String> failed = new ArrayList<>();

        @Override
        public void onAdLoaded() {
            loaded++;
        }

        @Override
        public void onAdFailed(String msg) {
            failed.add(msg);
        }

        @Override
        public void onAdShowed() {
            showed++;
        }

        @Override
        public void onAdShowFailed() {
            showFailed++;
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            showFailed++;
        }

        @Override
        public void onAdClicked() {
            clicked++;
        }

        @Override
        public void onAdClosed() {
            closed++;
        }

        @Override
        public void onVideoFinish() {
            videoFinished++;
        }

        @Override
        public void onStimulateSuccess() {
            rewarded++;
        }

        @Override
        public void onRewardFinish() {
            rewardFinished++;
        }
    }
}
