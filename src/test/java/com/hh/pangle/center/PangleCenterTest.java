/*
 * Checks the news side of the SDK bridge: a content position's fragment shows every channel name
 * followed by that channel's items, while a channel fragment shows only that channel's items and
 * records the channel on the item's tags. Before each test the bridge singleton is reset by
 * PangleProcess, then DPSdk is cleared and given two channels, and only then is the service taken
 * from ComponentProvider. Fragments arrive through callbacks into AtomicReferences and are read by
 * attaching them to a fresh activity.
 */
package com.hh.pangle.center;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPSdk;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import unnamed.ContentItem;

import static com.syvetor.basis.net.RecordingServer.awaitValue;
import static org.junit.Assert.assertEquals;

/**
 * News through the drama SDK bridge: a content position's news page (every channel) and one channel's page,
 * from news the test gave the SDK's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PangleCenterTest {
    private Context context;
    private IThirdGGSdkService.NewsService news;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The bridge singleton must be reset before DPSdk is reseeded, so that no loader cache
        // from an earlier test answers with old news.
        PangleProcess.start();
        DPSdk.reset();
        DPSdk.setNews("hot", Arrays.asList("h1", "h2"));
        DPSdk.setNews("tech", Collections.singletonList("t1"));
        news = (IThirdGGSdkService.NewsService) ComponentProvider.getThirdGGSdkService();
    }

    private static List<String> texts(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists by the time the
        // children are read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        List<String> texts = new ArrayList<>();
        ViewGroup root = (ViewGroup) fragment.getView();
        // Only direct TextView children are collected, in layout order, so the assertions check
        // both the texts and their order.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView) {
                texts.add(((TextView) child).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void contentPositionShowsEveryChannelAndAChannelPageOnlyItsOwn() throws Exception {
        AtomicReference<Fragment> all = new AtomicReference<>();
        news.loadContentFragment(context, ContentItem.of("pos-1", "news"), fragment -> {
            all.set(fragment);
            return Unit.INSTANCE;
        });
        // The expected order is each channel name followed by its items, channels in the order
        // they were set: "hot", "h1", "h2", then "tech", "t1".
        assertEquals(Arrays.asList("hot", "h1", "h2", "tech", "t1"), texts(awaitValue(all)));

        // A fresh item is used, so the tags checked at the end come only from the channel load.
        ContentItem item = ContentItem.of("pos-1", "news");
        AtomicReference<Fragment> channel = new AtomicReference<>();
        news.loadChannelFragment(context, "tech", item, fragment -> {
            channel.set(fragment);
            return Unit.INSTANCE;
        });
        assertEquals(Collections.singletonList("t1"), texts(awaitValue(channel)));
        // Loading a channel page writes the channel name into the item's tags.
        assertEquals(Collections.singletonList("tech"), item.tags);
    }
}
