/*
 * Supplies the app's version name, full version and build number. Each getter prefers a
 * VersionProvider registered with the ServiceLocator and falls back to the static fields when none
 * is registered.
 */
package unnamed;

public class AppVersion {
  /**
   * These are public and non-final, so other code can overwrite the fallback values that the
   * getters return.
   */
  public static int BUILD_NUMBER = 1162;
  public static String VERSION_NAME = "1.1.6";
  public static String VERSION_FULL = "1.1.6.2";

  private static VersionProvider getVersionProvider() {
    return ServiceLocator.getInstance().get(VersionProvider.class);
  }

  public static String getVersionFull() {
    if (getVersionProvider() != null) {
      return getVersionProvider().getVersionFull();
    }
    return VERSION_FULL;
  }


  public static String getVersionName() {
    if (getVersionProvider() != null) {
      return getVersionProvider().getVersionName();
    }
    return VERSION_NAME;
  }

  public static int getBuildNumber() {
    if (getVersionProvider() != null) {
      return getVersionProvider().getBuildNumber();
    }
    return BUILD_NUMBER;
  }
}
