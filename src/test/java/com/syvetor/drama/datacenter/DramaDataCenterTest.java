package com.syvetor.drama.datacenter;

import com.syvetor.basis.net.RecordingServer;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.drama.util.UserStatusCache;
import com.syvetor.main.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import static com.syvetor.basis.net.RecordingServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * DramaDataCenter: the user config fetched through DramaApi from the server setting (a local server here) and the
 * reads that answer from the cached config. The server's data object is under the (hidden, so empty) key; the
 * client never takes an answer as a success (JsonHttpClient reads status and errorCode under the same empty key),
 * so each fetch ends in its error path.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaDataCenterTest {
    private RecordingServer server;

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        AppHost.start();
        // a new process: a new data center and no cached user status
        ReflectionHelpers.setStaticField(DramaDataCenter.class, "sharedInstance", null);
        UserStatusCache.INSTANCE.setLoggedIn(null);
        UserStatusCache.INSTANCE.setVipStatus(null);
        ReflectionHelpers.setStaticField(UserStatusCache.class, "statusCode", -1);
        server = RecordingServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void readsWhileTheConfigIsFetchedShareOneRequestAndAFailedFetchIsAskedAgain() throws Exception {
        // the data center asks for the config as it is made; reads meanwhile wait for that request
        DramaDataCenter center = DramaDataCenter.getInstance();
        List<String> modes = Collections.synchronizedList(new ArrayList<>());
        center.getTitle(mode -> {
            modes.add(String.valueOf(mode));
            return Unit.INSTANCE;
        });
        center.getTitle(mode -> {
            modes.add(String.valueOf(mode));
            return Unit.INSTANCE;
        });
        await(() -> modes.size() == 2);
        assertEquals(Arrays.asList("null", "null"), modes);
        assertEquals(1, server.requests.size());
        assertEquals("POST", server.requests.get(0).method);
        assertEquals("/", server.requests.get(0).path);

        // nothing was fetched, so the next read asks again
        center.getTitle(mode -> {
            modes.add(String.valueOf(mode));
            return Unit.INSTANCE;
        });
        await(() -> modes.size() == 3);
        assertEquals(2, server.requests.size());
    }

    @Test
    public void cachedConfigAnswersTheReadsWithoutTheServer() throws Exception {
        DramaDataCenter center = DramaDataCenter.getInstance();
        await(() -> server.requests.size() == 1);
        // the user config as ConfigStore2 keeps it (its store and key names are hidden, i.e. empty)
        MmkvManager.getInstance().getMmkv("").encode("", "{\"newUser\":true,\"firstUnlockAwardStatus\":1,"
                + "\"withdrawGuide\":3,\"userExp\":120,\"userLevel\":4,\"balanceInfo\":{\"balance\":12.5}}");

        boolean[] newUser = new boolean[1];
        int[] values = new int[4];
        long[] exp = new long[1];
        List<UserInfo.BalanceInfo> balances = new ArrayList<>();
        center.checkVipState(v -> {
            newUser[0] = v;
            return Unit.INSTANCE;
        });
        center.fetchBalance((firstUnlockAward, guide) -> {
            values[0] = firstUnlockAward ? 1 : 0;
            values[1] = guide;
            return Unit.INSTANCE;
        });
        center.refreshPaging((userExp, level) -> {
            exp[0] = userExp;
            values[2] = level;
            return Unit.INSTANCE;
        });
        center.loadCachedCount(guide -> {
            values[3] = guide;
            return Unit.INSTANCE;
        });
        center.loadSavedInfo(info -> {
            balances.add(info);
            return Unit.INSTANCE;
        });
        await(() -> balances.size() == 1);

        assertTrue(newUser[0]);
        assertEquals(Arrays.toString(new int[]{1, 3, 4, 3}), Arrays.toString(values));
        assertEquals(120L, exp[0]);
        assertEquals(12.5, balances.get(0).balance, 0);
        assertEquals(1, server.requests.size());

        // the user status cache reads the same config: first-unlock award due, withdraw guide 3
        List<String> status = new ArrayList<>();
        UserStatusCache.INSTANCE.whenVipAndType((vip, type, code) -> {
            status.add(vip + "," + code);
            return Unit.INSTANCE;
        });
        UserStatusCache.INSTANCE.whenLoggedIn(loggedIn -> {
            status.add(String.valueOf(loggedIn));
            return Unit.INSTANCE;
        });
        assertEquals(Arrays.asList("true,3", "true"), status);
    }

    @Test
    public void awardRequestsEndInTheirErrorCallbacks() throws Exception {
        DramaDataCenter center = DramaDataCenter.getInstance();
        DramaInfo drama = new DramaInfo("42");
        List<String> errors = Collections.synchronizedList(new ArrayList<>());
        center.requestAward(drama, award -> Unit.INSTANCE, e -> {
            errors.add("award");
            return Unit.INSTANCE;
        });
        center.refreshAward(award -> Unit.INSTANCE, e -> {
            errors.add("refresh");
            return Unit.INSTANCE;
        });
        center.loadPage(drama, 3, 1, page -> Unit.INSTANCE, e -> {
            errors.add("page");
            return Unit.INSTANCE;
        });
        await(() -> errors.size() == 3);
        assertTrue(errors.containsAll(Arrays.asList("award", "refresh", "page")));
        // the config request and the three award requests
        await(() -> server.requests.size() == 4);
    }
}
