/*
 * Runs OaidLoader.requestOaid on a Robolectric device, where the MSA SDK answers that OAID is
 * unsupported, and logs each listener call. The error must arrive exactly once, before the main
 * looper is run. After the looper runs past the loader's timeout, no further call appears, which
 * shows the timeout was removed.
 */
package com.telmeno.core.base.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** 取 OAID：MSA SDK 回调告知设备不支持时报错一次，并撤下 10 秒超时。 */
@RunWith(RobolectricTestRunner.class)
public class OaidLoaderTest {

    @Test
    public void deviceWithoutOaidReportsErrorOnceAndTimeoutIsCancelled() {
        // Logs every callback as a tagged string, so the count and kind of calls are compared in
        // one assertion.
        List<String> calls = new ArrayList<>();
        new OaidLoader(new OaidLoader.OaidListener() {
            @Override
            public void onError(int errCode) {
                calls.add("error " + errCode);
            }

            @Override
            public void onSuccess(String oaid) {
                calls.add("oaid " + oaid);
            }
        }).requestOaid(RuntimeEnvironment.getApplication());

        // Checked before any looper idling, so the error must be delivered during requestOaid
        // itself.
        assertEquals(asList("error 1008612"), calls);

        // 超时已撤下：过了 10 秒也不再回调
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        // Still a single entry after eleven seconds, past the ten-second timeout: neither a
        // timeout error nor a success was added.
        assertEquals(asList("error 1008612"), calls);
    }
}
