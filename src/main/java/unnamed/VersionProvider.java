package unnamed;

/**
 * 应用版本信息（由 ServiceLocator 提供，没有时用 AppVersion 里的默认值）
 */
public interface VersionProvider {

    String getVersionFull();

    String getVersionName();

    int getBuildNumber();
}
