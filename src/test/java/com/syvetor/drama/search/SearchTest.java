package com.syvetor.drama.search;

import android.app.Activity;

import com.syvetor.basis.utils.AppRestart;
import com.syvetor.drama.datacenter.DramaInfo;
import com.syvetor.drama.view.SearchFlowLayout;
import com.syvetor.main.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.LocalStore;

import static com.syvetor.basis.net.RecordingServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Search: the history chips (SearchFlowLayout) and their store (SearchPresenter over LocalStore), and what a blank
 * query gives back. The activity itself can't start: its first line parses a hidden colour (DramaSearchActivity.kt:92).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Activity activity;

    /** What the search page gets back from the presenter */
    private static final class Page implements DramaSearchCallback {
        final List<List<String>> records = new ArrayList<>();
        final List<List<? extends DramaInfo>> results = new ArrayList<>();
        final List<List<? extends DramaInfo>> tips = new ArrayList<>();

        @Override
        public void searchRecordListCallback(List<String> list) {
            records.add(list);
        }

        @Override
        public void guestYouLikeDramaListCallback(List<? extends DramaInfo> list) {
        }

        @Override
        public void allSeeDramaListCallback(List<? extends DramaInfo> list) {
        }

        @Override
        public void searchDramaResultCallback(List<? extends DramaInfo> list) {
            results.add(list);
        }

        @Override
        public void searchDramaTipCallback(List<? extends DramaInfo> list) {
            tips.add(list);
        }
    }

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        activity = AppHost.start();
    }

    @Test
    public void historyChipsAreSavedReloadedAndCleared() throws Exception {
        // not attached to the page: each chip view would parse a hidden colour (SearchFlowLayout.java:158), so only
        // the chips' list is looked at
        SearchFlowLayout chipsView = new SearchFlowLayout(activity);
        Page page = new Page();
        SearchPresenter presenter = new SearchPresenter(page);

        // a confirmed search goes first in the chips; a repeat or a blank one is not added
        for (String key : Arrays.asList("k1", "k2", "k3")) {
            assertTrue(chipsView.addTag(key));
        }
        assertFalse(chipsView.addTag("k2"));
        assertFalse(chipsView.addTag("  "));
        List<String> expected = Arrays.asList("k3", "k2", "k1");
        assertEquals(expected, chipsView.getTags());

        // ten chips set, then new searches before the chip views are made: the last chip goes, the new ones lead
        SearchFlowLayout full = new SearchFlowLayout(activity);
        full.setTags(Arrays.asList("t1", "t2", "t3", "t4", "t5", "t6", "t7", "t8", "t9", "t10"));
        assertTrue(full.addTag("n1"));
        assertTrue(full.addTag("n2"));
        assertEquals(Arrays.asList("n2", "n1", "t1", "t2", "t3", "t4", "t5", "t6", "t7", "t8"), full.getTags());

        presenter.saveSearchRecords(chipsView.getTags());
        await(() -> LocalStore.INSTANCE.getHistoryList().size() == 3);

        // the next search page shows them again
        presenter.loadSearchRecords();
        await(() -> page.records.size() == 1);
        assertEquals(expected, page.records.get(0));

        presenter.clearSearchRecords();
        await(() -> LocalStore.INSTANCE.getHistoryList().isEmpty());
        presenter.loadSearchRecords();
        await(() -> page.records.size() == 2);
        assertEquals(Collections.emptyList(), page.records.get(1));
    }

    @Test
    public void aBlankQueryGivesEmptyResultsAndTipsAtOnce() {
        Page page = new Page();
        SearchPresenter presenter = new SearchPresenter(page);
        presenter.searchDramas("   ", "");
        presenter.loadSearchTips(" ");
        assertEquals(Collections.singletonList(Collections.emptyList()), page.results);
        assertEquals(Collections.singletonList(Collections.emptyList()), page.tips);
    }
}
