package com.syvetor.drama.home;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaInfo;
import com.syvetor.drama.datacenter.DramaResult;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.drama.util.RankStyleHelper;
import com.syvetor.main.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home A's presenter (DramaHomeDataLoader) and the rank style of the category grid, on the data center whose server
 * (a local one here) never gets a config through: the balance comes from the user config kept on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private HttpServer server;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        AppHost.start();
        ReflectionHelpers.setStaticField(DramaDataCenter.class, "sharedInstance", null);
        byte[] answer = "{\"\":{\"\":1}}".getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (requests) {
                requests.add(exchange.getRequestURI().getPath());
            }
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        ServerSwitcher.getInstance().setServer("http://127.0.0.1:" + server.getAddress().getPort());
        NetRequestHelper.reset();
    }

    @After
    public void stop() {
        server.stop(0);
        NetRequestHelper.reset();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** What Home A gets from its presenter */
    private static final class HomePage implements DramaHomeCallback {
        final List<UserInfo.BalanceInfo> balances = new ArrayList<>();
        final List<String> modes = new ArrayList<>();
        final List<List<? extends DramaResult>> categories = new ArrayList<>();

        @Override
        public void balanceInfoCallback(UserInfo.BalanceInfo balanceInfo) {
            balances.add(balanceInfo);
        }

        @Override
        public void allDramaListByHeatTypeCallback(List<? extends DramaResult> dramaList) {
            categories.add(dramaList);
        }

        @Override
        public void dramaListHistoryCallback(List<? extends DramaInfo> dramaList) {
        }

        @Override
        public void userLevelCallback(int userLevel) {
        }

        @Override
        public void userModeCallback(String userMode) {
            modes.add(String.valueOf(userMode));
        }

        @Override
        public void userBindInfoCallback(String userIconUrl) {
        }
    }

    @Test
    public void balanceComesFromTheKeptConfigAndTheUserModeOnlyWithTheServerConfig() throws Exception {
        // the page asks for the user mode while the data center's first config request is on its way
        HomePage page = new HomePage();
        DramaHomeDataLoader loader = new DramaHomeDataLoader();
        loader.setCallback(page);
        DramaDataCenter.getInstance();
        loader.loadUserMode();
        await(() -> page.modes.size() == 1);

        // the user config as the device keeps it (store and key names are hidden, i.e. empty)
        MmkvManager.getInstance().getMmkv("").encode("", "{\"balanceInfo\":{\"balance\":12.5}}");
        loader.loadBalanceInfo();
        await(() -> page.balances.size() == 1);

        assertEquals(12.5, page.balances.get(0).balance, 0);
        // the shown balance: no withdraw tier configured, so the plain amount
        assertEquals("12.5", page.balances.get(0).showBalance);
        // the user mode (level and withdraw marks) comes only with the server's config, which never arrives here
        assertEquals("null", page.modes.get(0));
    }

    @Test
    public void theTopThreeDramasGetTheirRankBackgroundsAndTheRestNone() {
        View[] ranks = new View[4];
        for (int i = 0; i < ranks.length; i++) {
            ranks[i] = new View(RuntimeEnvironment.getApplication());
            RankStyleHelper.INSTANCE.applyBackgroundStyle(ranks[i], i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        int[] colours = new int[3];
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, ranks[i].getVisibility());
            colours[i] = ((GradientDrawable) ranks[i].getBackground()).getColor().getDefaultColor();
        }
        assertNotEquals(colours[0], colours[1]);
        assertNotEquals(colours[1], colours[2]);
        assertNotEquals(colours[0], colours[2]);
        assertEquals(View.GONE, ranks[3].getVisibility());
    }
}
