/*
 * Saves a SharedPreferences.Editor's pending changes through one strategy, which the static
 * initializer picks once when the class loads. On API 9 and later it uses apply(), which returns
 * without waiting for the disk write; on earlier versions it uses the blocking commit(). persist
 * does nothing for a null editor.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;

public class PrefsEditorCompat {
    static EditorOp impl;

    static {
        if (Build.VERSION.SDK_INT >= 9) {
            impl = new ApplyEditor();
        } else {
            impl = new CommitEditor();
        }
    }

    public static void persist(SharedPreferences.Editor editor) {
        if (editor == null) {
            return;
        }
        impl.run(editor);
    }

    interface EditorOp {
        void run(SharedPreferences.Editor editor);
    }

    static class CommitEditor implements EditorOp {
        CommitEditor() {
        }

        @Override
        public void run(SharedPreferences.Editor editor) {
            // commit() returns whether the write succeeded, and that result is discarded here.
            editor.commit();
        }
    }

    static class ApplyEditor implements EditorOp {
        ApplyEditor() {
        }

        @Override
        public void run(SharedPreferences.Editor editor) {
            editor.apply();
        }
    }
}
