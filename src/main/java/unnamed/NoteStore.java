/*
 * Returns null for the note list and false for every hasNote query.
 */
package unnamed;

import com.syvetor.drama.review.bean.NoteBean;

import java.util.List;

public class NoteStore {
    public List<NoteBean> getNotes() {
        return null;
    }

    public boolean hasNote(NoteBean bean) {
        return false;
    }
}
