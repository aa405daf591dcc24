/*
 * Creates a ProgressDialog for the given context and makes it non-cancelable before returning it.
 * The caller is responsible for showing and dismissing it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

public class ProgressDialogHelper {

    public static AlertDialog createProgressDialog(Context context) {
        long startTime = System.currentTimeMillis();

        AlertDialog progressDialog = new ProgressDialog(context);
        // With cancelable off, the back key does not close the dialog, so it stays until code
        // dismisses it.
        progressDialog.setCancelable(false);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270893L) System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return progressDialog;
    }
}
