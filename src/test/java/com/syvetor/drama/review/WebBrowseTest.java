/*
 * Tests the review-mode browser and its notes: the address bar after a page finishes, collect mode
 * blocking links, saving selected text as a new note, appending to an existing note from the list,
 * and rejecting a blank note name or a missing selection. setUp clears the NoteManager singleton
 * and opens WebBrowseActivity with a URL extra. selectText calls the page's JavaScript interface
 * object directly, as page script would, and click taps a view and then drains the main looper.
 */
package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.view.NoteNavBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.NoteManager;

/**
 * 审核模式浏览器与笔记：地址栏、选词存笔记、笔记列表、空笔记名。
 * 路由参数的键是隐藏字符串（""），所以网址放在 "" 这个 extra 里。
 */
@RunWith(RobolectricTestRunner.class)
public class WebBrowseTest {

    private WebBrowseActivity activity;
    private WebView webView;

    @Before
    public void setUp() {
        // Clearing the singleton keeps notes from an earlier test out. With nothing saved,
        // getNotes returns null, as the last test asserts.
        NoteManager.instance = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowseActivity.class);
        intent.putExtra("", "news");
        activity = Robolectric.buildActivity(WebBrowseActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.base_web_view);
    }

    private void selectText(String text) {
        // Looks up the registered interface through the shadow WebView and invokes its selection
        // callback by hand.
        ActionSelectInterface js = (ActionSelectInterface) Shadows.shadowOf(webView).getJavascriptInterface("");
        js.selectTextCallback(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idles so UI updates posted by the click are applied before the asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pageFinishedShowsAddressAndCollectModeBlocksLinks() {
        // a secure page loads no plain-HTTP scripts
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
        WebViewClient client = Shadows.shadowOf(webView).getWebViewClient();
        // The page-finished callback is invoked directly, and it is what fills the address bar.
        client.onPageFinished(webView, "https://example.org/a");
        assertEquals("https://example.org/a", ((TextView) activity.findViewById(R.id.addr_tv)).getText().toString());

        NoteNavBar nav = activity.findViewById(R.id.note_nav_bar);
        // The bar starts in read mode, and the add-note tap switches it to COLLECT.
        assertTrue(nav.isReadMode());
        click(R.id.add_note_tv);
        assertEquals(NoteNavBar.WebBrowseType.COLLECT, nav.getBrowseType());
        // 收藏（选词）时点链接不跳转
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.org/b"));
    }

    @Test
    public void selectTextSaveAsNoteThenAddToItFromTheList() {
        Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.org/a");
        selectText("first words");
        // With no notes stored yet, this tap opens the create-note dialog.
        click(R.id.add_note_to_tv);

        // 还没有笔记：弹出新建笔记
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.note_name_et)).setText("My note");
        // A non-blank name closes the dialog and moves the bar to ADD_CONTENT.
        dialog.findViewById(R.id.create_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        NoteNavBar nav = activity.findViewById(R.id.note_nav_bar);
        assertEquals(NoteNavBar.WebBrowseType.ADD_CONTENT, nav.getBrowseType());

        // Finishing saves the selection and shows the add_success toast.
        click(R.id.finish_tv);
        assertEquals(activity.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
        List<NoteBean> notes = NoteManager.getInstance().getNotes();
        assertEquals(1, notes.size());
        assertEquals("My note", notes.get(0).getTitle());
        assertEquals("first words", notes.get(0).getContents().get(0).getContent());
        // The saved content carries the URL from the last finished page.
        assertEquals("https://example.org/a", notes.get(0).getContents().get(0).getUrl());

        // 已有笔记：列出笔记，点开一个，新选的文字追加在末尾
        selectText("second words");
        // Once a note exists, the same tap lists the notes (SELECT_NOTE) instead of opening the
        // dialog.
        click(R.id.add_note_to_tv);
        assertEquals(NoteNavBar.WebBrowseType.SELECT_NOTE, nav.getBrowseType());
        RecyclerView list = activity.findViewById(R.id.note_list_rv);
        // The list is measured and laid out by hand so the RecyclerView creates its view holders,
        // without which position 0 has none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 900);
        // Each list item's root view is itself the TextView showing the note title.
        TextView item = (TextView) list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("My note", item.getText().toString());
        item.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("My note", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        // Two items: the saved content plus the new selection.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.note_content_list_rv)).getAdapter().getItemCount());

        click(R.id.finish_tv);
        notes = NoteManager.getInstance().getNotes();
        assertEquals(1, notes.size());
        // Still one note, now holding two contents, with the new text appended last.
        assertEquals(2, notes.get(0).getContents().size());
        assertEquals("second words", notes.get(0).getContents().get(1).getContent());
    }

    @Test
    public void emptyNoteNameOrNoSelectionSavesNothing() {
        // 没选文字：不弹新建笔记
        click(R.id.add_note_to_tv);
        // No dialog has been shown in this test, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());

        selectText("words");
        click(R.id.add_note_to_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.note_name_et)).setText("   ");
        dialog.findViewById(R.id.create_tv).performClick();
        ShadowLooper.idleMainLooper();
        // 名字为空：对话框留着，不进入添加内容，不存笔记
        assertTrue(dialog.isShowing());
        // The bar stays in READ, and nothing is stored, so getNotes is still null.
        assertEquals(NoteNavBar.WebBrowseType.READ, ((NoteNavBar) activity.findViewById(R.id.note_nav_bar)).getBrowseType());
        assertNull(NoteManager.getInstance().getNotes());
    }
}
