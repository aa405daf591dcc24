/*
 * Appends text lines to a file in the app's external files area, doing all file work on a
 * background IO thread so callers never block. Each call resolves the file from the application
 * context and deletes it once it grows past the size cap, so the log starts over instead of
 * growing without bound. Then it appends the line plus a newline.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.FileStore;

import java.io.File;

public class LogFileWriter {
    private final String fileName;

    private static final String TAG =  StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Size cap in bytes: 256 × 1024 × 1024 = 268,435,456, which still fits in int arithmetic
     * before widening to long.
     */
    private static final long  MAX_FILE_SIZE = 256 * 1024 * 1024;

    /**
     * An empty or null name falls back to a default name built by StringDecoder, so fileName is
     * never empty.
     */
    LogFileWriter(String fileName){
        if (TextUtils.isEmpty(fileName)){
            this.fileName = StringDecoder.decode(new byte[]{},new byte[]{});
        }else{
            this.fileName = fileName;
        }
    }
    public void writeLine(String line){
        // Each line is a separate IO task, so the order of writes from different threads is not
        // guaranteed.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                Context application = ServiceLocator.get(IModuleSceneAdService.class).getApplication();
                // Without a registered application context there is no directory to write to, so
                // the line is silently dropped.
                if(application == null){
                    return null;
                }
                File externalFilesDir = new File(application.getExternalFilesDir(StringDecoder.decode(new byte[]{},new byte[]{})),fileName);
                // Only a size strictly above the cap triggers deletion; the append below then
                // recreates the file with just this line.
                long size = FileStore.getSize(externalFilesDir);
                // Start over once the file grows past the size limit
                if(externalFilesDir.exists() && size > MAX_FILE_SIZE){
                    FileStore.delete(externalFilesDir.getPath());
                }
                // The true flag appends rather than overwrites, and the trailing newline keeps one
                // entry per line.
                FileIOUtils.writeFileFromString(externalFilesDir,line+"\n",true);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

}
