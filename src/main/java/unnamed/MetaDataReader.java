/*
 * Reads values from the application's manifest meta-data through the package manager and casts
 * them to the requested type. A null context, a missing key, or any exception during lookup yields
 * null; getMetaInt turns that into -1, and the other getters return it as null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataReader {

    private static Object readMetaData(Context context, String key){
        if(context == null){
            return null;
        }
        try{
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // If the app declares no meta-data, the bundle is null; the resulting exception is
            // caught below and null is returned.
            return bundle.get(key);
        }catch (Exception e){

        }
        return null;
    }

    public static String getMetaString(Context context, String key){
        Object value = readMetaData(context, key);
        if(value == null){
            return null;
        }
        // Throws ClassCastException if the stored value is not a String; this cast is outside the
        // try block.
        return (String) value;
    }

    public static int getMetaInt(Context context, String key){
        Object value = readMetaData(context, key);
        if(value == null){
            return -1;
        }
        // Unboxes an Integer; a value of another type throws here rather than returning -1.
        return (int)value;
    }
    public static Boolean getMetaBoolean(Context context, String key){
        Object value = readMetaData(context, key);
        if(value == null){
            return null;
        }
        return (boolean)value;
    }

    public static Object getMetaObject(Context context, String key){
        return readMetaData(context, key);
    }
}
