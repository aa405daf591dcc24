/*
 * Keeps a list of notes, each holding a list of contents, as a single JSON array string in a
 * preference store, with a boolean enabled flag under a separate key. Each change reads the whole
 * list through getNotes, edits it in memory, serializes it with fastjson in saveNotes and writes
 * it back through saveNotesJson, so every write replaces the entire stored array. Notes are
 * matched by id, and contents by id within their note.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class NoteStore2 {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String notesKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final PreferenceStore store = PreferenceStore.getInstance(AppHelper.getApplication());

    /**
     * Returns null rather than an empty list, both when nothing is stored and when the stored text
     * fails to parse.
     */
    public List<NoteBean> getNotes() {
        String note = store.getString(notesKey, "");
        if (TextUtils.isEmpty(note)) return null;
        List<NoteBean> notes = null;
        try {
            notes = JSONArray.parseArray(note, NoteBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notes;
    }

    public String getNotesJson() {
        return store.getString(notesKey, "");
    }

    /**
     * Returns false without writing when serialization throws; otherwise writes the text and
     * returns true.
     */
    private boolean saveNotes(List<NoteBean> notes) {
        String notesJson;
        try {
            notesJson = JSONArray.toJSONString(notes);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        saveNotesJson(notesJson);
        return true;
    }

    /**
     * Stores the text as given; if it is not a valid note array, later getNotes calls return null.
     */
    public void saveNotesJson(String notesJson) {
        store.putString(notesKey, notesJson);
        store.apply();
    }

    /**
     * Replaces the first note with the same id, or appends the note if none matches. Example: with
     * stored ids [3, 7], a note with id 7 replaces index 1, while a note with id 9 gives [3, 7,
     * 9].
     */
    public boolean addOrUpdateNote(NoteBean note) {
        List<NoteBean> notes = getNotes();
        // An empty or unparseable store starts a one-element list, which overwrites whatever text
        // was stored.
        if (notes == null) {
            notes = new ArrayList<>();
            notes.add(note);
            LogUtils.d(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return saveNotes(notes);
        }
        for (int i = 0; i < notes.size(); i++) {
            if (notes.get(i).getId() == note.getId()) {
                notes.set(i, note);
                LogUtils.d(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + note.getId());
                return saveNotes(notes);
            }
        }
        LogUtils.d(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + note.getId());
        notes.add(note);
        return saveNotes(notes);
    }

    /**
     * Returns false without writing for note id 0, a null content, or a note id that is not in the
     * store.
     */
    public boolean saveNoteContent(int noteId, NoteContentBean content) {
        if (noteId == 0) {
            LogUtils.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (content == null) {
            LogUtils.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        List<NoteBean> notes = getNotes();
        int i = 0;
        int noteIndex = -1;
        // no stored notes means the note cannot be found
        for (; notes != null && i < notes.size(); i++) {
            if (notes.get(i).getId() == noteId) {
                noteIndex = i;
                break;
            }
        }
        if (noteIndex == -1) {
            LogUtils.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Assumes the found note already has a contents list. If several contents share the id,
        // the loop keeps the last matching index, so that entry is the one replaced.
        List<NoteContentBean> contents = notes.get(noteIndex).getContents();
        int contentIndex = -1;
        for (int j = 0; j < contents.size(); j++) {
            if (contents.get(j).getId() == content.getId()) {
                contentIndex = j;
            }
        }
        if (contentIndex == -1) {
            contents.add(content);
            LogUtils.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            contents.set(contentIndex, content);
            LogUtils.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        notes.get(noteIndex).setContents(contents);
        return saveNotes(notes);
    }

    public void setEnabled(boolean enabled) {
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        store.apply();
    }

    public boolean isEnabled() {
        // Reads true when the flag was never written.
        return store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }
}
