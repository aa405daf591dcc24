/*
 * Holds two path constants, set once when the interface initialises: the external storage root,
 * and a pictures subpath ending in AppConstants.configValue43.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public interface StorageConstants {

    String externalStoragePath = Environment.getExternalStorageDirectory().getPath();

    String picturesPath = Environment.DIRECTORY_PICTURES + File.separator + AppConstants.configValue43;
}
