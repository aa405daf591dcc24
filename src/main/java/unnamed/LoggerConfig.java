/*
 * Holds fixed build and logging constants and a config built through Builder, where only setTag
 * stores anything; setWriteLog, setLevel and setMaxLines just return the builder for chaining.
 */
package unnamed;

public final class LoggerConfig {

    public final static String LOG_PREFIX = "";
    public static final String LOG_TAG = "com.orhanobut.logger";

    public static final String BUILD_FLAVOR = "";
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG_ENABLED = false;
    public static final int LOG_LEVEL = -1;

    /** 日志输出的配置：标签（AppBootstrap 启动时建；是否写文件、级别、最多行数没有读取方，不保存） */
    private String tag;

    public static Builder builder() {
        return new Builder();
    }

    public String getTag() {
        return tag;
    }

    public static final class Builder {
        /**
         * build hands back this same instance, not a copy, so a setTag after build still changes
         * the built config.
         */
        private final LoggerConfig config = new LoggerConfig();

        public Builder setWriteLog(boolean writeLog) {
            return this;
        }

        public Builder setLevel(int level) {
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            return this;
        }

        public Builder setTag(String tag) {
            config.tag = tag;
            return this;
        }

        public LoggerConfig build() {
            return config;
        }
    }

}
