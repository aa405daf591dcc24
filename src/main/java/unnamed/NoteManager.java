/*
 * Lazily created singleton that passes note operations to one NoteStore2. It builds new NoteBean
 * objects, either empty through NoteFactory or with one content entry. All three add methods end
 * in the store's addOrUpdateNote. Content is attached by list position, translated to a note id.
 * The enabled flag is read by clearNotes and written by setAutoSave.
 */
package unnamed;

import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记管理类
 **/
public class NoteManager {

    public static NoteManager instance;

    /**
     * The singleton owns this one store, so all callers share the same notes and flag.
     */
    private NoteStore2 noteStore = new NoteStore2();

    private NoteManager() {
        // 私有化构造方法
    }

    /**
     * 单例
     */
    public static NoteManager getInstance() {
        // Double-checked creation: the first call builds the instance under the class lock, and
        // later calls return it without locking.
        if (instance == null) {
            synchronized (NoteManager.class) {
                if (instance == null) {
                    instance = new NoteManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the store's notes JSON as is.
     */
    public String getNoteKey() {
        return noteStore.getNotesJson();
    }

    public List<NoteBean> getNotes() {
        return noteStore.getNotes();
    }

    /**
     * True whenever the store returns a list, even an empty one.
     */
    public boolean hasNotes() {
        return getNotes() != null;
    }

    /**
     * 添加笔记
     *
     * @param title 标题
     */
    public boolean addNoteJson(String title) {
        NoteBean noteBean = NoteFactory.createEmptyNote(title);
        return addNote(noteBean);
    }

    /**
     * 有内容的保存
     */
    public boolean addNoteWithContent(String title, String content, String url) {
        // One timestamp serves the note and its content, so all four create and update times are
        // equal.
        long currentTimeMillis = System.currentTimeMillis();

        NoteBean noteBean = new NoteBean();
        noteBean.setTitle(title);
        noteBean.setCreateTime(currentTimeMillis);
        noteBean.setUpdateTime(currentTimeMillis);

        List<NoteContentBean> contentBeans = new ArrayList<>();
        NoteContentBean noteContentBean = new NoteContentBean();
        noteContentBean.setCreateTime(currentTimeMillis);
        noteContentBean.setUpdateTime(currentTimeMillis);
        noteContentBean.setContent(content);
        noteContentBean.setUrl(url);
        contentBeans.add(noteContentBean);

        noteBean.setContents(contentBeans);
        return addNote(noteBean);
    }

    /**
     * 添加或更新笔记
     */
    public boolean addNote(NoteBean noteBean) {
        // The result is the store's own boolean result.
        return noteStore.addOrUpdateNote(noteBean);
    }

    /**
     * 添加笔记内容
     *
     * @param index   传递的笔记为添加的下标
     */
    public boolean addNoteContent(int index, NoteContentBean content) {
        List<NoteBean> notes = getNotes();
        // With three notes, index 2 passes the third note's id. Index 3, -1 or a null list passes
        // id 0 instead.
        return noteStore.saveNoteContent(notes != null && index >= 0 && index < notes.size() ? notes.get(index).getId() : 0, content);
    }

    /**
     * 返回存储的开关状态
     */
    public boolean clearNotes() {
        // Only reads the store's enabled flag; no notes are removed.
        return noteStore.isEnabled();
    }

    /**
     * 是否开启自动保存
     */
    public void setAutoSave(boolean enabled) {
        // This is the flag that clearNotes reports back.
        noteStore.setEnabled(enabled);
    }


}
