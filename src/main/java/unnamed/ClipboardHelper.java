/*
 * Reads and writes plain text on the system clipboard through a ClipboardManager from
 * context.getSystemService, with the service name and clip label both coming from StringDecoder.
 * Reading returns null when the manager, the clip or usable text is missing. Writing silently does
 * nothing when the manager is missing.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public class ClipboardHelper {
    public static String getClipboardText(Context context) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (clipboard == null) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1698116271164L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ClipData clipData = clipboard.getPrimaryClip();
        // An empty clip has no item 0, so getItemCount must be checked before getItemAt(0) is
        // called.
        if (clipData == null || clipData.getItemCount() <= 0) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1698116271164L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Only the first item is read; the other items of a multi-item clip are ignored.
        ClipData.Item clipDataItem = clipData.getItemAt(0);
        // Stays null when the first item has no text, so even a non-empty clip can give callers
        // null.
        String clipText = null;
        // Items holding only a URI or an intent have no text
        if (clipDataItem != null && clipDataItem.getText() != null) {
            clipText = clipData.getItemAt(0).getText().toString();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1698116271164L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clipText;
    }

    public static void setClipboardText(Context context, String text) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The clip is built before the null check, so with no manager it is created and then
        // dropped.
        ClipData clipData = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        if (clipboardManager != null) {
            // setPrimaryClip replaces whatever clip was there before.
            clipboardManager.setPrimaryClip(clipData);
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1698116271164L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
