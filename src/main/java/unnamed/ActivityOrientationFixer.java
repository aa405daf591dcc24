/*
 * On API level 26 only, checks by reflection whether an activity's theme makes it translucent or
 * floating. If so, it clears the requested screen orientation held in the activity's ActivityInfo.
 * fixOrientation runs the check first and the reset only after it returns true. Both helpers catch
 * every exception, print its stack trace and report failure, so the caller never sees a reflection
 * error.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityOrientationFixer {
  
  /**
   * Any SDK level other than exactly 26 returns without touching the activity, and a check that
   * throws counts as not translucent.
   */
  public static void fixOrientation(Activity activity) {
    if (Build.VERSION.SDK_INT == 26) { // android 8.0
      if (isTranslucentOrFloating(activity)) {
        resetActivityInfoOrientation(activity);
      }
    }
  }

  /**
   * Reads a private Activity field, looked up by a name decoded at runtime, and casts it to
   * ActivityInfo. It then sets screenOrientation to SCREEN_ORIENTATION_UNSPECIFIED and returns
   * true. A failed lookup, access or cast prints the stack trace and returns false.
   */
  private static boolean resetActivityInfoOrientation(Activity activity) {
    try {
      Field field = Activity.class.getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0xd7, (byte) 0xb9, (byte) 0x16, (byte) 0x2d, (byte) 0xc2, (byte) 0x90}, new byte[]{(byte) 0x95, (byte) 0xcc, (byte) 0x77, (byte) 0x43, (byte) 0xa7, (byte) 0xe2, (byte) 0xa6, (byte) 0x74}));
      field.setAccessible(true);
      Object obj = field.get(activity);
      ((ActivityInfo) obj).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
      field.setAccessible(false);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  private static boolean isTranslucentOrFloating(Activity activity) {
    boolean result = false;
    try {
      // Loads a class and a static int[] attribute array from it by decoded names, then resolves
      // those attributes against the activity's theme. A static ActivityInfo method taking that
      // TypedArray is invoked with a null receiver, and its Boolean becomes the result, which
      // stays false if any step throws.
      int[] styleable = (int[]) Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0xed, (byte) 0x8a, (byte) 0xdc, (byte) 0x79, (byte) 0x23, (byte) 0xcd, (byte) 0x7e, (byte) 0xc2, (byte) 0xdd, (byte) 0x4e, (byte) 0xd9, (byte) 0x42, (byte) 0x82, (byte) 0xbc, (byte) 0x2b, (byte) 0xef, (byte) 0x4a, (byte) 0xd9, (byte) 0xf5, (byte) 0xf8, (byte) 0xc4, (byte) 0x35, (byte) 0x1d, (byte) 0xf2, (byte) 0x7f, (byte) 0x1b}, new byte[]{(byte) 0xae, (byte) 0xfe, (byte) 0xb7, (byte) 0x26, (byte) 0x4b, (byte) 0xa3, (byte) 0x63, (byte) 0xb5}))
          .getField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0xac, (byte) 0xa, (byte) 0x22, (byte) 0x95, (byte) 0x50, (byte) 0x81, (byte) 0xb7, (byte) 0x8a, (byte) 0xaf, (byte) 0x1d}, new byte[]{(byte) 0xde, (byte) 0x6f, (byte) 0x4e, (byte) 0xe5, (byte) 0x21, (byte) 0xed, (byte) 0xd8, (byte) 0xc7}))
          .get(null);
      TypedArray typedArray = activity.obtainStyledAttributes(styleable);
      Method method = ActivityInfo.class.getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0x6f, (byte) 0xf3}, new byte[]{(byte) 0xd, (byte) 0x8}), TypedArray.class);
      method.setAccessible(true);
      result = (Boolean) method.invoke(null, typedArray);
      method.setAccessible(false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
