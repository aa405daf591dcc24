/*
 * 替身（stand-in）内部：穿山甲内容 SDK 的组件工厂。剧目与新闻只取运行放进 DPSdk 的；
 * 组件的页面是普通视图，播放、换集、锁集与解锁都通过代码注册的回调报告。
 */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StandInFactory implements IDPWidgetFactory {

    @Override
    public void requestAllDrama(int page, int count, boolean orderById, DramaCallback callback) {
        // Pages come only from the dramas put into DPSdk, and orderById is ignored. For example,
        // page 2 with count 10 over 15 dramas gives from 10 and to 15, so items 10 to 14 are
        // returned.
        List<DPDrama> all = DPSdk.dramas();
        long from = Math.max(0L, (long) (page - 1) * count);
        long to = Math.min(all.size(), from + count);
        DPSdk.answer(callback, from >= all.size() ? Collections.emptyList() : all.subList((int) from, (int) to));
    }

    @Override
    public void requestDrama(List<Long> ids, DramaCallback callback) {
        List<DPDrama> found = new ArrayList<>();
        for (Long id : ids) {
            DPDrama drama = id == null ? null : DPSdk.findDrama(id);
            if (drama != null) {
                found.add(drama);
            }
        }
        DPSdk.answer(callback, found);
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new DramaDetail(params);
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return new Draw(params);
    }

    @Override
    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        return new News(params, null);
    }

    @Override
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        return new News(params, params.channelCategory);
    }

    /** 组件的公共部分：一个页面，其余操作记下即可 */
    abstract static class Widget implements IDPWidget {
        final DPWidgetFragment fragment = new DPWidgetFragment();
        boolean destroyed;

        Widget() {
            fragment.widget = this;
        }

        abstract View createView(Context context);

        void onShown() {
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        /**
         * In the base widget, refresh and scroll to top do nothing, where the SDK's widget reloads
         * or scrolls its content.
         */
        @Override
        public void refresh() {
        }

        @Override
        public void scrollToTop() {
        }

        @Override
        public boolean canBackPress() {
            return true;
        }

        @Override
        public void backRefresh() {
        }

        @Override
        public void destroy() {
            destroyed = true;
        }

        @Override
        public int getCurrentDramaIndex() {
            return 0;
        }

        @Override
        public void setCurrentDramaIndex(int index) {
        }

        @Override
        public void seekTo(long position) {
        }

        @Override
        public void setCurrentPage(int page) {
        }

        static TextView text(Context context, String s) {
            TextView view = new TextView(context);
            view.setText(s);
            return view;
        }
    }

    /** 短剧详情：进入某一集时先问是否要解锁，要解锁就请宿主展示广告，奖励到了才播放 */
    static final class DramaDetail extends Widget {
        private final DPWidgetDramaDetailParams params;
        private final IDPDramaListener listener;
        private final Set<Integer> unlocked = new HashSet<>();
        private DPDrama drama;
        private int current;
        private long position;
        private TextView state;

        DramaDetail(DPWidgetDramaDetailParams params) {
            this.params = params;
            this.listener = params.detailConfig.listener != null ? params.detailConfig.listener : new IDPDramaListener() {
            };
            this.current = params.index;
        }

        @Override
        View createView(Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            drama = DPSdk.findDrama(params.id);
            if (!params.detailConfig.hideLeftTopTips) {
                TextView tips = text(context, drama == null ? "" : drama.scriptName);
                tips.setOnClickListener(params.detailConfig.leftTopTipsListener);
                layout.addView(tips);
            }
            layout.addView(text(context, drama == null ? "" : drama.title));
            state = text(context, "");
            layout.addView(state);
            return layout;
        }

        @Override
        void onShown() {
            Map<String, Object> request = new HashMap<>();
            request.put("drama_id", params.id);
            listener.onDPRequestStart(request);
            if (drama == null) {
                listener.onDPRequestFail(-1, "drama not found", request);
                return;
            }
            listener.onDPRequestSuccess(Collections.singletonList(map(current)));
            enter(current);
        }

        private Map<String, Object> map(int index) {
            Map<String, Object> map = new HashMap<>();
            map.put("drama_id", params.id);
            map.put("index", index);
            map.put("title", drama == null ? "" : drama.title);
            return map;
        }

        private void enter(final int index) {
            current = index;
            Map<String, Object> map = map(index);
            listener.onDPPageChange(index, map);
            if (!unlocked.contains(index) && listener.isNeedBlock(drama, index, map)) {
                state.setText("locked " + index);
                listener.showAdIfNeeded(drama, () -> {
                    unlocked.add(index);
                    if (current == index && !destroyed) {
                        play(index);
                    }
                }, map);
            } else {
                play(index);
            }
        }

        private void play(int index) {
            state.setText("playing " + index);
            listener.onDPVideoPlay(map(index));
        }

        @Override
        public int getCurrentDramaIndex() {
            return current;
        }

        @Override
        public void setCurrentDramaIndex(int index) {
            if (state == null) {
                current = index;
            } else if (drama != null) {
                enter(index);
            }
        }

        @Override
        public void seekTo(long position) {
            // Only stores the position, where the SDK's widget moves playback to it.
            this.position = position;
        }

        @Override
        public void destroy() {
            super.destroy();
            listener.onDPClose();
        }
    }

    /** 沉浸式视频流：每页叠上宿主的答题视图，翻页时报告换页与播放 */
    static final class Draw extends Widget {
        private final DPWidgetDrawParams params;
        private final IDPDrawListener listener;
        private View quizView;

        Draw(DPWidgetDrawParams params) {
            this.params = params;
            this.listener = params.listener != null ? params.listener : new IDPDrawListener() {
            };
        }

        @Override
        View createView(Context context) {
            FrameLayout layout = new FrameLayout(context);
            layout.addView(text(context, ""));
            quizView = listener.onCreateQuizView(layout);
            if (quizView != null) {
                layout.addView(quizView);
            }
            return layout;
        }

        @Override
        void onShown() {
            show(0);
        }

        private void show(int index) {
            Map<String, Object> params = new HashMap<>();
            params.put("index", index);
            listener.onDPPageChange(index, params);
            listener.onQuizBindData(quizView, DPSdk.quizOptions(), DPSdk.quizAnswer(), -1, DPSdk::addQuizResult, params);
            listener.onDPVideoPlay(params);
        }

        @Override
        public void setCurrentPage(int index) {
            show(index);
        }

        @Override
        public void refresh() {
            listener.onDPRefreshFinish();
        }
    }

    /** 新闻：频道为空时按频道分栏列出全部新闻，否则只列这个频道的 */
    static final class News extends Widget {
        private final DPWidgetNewsParams params;
        private final String channel;

        News(DPWidgetNewsParams params, String channel) {
            this.params = params;
            this.channel = channel;
        }

        @Override
        View createView(Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            for (Map.Entry<String, List<String>> entry : DPSdk.news().entrySet()) {
                if (channel != null && !channel.equals(entry.getKey())) {
                    continue;
                }
                if (channel == null) {
                    layout.addView(text(context, entry.getKey()));
                }
                for (String title : entry.getValue()) {
                    layout.addView(text(context, title));
                }
            }
            return layout;
        }
    }
}
