/*
 * Plain data holder for an app update: forced and ignore flags, update text, download URL, version
 * code and name, and an MD5 string. Values are set through setters and read through getters with
 * no validation, and toString formats them for logging.
 */
package unnamed;

public class UpdateInfo {

    /**
     * Until set, both flags are false, versionCode is 0 and every string is null.
     */
    private boolean ignore;
    private boolean forced;
    private String updateContent;
    private String updateUrl;
    private int versionCode;
    private String versionName;
    /**
     * Stored as given; nothing here checks it against any download.
     */
    private String md5;

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean getForced() {
        return forced;
    }

    public boolean getIgnore() {
        return ignore;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getMd5() {
        return md5;
    }

    @Override
    public String toString() {
        // Lists every field except md5, so the MD5 value never appears in this string; null
        // strings print as 'null'.
        return "Update{, forced=" + forced + ", updateContent='" + updateContent + "', updateUrl='" + updateUrl
                + "', versionCode=" + versionCode + ", versionName='" + versionName + "', ignore=" + ignore + "}";
    }
}
