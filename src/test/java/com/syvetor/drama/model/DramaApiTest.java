package com.syvetor.drama.model;

import android.net.Uri;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.basis.net.RecordingServer;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.AppConstants;
import unnamed.SharedConfig;

import static com.syvetor.basis.net.RecordingServer.await;
import static org.junit.Assert.assertEquals;

/**
 * DramaApi sends each call as a POST to the server setting (a local server here): the address carries the product
 * key, a timestamp and the signature md5(appKey + secret + timestamp), the body the request AES-encrypted with the
 * key agreed with the server. The request's own fields are all under hidden (empty) keys, so each envelope keeps
 * only the last value put into it.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaApiTest {
    private RecordingServer server;

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        AppHost.start();
        server = RecordingServer.start(RecordingServer.FAILING);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** The envelope the server gets back by decrypting the body's data with the agreed key. */
    public static JSONObject decrypt(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] key = SharedConfig.getInstance().getConfig().getString("AES_KEY").getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(json.getString("data"), Base64.NO_WRAP));
        return new JSONObject(new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void eachCallIsASignedEncryptedPostToTheServerSettingAndEndsInItsErrorListener() throws Exception {
        DramaApi api = DramaApi.Companion.getInstance();
        List<String> errors = Collections.synchronizedList(new ArrayList<>());
        Response.Listener<JSONObject> none = response -> {
        };
        api.postStatus(true, none, e -> errors.add("status"));
        server.awaitRequests(1);
        api.postIdList(Arrays.asList("7", "8"), none, e -> errors.add("ids"));
        server.awaitRequests(2);
        api.requestTypeSeven(none, e -> errors.add("seven"));
        server.awaitRequests(3);
        api.postJsonArray(new JSONArray().put(new JSONObject().put("id", 7)), none, e -> errors.add("array"));
        server.awaitRequests(4);
        api.postStatsEvent(1, 2, 3, "extra", none, e -> errors.add("stats"));
        server.awaitRequests(5);
        api.postRecord(42L, 1, 3, "name", "post", 2, none, e -> errors.add("record"));
        api.postTimedEvent(42L, 3, 1, none, e -> errors.add("timed"));
        api.requestTypeOne(none, e -> errors.add("one"));
        api.requestTypeTwo(none, e -> errors.add("two"));
        server.awaitRequests(9);

        String secret = SharedConfig.getInstance().getConfig().getString("AES_KEY");
        for (int i = 0; i < server.requests.size(); i++) {
            RecordingServer.Request request = server.requests.get(i);
            assertEquals("POST", request.method);
            Uri uri = Uri.parse(request.uri);
            assertEquals("/", uri.getPath());
            assertEquals(AppConstants.productCode, uri.getQueryParameter("appKey"));
            String timestamp = uri.getQueryParameter("timestamp");
            // type seven, the JSON array and the stats event sign with the legacy secret, a hidden (empty) string
            String used = i >= 2 && i <= 4 ? "" : secret;
            assertEquals(md5(AppConstants.productCode + used + timestamp), uri.getQueryParameter("sign"));
        }
        assertEquals(1, decrypt(server.requests.get(0).body).getInt(""));
        assertEquals("[\"7\",\"8\"]", decrypt(server.requests.get(1).body).getJSONArray("").toString());
        assertEquals(7, decrypt(server.requests.get(2).body).getInt(""));
        assertEquals(7, decrypt(server.requests.get(3).body).getJSONArray("").getJSONObject(0).getInt("id"));
        assertEquals("extra", decrypt(server.requests.get(4).body).getString(""));

        await(() -> errors.size() >= 9);
        assertEquals(9, errors.size());
    }
}
