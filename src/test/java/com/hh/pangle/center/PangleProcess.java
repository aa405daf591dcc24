package com.hh.pangle.center;

import com.hh.pangle.loader.DramaLoader;
import com.hh.pangle.loader.DrawLoader;
import com.hh.pangle.loader.KsDramaLoader;
import com.hh.pangle.loader.SdkLoader;

import org.robolectric.util.ReflectionHelpers;

/**
 * A new process for the SDK bridge: the JVM keeps PangleCenter's singleton from earlier tests (an SDK start whose
 * answer was dropped with an earlier test's main looper, loaders' caches); a new process would start from scratch.
 */
public final class PangleProcess {
    private PangleProcess() {
    }

    public static void start() {
        PangleCenter center = PangleCenter.Companion.getInstance();
        ReflectionHelpers.setField(center, "initialized", false);
        ReflectionHelpers.setField(center, "starting", false);
        ReflectionHelpers.setField(center, "sdkLoader", new SdkLoader());
        ReflectionHelpers.setField(center, "quizLoader", new DrawLoader());
        ReflectionHelpers.setField(center, "dramaLoader", new DramaLoader());
        ReflectionHelpers.setField(center, "ksLoader", new KsDramaLoader());
    }
}
