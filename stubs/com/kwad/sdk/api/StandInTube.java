/*
 * 替身（stand-in）内部：快手内容 SDK 的短剧合集页与播放页。合集只取运行放进来的；页面是普通视图：
 * 合集页列出各部剧，点一部报告 onTubeChannelClick；播放页从第 1 集起播，点一下换到下一集。
 * 进入每一集先问交互回调（SDK 只有一个，最后设的那个）是否要解锁，要解锁就请宿主展示广告，奖励到了解锁这几集并播放。
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeData;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class StandInTube {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<KSTubeChannelData> CATALOGUE = new ArrayList<>();
    private static KsTubePage.InteractListener interactListener;
    private static ContentPage currentPlayer;

    private StandInTube() {
    }

    static synchronized void setCatalogue(List<KSTubeChannelData> tubes) {
        CATALOGUE.clear();
        CATALOGUE.addAll(tubes);
    }

    static synchronized void reset() {
        CATALOGUE.clear();
        interactListener = null;
        currentPlayer = null;
    }

    static synchronized List<KSTubeChannelData> catalogue() {
        return new ArrayList<>(CATALOGUE);
    }

    static KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        return scene == null || param == null ? null : new TubePage(param);
    }

    static void resumeCurrentPlayer() {
        ContentPage player = currentPlayer;
        if (player != null) {
            player.resume();
        }
    }

    static void pauseCurrentPlayer() {
        ContentPage player = currentPlayer;
        if (player != null) {
            player.pause();
        }
    }

    private static void answer(KSTubeLoadListener listener, List<KSTubeChannelData> tubes) {
        MAIN.post(() -> {
            KSTubeResult result = new KSTubeResult();
            result.tubeList = tubes;
            listener.onSuccess(result);
        });
    }

    private static TextView text(Context context, String s) {
        TextView view = new TextView(context);
        view.setText(s);
        return view;
    }

    /** 合集页 */
    static final class TubePage implements KsTubePage, KsStandInFragment.Page {
        private final KSTubeParam param;
        private final KsStandInFragment fragment = new KsStandInFragment();

        TubePage(KSTubeParam param) {
            this.param = param;
            fragment.page = this;
        }

        @Override
        public View createView(Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            for (KSTubeChannelData data : catalogue()) {
                TextView item = text(context, data.tubeName);
                item.setOnClickListener(v -> {
                    KsTubePage.InteractListener listener = interactListener;
                    if (listener != null) {
                        listener.onTubeChannelClick(data);
                    }
                });
                layout.addView(item);
            }
            return layout;
        }

        @Override
        public void onShown() {
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public boolean onBackPressed() {
            return false;
        }

        @Override
        public void setPageInteractListener(InteractListener listener) {
            synchronized (StandInTube.class) {
                interactListener = listener;
            }
        }

        /**
         * This always answers with success, giving an empty list for a page past the end, and
         * never calls onError. A Kuaishou request reports its failures through onError.
         */
        @Override
        public void requestTube(int pageIndex, int pageSize, KSTubeLoadListener listener) {
            List<KSTubeChannelData> all = catalogue();
            long from = Math.max(0L, (long) (pageIndex - 1) * pageSize);
            long to = Math.min(all.size(), from + pageSize);
            answer(listener, from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList((int) from, (int) to)));
        }

        @Override
        public void requestTube(List<Long> tubeIds, KSTubeLoadListener listener) {
            List<KSTubeChannelData> found = new ArrayList<>();
            List<KSTubeChannelData> all = catalogue();
            for (Long id : tubeIds) {
                for (KSTubeChannelData data : all) {
                    if (id != null && data.tubeId == id) {
                        found.add(data);
                    }
                }
            }
            answer(listener, found);
        }

        @Override
        public KsContentPage loadTubeContentPage(KSTubeChannelData data) {
            return data == null ? null : new ContentPage(data, param);
        }
    }

    /** 一部剧的播放页 */
    static final class ContentPage implements KsContentPage, KsStandInFragment.Page {
        private final KSTubeChannelData tube;
        private final KSTubeParam param;
        private final KsStandInFragment fragment = new KsStandInFragment();
        private final Set<Integer> unlocked = new HashSet<>();
        private PageListener pageListener;
        private VideoListener videoListener;
        private ContentItem item;
        private TextView state;

        ContentPage(KSTubeChannelData tube, KSTubeParam param) {
            this.tube = tube;
            this.param = param;
            fragment.page = this;
        }

        @Override
        public View createView(Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(text(context, tube.tubeName));
            state = text(context, "");
            layout.addView(state);
            // 点一下即滑到下一集
            layout.setOnClickListener(v -> {
                int next = item == null ? 1 : item.tubeData.episodeNumber + 1;
                if (next <= tube.totalEpisodeCount) {
                    enter(next);
                }
            });
            return layout;
        }

        @Override
        public void onShown() {
            synchronized (StandInTube.class) {
                currentPlayer = this;
            }
            enter(1);
        }

        private ContentItem itemOf(int episode) {
            KSTubeData data = new KSTubeData();
            data.authorId = tube.authorId;
            data.authorName = tube.authorName;
            data.tubeId = tube.tubeId;
            data.tubeName = tube.tubeName;
            data.episodeNumber = episode;
            data.totalEpisodeCount = tube.totalEpisodeCount;
            data.playCount = tube.playCount;
            data.coverUrl = tube.coverUrl;
            data.isFinished = tube.isFinished;
            data.isLocked = episode > param.freeEpisodeCount && !unlocked.contains(episode);
            data.freeEpisodeCount = param.freeEpisodeCount;
            data.unlockEpisodeCount = param.unlockEpisodeCount;
            ContentItem contentItem = new ContentItem();
            contentItem.id = tube.tubeId + "_" + episode;
            contentItem.position = episode - 1;
            contentItem.tubeData = data;
            return contentItem;
        }

        private void enter(final int episode) {
            if (item != null && pageListener != null) {
                pageListener.onPageLeave(item);
            }
            final ContentItem entered = itemOf(episode);
            item = entered;
            if (pageListener != null) {
                pageListener.onPageEnter(entered);
            }
            KsTubePage.InteractListener listener = interactListener;
            if (!unlocked.contains(episode) && listener != null && listener.isNeedBlock(entered)) {
                state.setText("locked " + episode);
                Activity activity = fragment.getActivity();
                listener.showAdIfNeeded(activity, entered, new KsTubePage.RewardCallback() {
                    @Override
                    public void onRewardArrived() {
                        int count = Math.max(1, param.unlockEpisodeCount);
                        for (int i = episode; i < episode + count; i++) {
                            unlocked.add(i);
                        }
                        if (item == entered) {
                            entered.tubeData.isLocked = false;
                            play();
                        }
                    }

                    @Override
                    public void onRewardFail(int code) {
                        state.setText("locked " + episode);
                    }
                });
            } else {
                play();
            }
        }

        /**
         * No video plays here. The method only sets a label and reports the start at once, while
         * the Kuaishou player reports events as real playback runs.
         */
        private void play() {
            state.setText("playing " + item.tubeData.episodeNumber);
            if (videoListener != null) {
                videoListener.onVideoPlayStart(item);
            }
        }

        void pause() {
            if (item != null && videoListener != null) {
                videoListener.onVideoPlayPaused(item);
            }
        }

        void resume() {
            if (item != null && videoListener != null) {
                videoListener.onVideoPlayResume(item);
            }
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public boolean onBackPressed() {
            return false;
        }

        @Override
        public void setPageListener(PageListener listener) {
            this.pageListener = listener;
        }

        @Override
        public void setVideoListener(VideoListener listener) {
            this.videoListener = listener;
        }
    }
}
