package com.syvetor.drama.debug;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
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
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.model.DramaApiTest;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.main.AppHost;
import com.telmeno.core.debugtools.model.DebugModel;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.LocalStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * The drama debug menu: the fake-ad switch, the overlay web address and the upload of the user's watch history. The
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
        // the watched dramas: the view records of a user config the data center has just fetched (a fetch can't
        // succeed here: the client reads its status under a hidden key), the dramas in the drama SDK's (stand-in)
        // catalogue; the search page's records hold a word that reads as an id, which is no watched drama
        PangleProcess.start();
        DPSdk.setDramas(Arrays.asList(drama(1, "romance"), drama(2, "city"), drama(3, "costume")));
        ReflectionHelpers.setStaticField(DramaDataCenter.class, "sharedInstance", null);
        DramaDataCenter center = DramaDataCenter.getInstance();
        server.awaitRequests(1);
        ReflectionHelpers.setField(center, "viewDramaDetails", new ArrayList<>(Arrays.asList(viewed("1"), viewed("2"))));
        ReflectionHelpers.setField(center, "requestStartTime", SystemClock.elapsedRealtime());
        LocalStore.INSTANCE.saveHistoryList(Arrays.asList("3"));

        DebugModel model = DebugMenu.buildDebugModel();
        find(model.getItems().get(2).createView(activity), Button.class).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        RecordingServer.awaitAdvancing(() -> !loading.isShowing());
        // the data center's config request, then the upload
        assertEquals(2, server.requests.size());
        // one entry per drama; its fields are under hidden (empty) keys, so the last one, the type, is what remains
        JSONArray uploaded = DramaApiTest.decrypt(server.requests.get(1).body).getJSONArray("");
        assertEquals(2, uploaded.length());
        assertEquals("romance", uploaded.getJSONObject(0).getString(""));
        assertEquals("city", uploaded.getJSONObject(1).getString(""));

        // pressed again from another screen: the loading dialog is made for that screen, not the first one's
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        find(model.getItems().get(2).createView(other), Button.class).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(loading, again);
        assertTrue(again.isShowing());
        RecordingServer.awaitAdvancing(() -> !again.isShowing());
    }

    private static UserInfo.ViewDramaDetail viewed(String id) {
        UserInfo.ViewDramaDetail record = new UserInfo.ViewDramaDetail();
        record.id = id;
        return record;
    }

    private static DPDrama drama(long id, String type) {
        DPDrama drama = new DPDrama();
        drama.id = id;
        drama.type = type;
        drama.title = type;
        return drama;
    }
}
