package com.syvetor.drama.notification;

import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 常驻通知的内容：正在看的剧优先，其次备用剧；标题超过 8 个字截断 */
@RunWith(RobolectricTestRunner.class)
public class DramaNotificationTest {

    private static DramaInfo drama(String title, String key) {
        DramaInfo info = new DramaInfo();
        info.gzdpDrama = new unnamed.DramaInfo();
        info.gzdpDrama.title = title;
        info.localKey = key;
        return info;
    }

    @After
    public void clear() {
        DramaDataCenter.Companion.getInstance().setPrimaryListener(null);
        DramaDataCenter.Companion.getInstance().setSecondaryListener(null);
    }

    @Test
    public void currentDramaFirstThenBackup() {
        DramaDataCenter center = DramaDataCenter.Companion.getInstance();
        center.setPrimaryListener(drama("现在", "current"));
        center.setSecondaryListener(drama("备用", "backup"));
        DramaNotificationRemoteViews views = new DramaNotificationRemoteViews(RuntimeEnvironment.getApplication());
        List<Boolean> results = new ArrayList<>();
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                results.add(result);
            }
        };

        views.loadContent(callback);
        assertTrue(results.get(0));
        assertEquals("现在", views.getTitle());
        assertEquals("current", views.getLocalKey());

        center.setPrimaryListener(null);
        views.loadContent(callback);
        assertEquals("备用", views.getTitle());
        assertEquals("backup", views.getLocalKey());
    }
}
