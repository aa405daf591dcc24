/*
 * Holds application-wide values as static finals that are filled once when the class is
 * initialized. The first nine come from StringDecoder.decode on paired byte arrays. The rest are
 * read through SharedConfig.getInstance().getConfig(), either by typed getters or by string keys
 * with getInt, getString and getLong. Fields initialize in source order, so SharedConfig must
 * already supply its config before any field is first read. If any initializer throws, the class
 * fails with ExceptionInInitializerError, and later uses get NoClassDefFoundError. The values come
 * from method calls, so they are not compile-time constants and are read at run time, not inlined.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 应用常量定义
 * <p>
 * 前 9 项由 StringDecoder 解码得到，其余在类加载时从 SharedConfig 读取。
 * </p>
 *
 * @see SharedConfig 共享配置管理
 * @see StringDecoder 字符串解码器
 */
public class AppConstants {

    /**
     * 在类加载时从 SharedConfig 读取的配置值
     */
    public static class ConfigKeys {

        /**
         * Set in the static block below; ConfigKeys is a separate nested class initialized on its
         * own first use, so reading it does not trigger AppConstants initialization, nor does
         * AppConstants trigger it.
         */
        public static final String keyName;

        /**
         * An int copied from the config object during ConfigKeys initialization and never
         * reassigned afterwards.
         */
        public static final int keyCode;

        static {
            // Each of these two lines calls getInstance().getConfig() separately rather than
            // sharing one reference, so the two fields are read by independent call chains.
            keyName = SharedConfig.getInstance().getConfig().getKeyName();
            // If this read throws after keyName is assigned, ConfigKeys initialization fails as a
            // whole and neither field becomes usable.
            keyCode = SharedConfig.getInstance().getConfig().getKeyCode();
        }
    }

    /**
     * Decoded once during class initialization and fixed for the life of the class; configValue02
     * through configValue09 follow the same pattern, each with its own pair of arrays.
     */
    public static final String configValue01 = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );

    public static final String configValue02 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String configValue03 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String configValue04 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String configValue05 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String configValue06 = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );

    public static final String configValue07 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String configValue08 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String configValue09 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * From here on, values come from typed getters on the config object, one call chain per field;
     * each field's declared type (int, long or String) matches its getter.
     */
    public static final int configValue10 = SharedConfig.getInstance().getConfig().getConfigValue10();

    /**
     * String fields store the getter result as is; this class applies no trimming or default, so a
     * null from a getter stays null.
     */
    public static final String configValue11 = SharedConfig.getInstance().getConfig().getConfigValue11();

    public static final String configValue12 = SharedConfig.getInstance().getConfig().getConfigValue12();

    public static final String configValue13 = SharedConfig.getInstance().getConfig().getConfigValue13();

    public static final String configValue14 = SharedConfig.getInstance().getConfig().getConfigValue14();

    public static final String configValue15 = SharedConfig.getInstance().getConfig().getConfigValue15();

    public static final String configValue16 = SharedConfig.getInstance().getConfig().getConfigValue16();

    public static final String configValue17 = SharedConfig.getInstance().getConfig().getConfigValue17();

    public static final String configValue18 = SharedConfig.getInstance().getConfig().getConfigValue18();

    public static final String configValue19 = SharedConfig.getInstance().getConfig().getConfigValue19();

    public static final String configValue20 = SharedConfig.getInstance().getConfig().getConfigValue20();

    public static final String configValue21 = SharedConfig.getInstance().getConfig().getConfigValue21();

    public static final String configValue22 = SharedConfig.getInstance().getConfig().getConfigValue22();

    public static final String configValue23 = SharedConfig.getInstance().getConfig().getConfigValue23();

    public static final String configValue24 = SharedConfig.getInstance().getConfig().getConfigValue24();

    public static final String configValue25 = SharedConfig.getInstance().getConfig().getConfigValue25();

    public static final String configValue26 = SharedConfig.getInstance().getConfig().getConfigValue26();

    public static final String configValue27 = SharedConfig.getInstance().getConfig().getConfigValue27();

    public static final String configValue28 = SharedConfig.getInstance().getConfig().getConfigValue28();

    public static final String configValue29 = SharedConfig.getInstance().getConfig().getConfigValue29();

    public static final String configValue30 = SharedConfig.getInstance().getConfig().getConfigValue30();

    public static final String configValue31 = SharedConfig.getInstance().getConfig().getConfigValue31();

    public static final String configValue32 = SharedConfig.getInstance().getConfig().getConfigValue32();

    public static final String configValue33 = SharedConfig.getInstance().getConfig().getConfigValue33();

    public static final String configValue34 = SharedConfig.getInstance().getConfig().getConfigValue34();

    public static final String configValue35 = SharedConfig.getInstance().getConfig().getConfigValue35();

    /**
     * The only long in the numbered series; every other numbered field is an int or a String.
     */
    public static final long configValue36 = SharedConfig.getInstance().getConfig().getConfigValue36();

    public static final String configValue37 = SharedConfig.getInstance().getConfig().getConfigValue37();

    public static final String configValue38 = SharedConfig.getInstance().getConfig().getConfigValue38();

    public static final String configValue39 = SharedConfig.getInstance().getConfig().getConfigValue39();

    public static final String configValue40 = SharedConfig.getInstance().getConfig().getConfigValue40();

    public static final String configValue41 = SharedConfig.getInstance().getConfig().getConfigValue41();

    public static final String configValue42 = SharedConfig.getInstance().getConfig().getConfigValue42();

    public static final String configValue43 = SharedConfig.getInstance().getConfig().getConfigValue43();

    /**
     * One of the int values in the series, together with configValue10 and configValue68.
     */
    public static final int configValue44 = SharedConfig.getInstance().getConfig().getConfigValue44();

    public static final String configValue45 = SharedConfig.getInstance().getConfig().getConfigValue45();

    public static final String configValue46 = SharedConfig.getInstance().getConfig().getConfigValue46();

    public static final String configValue47 = SharedConfig.getInstance().getConfig().getConfigValue47();

    public static final String configValue48 = SharedConfig.getInstance().getConfig().getConfigValue48();

    public static final String configValue49 = SharedConfig.getInstance().getConfig().getConfigValue49();

    public static final String configValue50 = SharedConfig.getInstance().getConfig().getConfigValue50();

    public static final String configValue51 = SharedConfig.getInstance().getConfig().getConfigValue51();

    public static final String configValue52 = SharedConfig.getInstance().getConfig().getConfigValue52();

    public static final String configValue53 = SharedConfig.getInstance().getConfig().getConfigValue53();

    public static final String configValue54 = SharedConfig.getInstance().getConfig().getConfigValue54();

    public static final String configValue55 = SharedConfig.getInstance().getConfig().getConfigValue55();

    public static final String configValue56 = SharedConfig.getInstance().getConfig().getConfigValue56();

    public static final String configValue57 = SharedConfig.getInstance().getConfig().getConfigValue57();

    public static final String configValue58 = SharedConfig.getInstance().getConfig().getConfigValue58();

    public static final String configValue59 = SharedConfig.getInstance().getConfig().getConfigValue59();

    public static final String configValue60 = SharedConfig.getInstance().getConfig().getConfigValue60();

    public static final String configValue61 = SharedConfig.getInstance().getConfig().getConfigValue61();

    public static final String configValue62 = SharedConfig.getInstance().getConfig().getConfigValue62();

    public static final String configValue63 = SharedConfig.getInstance().getConfig().getConfigValue63();

    public static final String configValue64 = SharedConfig.getInstance().getConfig().getConfigValue64();

    public static final String configValue65 = SharedConfig.getInstance().getConfig().getConfigValue65();

    public static final String configValue66 = SharedConfig.getInstance().getConfig().getConfigValue66();

    public static final String configValue67 = SharedConfig.getInstance().getConfig().getConfigValue67();

    /**
     * The last int in the numbered series; configValue69 after it is the last field read by a
     * typed getter.
     */
    public static final int configValue68 = SharedConfig.getInstance().getConfig().getConfigValue68();

    public static final String configValue69 = SharedConfig.getInstance().getConfig().getConfigValue69();

    /**
     * Named values from here on are looked up by string key through getInt, getString or getLong.
     * A misspelt key is therefore not caught by the compiler and yields whatever those methods
     * return for an absent key.
     */
    public static final int DEFAULT_VALUE = SharedConfig.getInstance().getConfig().getInt("DEFAULT_VALUE");

    /** 默认服务器地址（配置中指向本机） */
    public static final String DEFAULT_SERVER = SharedConfig.getInstance().getConfig().getString("DEFAULT_SERVER");

    /**
     * Read by key like DEFAULT_VALUE; the key text must match the config entry exactly, including
     * case.
     */
    public static final int BUILD_NUMBER = SharedConfig.getInstance().getConfig().getInt("BUILD_NUMBER");

    /**
     * Unlike the upper-case keys around it, this key is lower camel case; the lookup string and
     * the field name are kept identical.
     */
    public static final String productCode = SharedConfig.getInstance().getConfig().getString("productCode");

    /** 百度资讯（内容联盟）的 appsid，未配置时为空，审核模式不展示百度资讯 */
    public static final String baiduNewsAppId = SharedConfig.getInstance().getConfig().getString("baiduNewsAppId");

    /** 会员页埋点里的事件来源，未配置时为空 */
    public static final String eventSource = SharedConfig.getInstance().getConfig().getString("eventSource");

    /** 通知栏通知的 tag（数字串，也用于推算通知 id），未配置时为 "0" */
    public static final String NOTIFICATION_TAG_ID = String.valueOf(SharedConfig.getInstance().getConfig().getInt("NOTIFICATION_TAG_ID"));

    /** 回到前台时需要单独判断是否放行的页面类名前缀 */
    public static final String FILTERED_ACTIVITY_PREFIX = SharedConfig.getInstance().getConfig().getString("FILTERED_ACTIVITY_PREFIX");

    /** 判断上述页面是否放行的类（反射调用） */
    public static final String ACTIVITY_FILTER_CLASS = SharedConfig.getInstance().getConfig().getString("ACTIVITY_FILTER_CLASS");

    /** 没有下发间隔时，回到前台重新展示开屏的默认间隔（毫秒） */
    public static final long DEFAULT_RELAUNCH_INTERVAL = SharedConfig.getInstance().getConfig().getLong("DEFAULT_RELAUNCH_INTERVAL");

    /** 神策用户标识的前缀 */
    public static final String IDENTITY_PREFIX = SharedConfig.getInstance().getConfig().getString("IDENTITY_PREFIX");

    /** 友盟推送的密钥 */
    public static final String UMENG_PUSH_SECRET = SharedConfig.getInstance().getConfig().getString("UMENG_PUSH_SECRET");

    /** 调试包崩溃日志所在的目录名 */
    public static final String ROOT_DIR_NAME = SharedConfig.getInstance().getConfig().getString("ROOT_DIR_NAME");
}
