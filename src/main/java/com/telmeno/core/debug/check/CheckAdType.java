/*
 * Lists the modules whose versions are checked. Each entry holds a display name, the fully
 * qualified name of the module's BuildConfig class, a minimum version code and the matching
 * version name for messages. All three entries share the same minimum.
 */
package com.telmeno.core.debug.check;

/**
 * 需要检查版本的模块：名称、模块 BuildConfig 类名、最低版本
 */
enum CheckAdType {
    CONTENT("内容模块", "com.telmeno.core.contentsdk.BuildConfig", 2232, "2.2.3.2.9"),
    CONTENT_BASE("内容基础模块", "com.telmeno.core.contentsdk.base.BuildConfig", 2232, "2.2.3.2.9"),
    CONTENT_BAIDU("百度内容模块", "com.telmeno.core.contentsdk.baidu.BuildConfig", 2232, "2.2.3.2.9");

    private final String name;
    /**
     * Holds a fully qualified class name, not a file path.
     */
    private final String fileName;
    private final int minVersionCode;
    private final String version;

    CheckAdType(String name, String fileName, int minVersionCode, String version) {
        this.name = name;
        this.fileName = fileName;
        this.minVersionCode = minVersionCode;
        this.version = version;
    }

    String getName() {
        return name;
    }

    String getFileName() {
        return fileName;
    }

    int getMinVersionCode() {
        return minVersionCode;
    }

    // 最低版本的版本名，用于提示
    String getVersion() {
        return version;
    }
}
