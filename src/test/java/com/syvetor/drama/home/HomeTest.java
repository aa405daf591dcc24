package com.syvetor.drama.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.hh.pangle.center.PangleProcess;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.RecordingServer;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaInfo;
import com.syvetor.drama.datacenter.DramaResult;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.drama.search.DramaSearchActivity;
import com.syvetor.drama.util.RankStyleHelper;
import com.syvetor.drama.view.HomeNestedScrollView;
import com.syvetor.main.AppHost;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.syvetor.basis.net.RecordingServer.awaitAdvancing;
import static com.syvetor.basis.net.RecordingServer.awaitValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home A's presenter (DramaHomeDataLoader), Home A as a page, and the category grid with its rank style, on the data
 * center whose server (a local one here) never gets a config through: the balance comes from the user config kept on
 * the device. The grid's dramas are the drama SDK stand-in's, handed over per category the way Home A does.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private RecordingServer server;
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        PangleProcess.start();
        DPSdk.reset();
        DPSdk.setDramas(Arrays.asList(drama(1, "D1"), drama(2, "D2"), drama(3, "D3"), drama(4, "D4")));
        activity = (FragmentActivity) AppHost.start();
        ReflectionHelpers.setStaticField(DramaDataCenter.class, "sharedInstance", null);
        server = RecordingServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static DPDrama drama(long id, String title) {
        DPDrama d = new DPDrama();
        d.id = id;
        d.title = title;
        d.desc = title + " desc";
        d.type = "city";
        d.total = 20;
        return d;
    }

    private View show(Fragment page) {
        activity.getSupportFragmentManager().beginTransaction().add(R.id.main_container, page).commitNow();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return page.requireView();
    }

    private Intent nextStarted() {
        return shadowOf((Activity) activity).getNextStartedActivity();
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
        awaitAdvancing(() -> page.modes.size() == 1);

        // the user config as the device keeps it (store and key names are hidden, i.e. empty)
        MmkvManager.getInstance().getMmkv("").encode("", "{\"balanceInfo\":{\"balance\":12.5}}");
        loader.loadBalanceInfo();
        awaitAdvancing(() -> page.balances.size() == 1);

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

    @Test
    public void homeAShowsTheKeptBalanceAndItsSearchBoxOpensTheSearchPage() throws Exception {
        // kept after the data center is up (its start clears a stored value whose hidden key is the same empty one)
        DramaDataCenter.getInstance();
        MmkvManager.getInstance().getMmkv("").encode("", "{\"balanceInfo\":{\"balance\":12.5}}");
        DramaHomeFragment home = new DramaHomeFragment();
        View page = show(home);
        TextView amount = page.findViewById(R.id.amount_tv);
        awaitAdvancing(() -> "12.5".contentEquals(amount.getText()));

        page.findViewById(R.id.search_ll).performClick();
        assertEquals(DramaSearchActivity.class.getName(), nextStarted().getComponent().getClassName());

        // a vertical drag above the list is the page's to scroll, and so is the next one (its lift is not intercepted)
        HomeNestedScrollView scroll = (HomeNestedScrollView) page.findViewById(R.id.drama_total_list_ll).getParent().getParent();
        for (int drag = 0; drag < 2; drag++) {
            scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
            assertTrue("drag " + drag, scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 60, 0)));
            scroll.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 60, 0));
        }

        // the page's view made again (the fragment kept) joins the event bus again and shows the balance on the new view
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(home));
        TextView amountAgain = home.requireView().findViewById(R.id.amount_tv);
        awaitAdvancing(() -> "12.5".contentEquals(amountAgain.getText()));
    }

    @Test
    public void theCategoryGridShowsItsOwnCategoryInOrderWithRankMarksOnTheTopThree() throws Exception {
        // the SDK's dramas as the data center lists them per category (type code, name)
        AtomicReference<List<unnamed.DramaInfo>> catalogue = new AtomicReference<>();
        ComponentProvider.getInstance().getDramaProvider().loadDramas(activity, list -> {
            catalogue.set(list);
            return kotlin.Unit.INSTANCE;
        });
        List<DramaInfo> city = new ArrayList<>();
        for (unnamed.DramaInfo d : awaitValue(catalogue)) {
            DramaInfo item = new DramaInfo();
            item.gzdpDrama = d;
            item.type = 1;
            city.add(item);
        }
        DramaInfo other = new DramaInfo();
        other.gzdpDrama = catalogue.get().get(3);
        other.type = 2;
        List<DramaResult> categories = new ArrayList<>();
        categories.add(category(2, "other", Collections.singletonList(other)));
        categories.add(category(1, "city", city));

        // Home A hands each tab its category name and all the categories
        DramaHomeDetailFragment grid = DramaHomeDetailFragment.FragmentFactory.newInstance("city");
        grid.setDramaList(categories);
        RecyclerView list = show(grid).findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("D" + (i + 1), ((TextView) item.findViewById(R.id.title_tv)).getText().toString());
            assertEquals("D" + (i + 1) + " desc", ((TextView) item.findViewById(R.id.desc_tv)).getText().toString());
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, item.findViewById(R.id.no_v).getVisibility());
            // dramas of a typed category (code not 0) carry no type tip
            assertEquals(View.GONE, item.findViewById(R.id.tip_tv).getVisibility());
        }

        // the page's view made again (the fragment kept): its new list shows the category
        activity.getSupportFragmentManager().beginTransaction().detach(grid).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(grid).commitNow();
        RecyclerView again = grid.requireView().findViewById(R.id.recycler_view);
        assertNotSame(list, again);
        assertEquals(4, again.getAdapter().getItemCount());
    }

    private static DramaResult category(int code, String name, List<DramaInfo> dramas) {
        DramaResult result = new DramaResult();
        result.code = code;
        result.message = name;
        result.dramas = dramas;
        return result;
    }
}
