package com.syvetor.basis.utils;

import android.app.QueuedWork;

import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * The app starting again, as honestly as Robolectric allows. A test cannot kill the JVM's process nor
 * build a second Application, so this does what a new process amounts to for stored data: nothing held
 * in memory survives and every read goes back to the files on disk.
 * 1. Writes queued by apply() are flushed, as the system does before the process goes away (activity stop).
 * 2. Everything the process kept in memory is dropped: the app's singletons and caches (AppSettings,
 *    PreferenceStore's stores, MmkvManager's "initialised" flag, the MMKV stand-in's instances per id and its
 *    context) and the framework's SharedPreferences cache per file (ContextImpl.sSharedPrefsCache), so the
 *    next getSharedPreferences() parses the XML file again.
 * 3. The Application runs its onCreate again.
 */
public final class AppRestart {
    private AppRestart() {
    }

    public static void restart() throws Exception {
        QueuedWork.waitToFinish();
        dropProcessMemory();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Also used before a test: the JVM keeps statics of earlier tests, a new process would not. */
    public static void dropProcessMemory() throws Exception {
        ReflectionHelpers.setStaticField(AppSettings.class, "instance", null);
        ReflectionHelpers.setStaticField(PreferenceStore.class, "defaultStore", null);
        ReflectionHelpers.setStaticField(PreferenceStore.class, "recordStore", null);
        ReflectionHelpers.setField(MmkvManager.getInstance(), "initialized", false);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(MMKV.class, "instances")).clear();
        ReflectionHelpers.setStaticField(MMKV.class, "appContext", null);
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
    }
}
