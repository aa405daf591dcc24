package com.syvetor.main;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.main.MainService;
import com.syvetor.drama.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PageConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The main screen's start: MainActivity asks the business service the app registered (the shell) for the main
 * fragment and shows it in main_container; work queued for "launch complete" runs once the main screen is up.
 * The drama shell (DramaMainBusinessService) loads the fragment by a hidden route, so the shell here answers as its
 * loadMainFragment does when its route resolves, or throws as it does when the route can't be built.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<String> calls = new ArrayList<>();

    /** A main fragment */
    public static class HomeFragment extends LayoutBaseFragment {
        @Override
        protected int layoutResID() {
            return R.layout.gz_drama_fuli_fragment;
        }
    }

    @Before
    public void newProcess() {
        // the JVM keeps the provider's singleton from earlier tests; a new process starts without a launch done
        ReflectionHelpers.setField(ComponentProvider.getInstance(), "mainService", new MainService());
    }

    @After
    public void dropShell() {
        ComponentProvider.getInstance().setMainBusinessService(null);
    }

    private IMainBusinessService shell(Fragment[] given, RuntimeException failure) {
        return (IMainBusinessService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IMainBusinessService.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (method.getName().equals("loadMainFragment")) {
                        assertTrue(args[1] instanceof PageConfig);
                        if (failure != null) {
                            throw failure;
                        }
                        HomeFragment fragment = new HomeFragment();
                        given[0] = fragment;
                        ((IMainBusinessService.FragmentCallback) args[2]).addFragment(fragment);
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : null;
                });
    }

    @Test
    public void theShellsMainFragmentIsShownAndLaunchCompleteWorkRuns() throws Exception {
        Fragment[] given = new Fragment[1];
        ComponentProvider.getInstance().setMainBusinessService(shell(given, null));
        List<String> ran = new ArrayList<>();
        ComponentProvider.getInstance().getMainService().runWhenReady(() -> ran.add("ready"));
        ComponentProvider.getInstance().getMainService().addLaunchCompleteListener(() -> ran.add("launched"));
        assertTrue(ran.isEmpty());

        Activity activity = AppHost.start();
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertSame(given[0], shown);
        assertTrue(shown.isResumed());
        assertEquals(Arrays.asList("handleIntent", "checkPermission", "createFragment", "loadMainFragment", "dispatchIntentData"), calls);
        assertEquals(Arrays.asList("ready", "launched"), ran);

        // once launched, later work runs at once (on the main thread)
        ComponentProvider.getInstance().getMainService().runWhenReady(() -> ran.add("later"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ready", "launched", "later"), ran);
    }

    @Test
    public void aMainFragmentRouteThatCantBeBuiltLeavesTheScreenEmpty() throws Exception {
        ComponentProvider.getInstance().setMainBusinessService(
                shell(new Fragment[1], new IllegalStateException("route")));
        Activity activity = AppHost.start();
        assertTrue(activity instanceof MainActivity);
        assertNull(((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main_container));
    }
}
