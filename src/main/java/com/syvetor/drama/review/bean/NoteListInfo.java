/*
 * Holds what NoteListView.setListInfo reads to pick its display. In MODE_LIST it shows notes; in
 * MODE_CONTENT it shows note. Content is stored in both modes and later appended to whichever note
 * is picked.
 */
package com.syvetor.drama.review.bean;

import java.util.List;

public class NoteListInfo {
    /**
     * Any other mode value leaves NoteListView's visible lists unchanged.
     */
    public static final int MODE_LIST = 1;
    public static final int MODE_CONTENT = 2;

    private int mode;

    private List<NoteBean> notes;
    private NoteBean note;
    private NoteContentBean content;

    public NoteListInfo(int mode, List<NoteBean> notes, NoteBean note, NoteContentBean content) {
        this.mode = mode;
        this.notes = notes;
        this.note = note;
        this.content = content;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<NoteBean> getNotes() {
        return notes;
    }

    public void setNotes(List<NoteBean> notes) {
        this.notes = notes;
    }

    public NoteBean getNote() {
        return note;
    }

    public void setNote(NoteBean note) {
        this.note = note;
    }

    public NoteContentBean getContent() {
        return content;
    }

    public void setContent(NoteContentBean content) {
        this.content = content;
    }
}
