/*
 * Exercises DeviceInfoUtils' request helpers under Robolectric. It covers the device header built
 * from the application, the wrapping of caller data into a request body, and reading that data
 * back with getNestedObject. It also covers the URL that buildSignature joins from host, function
 * and path with the current time at the end. getNestedObject undoes addDeviceInfo for the data
 * part, and gives null both for a null reply and for one without a nested data object.
 */
package com.telmeno.core.base.net;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 设备信息请求头、请求体的包装与拆包、接口地址的拼接。 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoUtilsTest {

    @Test
    public void headerBuiltAtStartComesFromTheRegisteredModuleService() {
        // 启动时 AdCoreContext 登记了广告 SDK 模块服务，请求头和网络环境都由它取值
        JSONObject header = DeviceInfoUtils.buildDeviceInfo(RuntimeEnvironment.getApplication());

        // The header text is the failure message, so a failing check shows what was built.
        assertTrue(header.toString(), header.length() > 0);
        assertNotNull(DeviceInfoUtils.getNetworkType());
    }

    @Test
    public void requestBodyCarriesCallerDataAsItsDataObject() throws Exception {
        JSONObject requestData = new JSONObject().put("page", 3);

        // NetRequest.request 发出的请求体
        JSONObject body = DeviceInfoUtils.addDeviceInfo(requestData, RuntimeEnvironment.getApplication());

        // Round trip: the nested object read back holds the caller's fields, so page 3 comes back
        // as 3.
        JSONObject data = DeviceInfoUtils.getNestedObject(body);
        assertNotNull(data);
        assertEquals(3, data.getInt("page"));
    }

    @Test
    public void replyWithoutDataObjectGivesNull() throws Exception {
        assertNull(DeviceInfoUtils.getNestedObject(null));
        assertNull(DeviceInfoUtils.getNestedObject(new JSONObject().put("page", 3)));
    }

    @Test
    public void signatureJoinsHostFunctionPathAndCurrentTime() {
        // Brackets the call with two clock reads. The timestamp at the end of the URL must fall
        // between them.
        long before = System.currentTimeMillis();
        String url = DeviceInfoUtils.buildSignature("http://127.0.0.1:8080/", "inbox", "/list");
        long after = System.currentTimeMillis();

        assertTrue(url, url.startsWith("http://127.0.0.1:8080/inbox/list"));
        // Takes the trailing run of digits as the timestamp. For example, a URL ending in
        // "/list12345" gives 12345.
        Matcher time = Pattern.compile("(\\d+)$").matcher(url);
        assertTrue(url, time.find());
        long stamp = Long.parseLong(time.group(1));
        assertTrue(url, stamp >= before && stamp <= after);
    }
}
