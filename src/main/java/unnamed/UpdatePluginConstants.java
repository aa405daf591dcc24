/*
 * Fixed build constants for the update plugin package: release build, debug off, version code 1,
 * version name "1.0" and an empty channel.
 */
package unnamed;

public final class UpdatePluginConstants {
    public final static String BUILD_TYPE = "release";

    public final static boolean DEBUG = false;

    public final static String UPDATE_PACKAGE = "org.lzh.framework.updatepluginlib";

    public final static int VERSION_CODE = 1;

    public final static String VERSION_NAME = "1.0";

    public final static String CHANNEL = "";
}
