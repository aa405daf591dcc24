/*
 * Holds build and library constants in one final class with no methods; nothing in this file reads
 * them.
 */
package unnamed;

public final class LibraryInfo {

    public static final String VERSION = "1.9.5";
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG_BUILD = false;

    public static final String PACKAGE_NAME = "com.nostra13.universalimageloader";
    public static final int DEFAULT_SIZE = 40;
    public static final String EMPTY = "";

}
