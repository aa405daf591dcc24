/*
 * Checks that user info saved as JSON in MMKV survives a simulated app restart and parses back
 * into its fields, and that malformed JSON parses to null. Each test first drops process memory,
 * then starts the app host, so it begins as a new process.
 */
package com.syvetor.basis.componentprovider.storage;

import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The user info kept in MMKV: saved, then parsed again after the app starts again (see AppRestart). */
@RunWith(RobolectricTestRunner.class)
public class SyhStorageTest {

    @Before
    public void freshProcess() throws Exception {
        AppRestart.dropProcessMemory();
        AppHost.start();
    }

    @Test
    public void savedInfoIsParsedAfterRestart() throws Exception {
        // The JSON key ctime is read back as createTime.
        SyhStorage.saveInfo("{\"userId\":\"u-1001\",\"accessToken\":\"tok\",\"ctime\":1700000000000}");

        // Storage must be read back from MMKV, not from memory kept before the restart.
        AppRestart.restart();

        SyhUserInfo info = SyhStorage.parseInfo();
        assertEquals("u-1001", info.userId);
        assertEquals("tok", info.accessToken);
        assertEquals(1700000000000L, info.createTime);
    }

    @Test
    public void brokenInfoParsesToNull() {
        // Truncated JSON makes parseInfo return null rather than throw.
        SyhStorage.saveInfo("{\"userId\":");

        assertNull(SyhStorage.parseInfo());
    }
}
