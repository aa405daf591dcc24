package com.syvetor.drama.debug;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.hh.pangle.center.PangleProcess;
import com.syvetor.basis.net.RecordingServer;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.drama.constant.DramaRouter;
import com.syvetor.drama.model.DramaApiTest;
import com.syvetor.main.AppHost;
import com.telmeno.core.debugtools.model.DebugModel;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import unnamed.LocalStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The drama debug menu: the fake-ad switch, the overlay web address and the upload of the app's watch history. The
 * switch and the address are kept under the same (hidden, empty) key, so each is checked on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {
    private RecordingServer server;
    private Activity activity;

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        activity = AppHost.start();
        server = RecordingServer.start(RecordingServer.FAILING);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theFakeAdSwitchIsKept() {
        DebugModel model = DebugMenu.buildDebugModel();
        assertFalse(DebugMenu.isSwitchOn());
        Switch toggle = find(model.getItems().get(0).createView(activity), Switch.class);
        assertFalse(toggle.isChecked());
        toggle.setChecked(true);
        assertTrue(DebugMenu.isSwitchOn());
    }

    @Test
    public void theOverlayAddressStartsAtTheFeedbackPageAndIsKept() {
        DebugModel model = DebugMenu.buildDebugModel();
        View row = model.getItems().get(1).createView(activity);
        EditText edit = find(row, EditText.class);
        assertEquals(DramaRouter.INSTANCE.getFeedbackPath(), edit.getText().toString());

        edit.setText("http://127.0.0.1/overlay");
        find(row, Button.class).performClick();
        assertEquals("http://127.0.0.1/overlay", DebugMenu.loadEditValue());
        View again = DebugMenu.buildDebugModel().getItems().get(1).createView(activity);
        assertEquals("http://127.0.0.1/overlay", find(again, EditText.class).getText().toString());
    }

    @Test
    public void theWatchHistoryIsUploadedAndTheDialogClosesOnTheServersError() throws Exception {
        // the watched dramas: their ids in the app's local record, the dramas in the drama SDK's (stand-in) catalogue
        PangleProcess.start();
        DPSdk.setDramas(Arrays.asList(drama(1, "romance"), drama(2, "city"), drama(3, "costume")));
        LocalStore.INSTANCE.saveHistoryList(Arrays.asList("1", "2"));

        DebugModel model = DebugMenu.buildDebugModel();
        find(model.getItems().get(2).createView(activity), Button.class).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        RecordingServer.awaitAdvancing(() -> !loading.isShowing());
        assertEquals(1, server.requests.size());
        // one entry per drama; its fields are under hidden (empty) keys, so the last one, the type, is what remains
        JSONArray uploaded = DramaApiTest.decrypt(server.requests.get(0).body).getJSONArray("");
        assertEquals(2, uploaded.length());
        assertEquals("romance", uploaded.getJSONObject(0).getString(""));
        assertEquals("city", uploaded.getJSONObject(1).getString(""));
    }

    private static DPDrama drama(long id, String type) {
        DPDrama drama = new DPDrama();
        drama.id = id;
        drama.type = type;
        return drama;
    }
}
