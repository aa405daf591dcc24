/*
 * Shows a web page in a NoteWebView whose nav bar switches between reading and a selection mode,
 * in which highlighted text can be saved as note content. The starting address comes from
 * urlOrKeyWord, filled by the generated injector, and fromHome decides the home icon. Text
 * selected in the page arrives through a JavaScript interface into selectText. The add-note flow
 * reads selectText to build a content note tied to the nav bar's current address, and cancel,
 * finish or quitting selection reset it to empty. Notes are stored through the NoteManager
 * singleton, and the note list is handed to the nav bar as a NoteListInfo.
 */
package com.syvetor.drama.review;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.basis.base.activity.TitleBarOptions;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ToastUtil;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteListInfo;
import com.syvetor.drama.review.dialog.CreateNoteDialog;
import com.syvetor.drama.review.view.NoteNavBar;
import com.syvetor.drama.review.view.NoteWebView;
import com.syvetor.drama.review.view.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.NoteFactory;
import unnamed.NoteManager;

public class WebBrowseActivity extends BaseTitleBarActivity implements NoteNavBar.NavListener {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private NoteWebView noteWebView;

    private NoteNavBar noteNavBar;

    public String urlOrKeyWord;

    public int fromHome;

    private String selectText;//当前选中的文字
    private CreateNoteDialog createNoteDialog;
    private RelativeLayout rootViewRl;

    @Override
    protected int layoutResID() {
        return R.layout.gz_act_web_browse;
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    protected void initView() {
        noteWebView = findViewById(R.id.base_web_view);
        noteNavBar = findViewById(R.id.note_nav_bar);
        noteNavBar.setListener(this);


        rootViewRl = findViewById(R.id.root_view_rl);

        // Only a fromHome of exactly 1 passes true; any other value, including the default 0,
        // passes false.
        noteNavBar.updateHomeIcon(fromHome == 1);

        initWebView();
        // loadUrl does nothing for a null or empty value, so without the extra the page stays
        // blank.
        loadUrl(urlOrKeyWord);
    }


    protected void initWebView() {
        WebViewHelper.setupWebViewWithListener(noteWebView, DebugUtils.isDebugMode(), new WebViewHelper.WebViewNavigationListener() {
            @Override
            public boolean shouldOverrideUrl(WebView webView, String url) {
                // The returned flag is the inverse of read mode, so link handling differs between
                // read mode and the other browse modes.
                return !noteNavBar.isReadMode();
            }

            @Override
            public void onPageFinished2(WebView webView, String url) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                if (!TextUtils.isEmpty(url)) {
                    // The address shown in the nav bar follows each finished page with a non-empty
                    // URL, and onRefreshLoading reloads from that address.
                    noteNavBar.setAddress(url);
                }
                // Selection action mode is switched off after every page load, so it must be
                // turned on again through onToggleBrowseType with type 2.
                noteWebView.setActionModeEnabled(false);

            }
        });
        noteWebView.addJavascriptInterface(new ActionSelectInterface(new ActionSelectInterface.ActionSelectCallback() {
            @Override
            public void onTextSelected(String text) {
                // Empty selections are ignored, so selectText keeps the last non-empty text until
                // resetSelectedText clears it.
                if (!TextUtils.isEmpty(text)) {
                    selectText = text;

                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
                }
            }
        }), StringDecoder.decode(new byte[]{}, new byte[]{}));


        try {
            // A second JavaScript object is built by reflection from a class name; if loading or
            // instantiating it throws, the exception is caught and setup goes on without it.
            Class clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object object = clazz.newInstance();
            noteWebView.addJavascriptInterface(object);
        } catch (Exception e) {
        }

    }

    @Override
    public void onQuitCollectMode() {

    }

    @Override
    public void onBack() {
        // Back first walks the web view's history, and the activity finishes only when there is no
        // earlier page.
        if (!WebViewHelper.goBackIfPossible(noteWebView)) {
            finish();

        }
    }

    @Override
    public void onHome() {
        finish();
    }

    @Override
    public void onRefreshLoading() {
        loadUrl(noteNavBar.getAddress());
    }

    @Override
    public void onEnterCollectMode() {
        // When showGuide adds its overlay, selecting the first text is deferred until the
        // overlay's button is tapped.
        if (!showGuide()) {
            selectFirstText();
        }
    }

    @Override
    public void onAddNoteTo() {
        // Without a stored selection a toast is shown and no note flow starts.
        if (TextUtils.isEmpty(selectText)) {
            ToastUtil.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The page's selection highlight is dropped, but selectText is kept because the note list
        // or the create dialog still needs it.
        clearSelected();

        if (NoteManager.getInstance().hasNotes()) {
            // Type 3 shows the existing notes so that the selected text can be added to one of
            // them.
            showNoteListView(3, "");
        } else {
            //直接弹新建对话框
            showCreateNoteDialog();
        }
    }

    @Override
    public void onQuiteSelectNote() {
        clearSelected();
        resetSelectedText();
    }

    @Override
    public void onCreateNote() {
        showCreateNoteDialog();
    }


    @Override
    public void onCancel() {
        resetSelectedText();
    }

    @Override
    public void onFinish(NoteBean noteBean) {
        if (noteBean != null) {
            // The success toast and the mode change happen only when addNote returns true;
            // selectText is reset in every case, including a null bean.
            if (NoteManager.getInstance().addNote(noteBean)) {
                ToastUtil.showShortToast(this, getString(R.string.add_success));
                noteNavBar.exitSelectMode();
                noteNavBar.setBrowseType(2);
            }
        }
        resetSelectedText();
    }


    private void selectFirstText() {
        WebViewHelper.sendJsFlag(noteWebView, true);
        WebViewHelper.sendJsCommand(noteWebView);
        WebViewHelper.sendJsMessage(noteWebView);

    }

    @Override
    public void onToggleBrowseType(int type) {
        // Type 1 disables selection and drops the stored text, type 2 enables selection, and any
        // other type is ignored.
        switch (type) {
            case 1:
                noteWebView.setActionModeEnabled(false);

                resetSelectedText();
                break;
            case 2:
                noteWebView.setActionModeEnabled(true);
                break;

        }
    }


    private void loadUrl(String urlOrKeyWord) {
        if (!TextUtils.isEmpty(urlOrKeyWord)) {
            // The input may be a keyword or an address; normalizeUrl turns it into the one URL
            // that is both loaded and reported to the analytics helper.
            String url = WebViewHelper.normalizeUrl(urlOrKeyWord);
            noteWebView.loadUrl(url);

            SensorsDataAutoTrackHelper.loadUrl2(noteWebView, url);
        }

    }


    private void showCreateNoteDialog() {
        // The dialog is created once and reused, and its callback opens the list with type 4 only
        // for a non-empty name.
        if (createNoteDialog == null) {
            createNoteDialog = new CreateNoteDialog(this, new CreateNoteDialog.OnCreateCallBack() {
                @Override
                public void onNameEntered(String noteName) {
                    if (!TextUtils.isEmpty(noteName)) {
                        showNoteListView(4, noteName);
                    }
                }
            });
        }
        createNoteDialog.show();
    }


    /**
     * Type 3 builds a NoteListInfo with mode 1, all stored notes and a content note; type 4 builds
     * one with mode 2, a new empty note named noteName and the same kind of content note; any
     * other type does nothing. The content note pairs selectText with the nav bar's current
     * address.
     */
    private void showNoteListView(int type, String noteName) {

        if (type == 3) {
            NoteListInfo noteListInfo = new NoteListInfo(1, NoteManager.getInstance().getNotes(), null, NoteFactory.createContentNote(selectText, noteNavBar.getAddress()));
            noteNavBar.setBrowseType(type);
            noteNavBar.loadNotes(noteListInfo);

        } else if (type == 4) {
            NoteListInfo noteListInfo = new NoteListInfo(2, null, NoteFactory.createEmptyNote(noteName), NoteFactory.createContentNote(selectText, noteNavBar.getAddress()));
            noteNavBar.setBrowseType(type);
            noteNavBar.loadNotes(noteListInfo);
        }
    }


    private void resetSelectedText() {
        // An empty string rather than null is stored, and TextUtils.isEmpty treats both the same
        // in the checks above.
        selectText = "";
    }


    private void clearSelected() {
        noteWebView.resetActionMode();

    }


    private boolean showGuide() {
        // The overlay is added only when clearNotes returns true, and returning true then makes
        // onEnterCollectMode wait for the overlay's button.
        if (NoteManager.getInstance().clearNotes()) {
            View guideView = View.inflate(this, R.layout.layout_web_browse_guide, null);
            guideView.findViewById(R.id.got_it_tv).setOnClickListener((v) -> {
                rootViewRl.removeView(guideView);

                // Tapping the button removes the overlay, turns auto-save off in NoteManager, and
                // then starts selection as onEnterCollectMode would have done.
                NoteManager.getInstance().setAutoSave(false);

                selectFirstText();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            rootViewRl.addView(guideView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return true;
        }
        return false;

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here only when the web view has history; otherwise the base
        // class handles it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && noteWebView.canGoBack()) {
            return WebViewHelper.goBackIfPossible(noteWebView);
        }
        return super.onKeyDown(keyCode, event);
    }
}
