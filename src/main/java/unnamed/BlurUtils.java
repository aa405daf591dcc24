/*
 * Blurs a bitmap with the stackblur library's native blur process at the given radius.
 */
package unnamed;

import android.graphics.Bitmap;

import com.enrique.stackblur.NativeBlurProcess;

public class BlurUtils {

    public static Bitmap blur2(Bitmap bitmap,int radius){
        return new NativeBlurProcess().blur(bitmap,radius);
    }

}
