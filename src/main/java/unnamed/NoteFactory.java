/*
 * Builds note beans stamped with the current time. Within each method a single
 * System.currentTimeMillis reading sets both the create and the update time, so a fresh note and
 * its content carry identical timestamps.
 */
package unnamed;

import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.util.ArrayList;
import java.util.List;

public class NoteFactory {

    public static NoteContentBean createContentNote(String content, String url) {
        long currentTime = System.currentTimeMillis();
        NoteContentBean contentBag = new NoteContentBean();
        contentBag.setCreateTime(currentTime);
        contentBag.setUpdateTime(currentTime);
        contentBag.setContent(content);
        contentBag.setUrl(url);
        return contentBag;
    }

    public static NoteBean createNote(String name, String content, String url) {
        long currentTime = System.currentTimeMillis();
        NoteBean note = new NoteBean();
        note.setTitle(name);
        note.setCreateTime(currentTime);
        note.setUpdateTime(currentTime);

        // The single content entry is built inline with the note's own timestamp and the same
        // fields that createContentNote sets.
        List<NoteContentBean> contentBagList = new ArrayList<>();
        NoteContentBean contentBag = new NoteContentBean();
        contentBag.setCreateTime(currentTime);
        contentBag.setUpdateTime(currentTime);
        contentBag.setContent(content);
        contentBag.setUrl(url);
        contentBagList.add(contentBag);

        note.setContents(contentBagList);
        return note;
    }

    public static NoteBean createEmptyNote(String name) {
        long currentTime = System.currentTimeMillis();
        NoteBean note = new NoteBean();
        note.setTitle(name);
        note.setCreateTime(currentTime);
        note.setUpdateTime(currentTime);
        // Passes a new empty ArrayList rather than null.
        note.setContents(new ArrayList<>());
        return note;
    }
}
