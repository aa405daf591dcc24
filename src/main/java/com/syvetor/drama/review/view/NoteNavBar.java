/*
 * A bottom navigation bar for a web reading screen. It inflates one layout that holds three button
 * bars and a note list, and shows one bar at a time according to the browse mode. Clicks and mode
 * changes from the embedded NoteListView go through setBrowseType, which swaps bar visibility,
 * records browseMode and then notifies the NavListener; any click-specific callback comes after
 * that. Loading notes dims the screen, slides the list in and clears the touchable flag, so
 * dispatchTouchEvent swallows presses above the bottom area until hideOverlay sets it again.
 */
package com.syvetor.drama.review.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteListInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressLint("NonConstantResourceId")
public class NoteNavBar extends FrameLayout implements View.OnClickListener, NoteListView.OnModeChangeListener {
    private NoteListView noteListView;
    private FrameLayout navBarFrame;
    private RelativeLayout rootView;

    private ConstraintLayout navBarRead;
    private ImageButton backButton;
    private ImageButton homeButton;
    private ImageButton refreshButton;
    private TextView addressTv;
    private TextView addNoteTv;       // 收藏按钮

    private ConstraintLayout navBarCollect;
    private TextView quitCollectTv;
    private TextView addNoteToTv;      // 批注按钮

    private ConstraintLayout navBarAddNote;
    private TextView quitSelectNoteTv;
    private TextView createNoteTv;
    private TextView cancelTv;
    private TextView finishTv;

    /**
     * Copy of the last text given to setAddress, so getAddress can return it without reading the
     * TextView; null until setAddress is first called.
     */
    private String addressText;
    /**
     * Current WebBrowseType, written only in setBrowseType; it starts as READ because the
     * constructor calls setBrowseType(READ).
     */
    private int browseMode;
    private NoteListInfo selectedNote;
    /**
     * May be null, and every callback site checks it. It is still null while the constructor runs,
     * so the initial switch to READ fires no onToggleBrowseType.
     */
    private NavListener listener;

    /**
     * Cleared while the dim overlay is shown; dispatchTouchEvent reads it to decide whether to
     * swallow presses above the bottom area.
     */
    private boolean touchable = true;

    /**
     * Source-retained int constants, so lint can check that only these four values are passed to
     * setBrowseType and returned by getBrowseType.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({WebBrowseType.READ,
            WebBrowseType.COLLECT,
            WebBrowseType.SELECT_NOTE,
            WebBrowseType.ADD_CONTENT,
    })
    public @interface WebBrowseType {
        int READ = 1;           // 正文阅读
        int COLLECT = 2;        // 收藏
        int SELECT_NOTE = 3;    // 批注选笔记
        int ADD_CONTENT = 4;    // 笔记编辑正文
    }

    public NoteNavBar(@NonNull Context context) {
        this(context, null);
    }

    public NoteNavBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteNavBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains here, so views are inflated and listeners are bound once,
     * whichever constructor is used.
     */
    public NoteNavBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * The order matters: bindListeners uses the views found by findViews, and setBrowseType needs
     * all three bars to exist.
     */
    private void initViews() {
        findViews();
        bindListeners();
        setBrowseType(WebBrowseType.READ);
    }

    private void findViews() {
        // Passing this as the root attaches the inflated children to this FrameLayout, so view is
        // this bar itself and the lookups below search its new children.
        View view = View.inflate(getContext(), R.layout.layout_web_browse_nav, this);

        noteListView = view.findViewById(R.id.note_list_view);

        navBarFrame = view.findViewById(R.id.nav_bar_fl);
        rootView = view.findViewById(R.id.root_view_rl);

        navBarRead = view.findViewById(R.id.nav_bar_read);
        backButton = view.findViewById(R.id.back_iv);
        homeButton = view.findViewById(R.id.home_iv);
        refreshButton = view.findViewById(R.id.refresh_loading_iv);
        addressTv = view.findViewById(R.id.addr_tv);
        addNoteTv = view.findViewById(R.id.add_note_tv);

        navBarCollect = view.findViewById(R.id.nav_bar_collect);
        quitCollectTv = view.findViewById(R.id.quit_collect_tv);
        addNoteToTv = view.findViewById(R.id.add_note_to_tv);

        navBarAddNote = view.findViewById(R.id.nav_bar_add_note);
        quitSelectNoteTv = view.findViewById(R.id.quite_select_note_tv);
        createNoteTv = view.findViewById(R.id.create_note_tv);
        cancelTv = view.findViewById(R.id.cancel_tv);
        finishTv = view.findViewById(R.id.finish_tv);

    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        addNoteTv.setOnClickListener(this);
        quitCollectTv.setOnClickListener(this);
        addNoteToTv.setOnClickListener(this);
        quitSelectNoteTv.setOnClickListener(this);
        createNoteTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        finishTv.setOnClickListener(this);

        // Registers for onModeChanged, the path by which the note list switches the bar into
        // SELECT_NOTE or ADD_CONTENT.
        noteListView.setListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_iv) {
            if(listener!=null) listener.onBack();

        } else if (id == R.id.home_iv) {
            if(listener!=null) listener.onHome();

        } else if (id == R.id.refresh_loading_iv) {
            if(listener!=null) listener.onRefreshLoading();

        } else if (id == R.id.add_note_tv) {
            // setBrowseType runs before the callback, so the listener first hears
            // onToggleBrowseType(COLLECT) and then onEnterCollectMode.
            setBrowseType(WebBrowseType.COLLECT);
            if(listener!=null) listener.onEnterCollectMode();

        } else if (id == R.id.quit_collect_tv) {
            setBrowseType(WebBrowseType.READ);
            if(listener!=null) listener.onQuitCollectMode();

        } else if (id == R.id.add_note_to_tv) {
            if(listener!=null) listener.onAddNoteTo();

        } else if (id == R.id.quite_select_note_tv) {
            // Leaving note selection returns to the collect bar, and it also hides the overlay and
            // slides the note list out; cancel below does the same when leaving ADD_CONTENT.
            setBrowseType(WebBrowseType.COLLECT);
            exitSelectMode();
            if(listener!=null) listener.onQuiteSelectNote();

        } else if(id == R.id.create_note_tv ){
            if(listener!=null) listener.onCreateNote();

        } else if (id == R.id.cancel_tv) {
            setBrowseType(WebBrowseType.COLLECT);
            exitSelectMode();
            if(listener!=null) listener.onCancel();

        } else if (id == R.id.finish_tv) {
            // Finish changes neither the mode nor the overlay; it only passes on the list's
            // current note.
            if(listener!=null) listener.onFinish(noteListView.getCurrentNote());
        }

        // Reached for every click, including ids not matched above, so each click is reported to
        // SensorsDataAutoTrackHelper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setAddress(@NonNull String address) {
        addressText = address;
        addressTv.setText(address);
    }

    /**
     * The list data is set first, then the overlay dims the screen and disables touch, and the
     * list slides in last.
     */
    public void loadNotes(@NonNull NoteListInfo listInfo) {
        noteListView.setListInfo(listInfo);
        showOverlay();
        noteListView.slideIn();
    }

    public void showOverlay() {
        setTouchable(false);
        // Animates an ARGB property of the root view, named by the string StringDecoder.decode
        // returns, from fully transparent to black at alpha 0xB3 (179 of 255, about 70%) over 500
        // ms; hideOverlay runs the same animation in reverse.
        ObjectAnimator.ofArgb(rootView,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                0x00000000, 0xB3000000)
                .setDuration(500)
                .start();
    }

    public void hideOverlay() {
        // Touch is enabled again as soon as the fade-out starts, not when it ends.
        setTouchable(true);
        ObjectAnimator.ofArgb(rootView,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                0xB3000000, 0x00000000)
                .setDuration(500)
                .start();
    }

    public void exitSelectMode() {
        hideOverlay();
        noteListView.slideOut();
    }

    public String getAddress() {
        return addressText;
    }

    /**
     * Bars that don't belong to the mode are set GONE, so they take no space. SELECT_NOTE and
     * ADD_CONTENT share navBarAddNote and differ only in which child buttons show: quit and
     * create, or cancel and finish. A value outside the four matches no case, so visibility and
     * browseMode stay as they were, but the listener is still notified with that value.
     */
    public void setBrowseType(@WebBrowseType int type) {
        switch (type) {
            case WebBrowseType.READ:
                browseMode = WebBrowseType.READ;
                navBarRead.setVisibility(VISIBLE);
                navBarCollect.setVisibility(GONE);
                navBarAddNote.setVisibility(GONE);
                break;
            case WebBrowseType.COLLECT:
                browseMode = WebBrowseType.COLLECT;
                navBarRead.setVisibility(GONE);
                navBarCollect.setVisibility(VISIBLE);
                navBarAddNote.setVisibility(GONE);
                break;
            case WebBrowseType.SELECT_NOTE: {
                browseMode = WebBrowseType.SELECT_NOTE;
                navBarRead.setVisibility(GONE);
                navBarCollect.setVisibility(GONE);
                navBarAddNote.setVisibility(VISIBLE);
                quitSelectNoteTv.setVisibility(VISIBLE);
                createNoteTv.setVisibility(VISIBLE);
                cancelTv.setVisibility(GONE);
                finishTv.setVisibility(GONE);
                break;
            }
            case WebBrowseType.ADD_CONTENT: {
                browseMode = WebBrowseType.ADD_CONTENT;
                navBarRead.setVisibility(GONE);
                navBarCollect.setVisibility(GONE);
                navBarAddNote.setVisibility(VISIBLE);
                quitSelectNoteTv.setVisibility(GONE);
                createNoteTv.setVisibility(GONE);
                cancelTv.setVisibility(VISIBLE);
                finishTv.setVisibility(VISIBLE);
                break;
            }
        }
        if (listener != null) {
            listener.onToggleBrowseType(type);
        }
    }

    /**
     * true shows the home icon and false the delete icon on the same button; browseMode is not
     * changed.
     */
    public void updateHomeIcon(boolean readMode) {
        if(readMode) homeButton.setImageResource(R.drawable.icon_audit_home);
        else homeButton.setImageResource(R.drawable.icon_audit_delete);
    }

    public NoteListInfo getSelectedNote() {
        return selectedNote;
    }

    public void setSelectedNote(NoteListInfo selectedNote) {
        this.selectedNote = selectedNote;
    }

    public NavListener getListener() {
        return listener;
    }

    public void setListener(NavListener listener) {
        this.listener = listener;
    }

    /**
     * Public, so callers can change it as well; showOverlay and hideOverlay also set it.
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public boolean isTouchable(){
        return touchable;
    }

    @WebBrowseType
    public int getBrowseType() {
        return browseMode;
    }

    public boolean isReadMode(){
        return browseMode == WebBrowseType.READ;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true on ACTION_DOWN claims the press without passing it to the children, so
        // while the overlay is shown, presses above the bottom area reach neither the bar's
        // buttons nor the views beneath it.
        if(ev.getAction() == MotionEvent.ACTION_DOWN && !isTouchable() && isInBottomArea(ev.getRawX(), ev.getRawY()))
            return true;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否位于底部导航栏和笔记列表区域的上方
     */
    private boolean isInBottomArea(float x, float y){
        //底部导航 + 笔记列表的高度
        float bottomHeight = navBarFrame.getHeight() + DensityUtils.dp2px(360.0F);
        // Compares the raw screen y with the top edge of a band made of the nav frame plus a fixed
        // list height of 360 dp. Example: with a 2000 px screen, a 150 px frame and 360 dp = 1080
        // px at density 3, the band starts at 770 px, so a press at y 500 returns true and is
        // swallowed, while one at y 900 returns false.
        return y < (DensityUtils.getScreenHeight() - bottomHeight);
    }

    @Override
    public void onModeChanged(int mode) {
        // Mode 1 maps to SELECT_NOTE and mode 2 to ADD_CONTENT; any other value is ignored and the
        // bar stays as it is.
        if (mode == 1) {
            setBrowseType(WebBrowseType.SELECT_NOTE);
        } else if (mode == 2) {
            setBrowseType(WebBrowseType.ADD_CONTENT);
        }
    }

    /**
     * Once a listener is set, onToggleBrowseType fires on every setBrowseType call, and it comes
     * before the click-specific callback.
     */
    public interface NavListener {
        void onBack();
        void onHome();
        void onRefreshLoading();
        void onEnterCollectMode();
        void onQuitCollectMode();
        void onAddNoteTo();
        void onQuiteSelectNote();
        void onCreateNote();
        void onCancel();
        void onFinish(NoteBean note);
        void onToggleBrowseType(@WebBrowseType int type);
    }

}
