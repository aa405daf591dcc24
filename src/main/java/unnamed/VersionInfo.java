/*
 * Holds one version description in public mutable fields: a forced-update flag, version name and
 * code, and the download URL.
 */
package unnamed;

public class VersionInfo {

    public boolean forceUpdate;
    public String versionName;
    public long versionCode;
    public String downloadUrl;

    public VersionInfo(boolean forceUpdate, String versionName, long versionCode, String downloadUrl) {
        this.forceUpdate = forceUpdate;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.downloadUrl = downloadUrl;
    }
}
