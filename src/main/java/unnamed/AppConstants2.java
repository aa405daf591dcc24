/*
 * Collects string keys, relative request paths, page routes and Android package names as public
 * static fields, plus one int, so the rest of the program can refer to them by name instead of
 * repeating literals. The class has no behavior of its own: nothing here joins a path to the base
 * address or checks that a key is present anywhere.
 */
package unnamed;

public class AppConstants2 {

    /**
     * Unlike every other field here, this one is not final, so any code can reassign the base
     * address at runtime. Because it is not a compile-time constant, other classes read its
     * current value rather than having it copied into their own code when they are compiled.
     */
    public static String NATIVE_APP_BASE_URL = "http://nativeapp.toutiao.com";
    /**
     * POLARIS, POLARIS_TAB and POLARIS_ID hold the same text. As compile-time constants they are
     * interned, so they compare equal even with ==, yet editing one later does not change the
     * other two.
     */
    public static final String POLARIS = "polaris";
    public static final String TREASURE_POPUP_PATH = "pop_up/treasure";
    public static final String POPUP_GET_PATH = "popup/get";
    public static final String BUNDLE_URL = "bundle_url";
    public static final String WEBVIEW_TITLE_KEY = "bundle_user_webview_title";
    public static final String WHITE = "white";
    public static final String BLACK = "black";
    public static final String EXCITATION_CALLBACK_PATH = "callback/excitation";
    public static final String POLARIS_TAB = "polaris";
    public static final String BOTTOM_RIGHT = "bottom_right";
    public static final String BACK_ARROW = "back_arrow";
    public static final String DOWN_ARROW = "down_arrow";
    public static final String BOTTOM_LEFT = "bottom_left";
    public static final String TOP_RIGHT = "top_right";
    public static final String TOP_LEFT = "top_left";
    /**
     * STATUS_BAR_COLOR, STATUS_BAR_BACKGROUND, STATUS_BAR_BG_COLOR and STATUS_BAR_TEXT_COLOR are
     * four distinct strings, so a value stored under one key is not found under another.
     */
    public static final String STATUS_BAR_COLOR = "status_bar_color";
    public static final String HIDE_STATUS_BAR = "hide_status_bar";
    public static final String BACK_BUTTON_COLOR = "back_button_color";
    public static final String BACK_BUTTON_ICON = "back_button_icon";
    public static final String STATUS_BAR_BACKGROUND = "status_bar_background";
    public static final String PROJECT_MODE_SET_DID = "project_mode_set_did";

    public static final String GET_REWARD = "get_reward";//获得奖励
    public static final String START_REWARD_VIDEO = "start_reward_video";  //开始观看激励视频


    public static final String POLARIS_ID = "polaris";
    public static final String EMPTY_URL = "";
    public static final String EMPTY_PATH = "";
    public static final String CLOSE = "close";
    /**
     * HIDE_BACK_BTN and HIDE_BACK_BUTTON are different strings as well; the code that writes a
     * value and the code that reads it must use the same constant.
     */
    public static final String HIDE_BAR = "hide_bar";
    public static final String HIDE_BACK_BTN = "hide_back_btn";
    public static final String FALLBACK = "fallback";

    /**
     * The only int in the class; every other field is a String.
     */
    public static final int MODE_ONE = 1;
    public static final String VERSION_CODE = "luckycat_version_code";
    public static final String LUCKYCAT_VERSION_NAME = "luckycat_version_name";
    public static final String BACK_BUTTON_POSITION = "back_button_position";
    public static final String STATUS_BAR_BG_COLOR = "status_bar_bg_color";
    public static final String STATUS_BAR_TEXT_COLOR = "status_bar_text_color";
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String CODE = "code";
    /**
     * Spelled with one r after "fe", matching the header name as the HTTP standard defines it.
     */
    public static final String REFERER_HEADER = "Referer";
    public static final String INTENT = "intent";
    /**
     * These are Android application package names, together with the one below, rather than paths
     * or keys.
     */
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    public static final String SSLOCAL = "sslocal";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String MENTOR_NOTIFY_POPUP_PATH = "popup/mentor_notify";
    public static final String CROSSZONE_ZLINK = "crosszone_zlink";
    public static final String TOB_VERSION_NAME = "luckycat_tob_version_name";
    public static final String TOB_VERSION_CODE = "luckycat_tob_version_code";
    public static final String TOB_SSID = "luckycat_tob_ssid";
    public static final String HOST_VERSION_NAME = "host_version_name";
    public static final String HOST_VERSION_CODE = "host_version_code";
    public static final String BROWSER_FRAGMENT_TAG = "browser_fragment_tag";
    /**
     * The only camelCase key in the class. Lookups are case-sensitive, so "disable_history" would
     * not match it.
     */
    public static final String DISABLE_HISTORY = "disableHistory";
    public static final String PAGE_KEEP_ALIVE = "page_keep_alive";
    public static final String EMPTY_TEXT = "";
    public static final String REPORT_COMMON_PATH = "report/common";
    public static final String HIDE_MORE = "hide_more";
    public static final String HIDE_BACK_BUTTON = "hide_back_button";
    public static final String POST_INVITE_CODE = "post_invite_code";
    public static final String WIDGET_ENTRY_PATH = "widget/entry";
    public static final String WIDGET_KVS_PATH = "widget/kvs";
    public static final String USER_INFO_PATH = "user/info";
    public static final String WALLET_INFO_PATH = "wallet/inner/info";
    public static final String PROFITS_PAGE_PATH = "page/profits";//账户明细
    /**
     * MENTOR_PAGE_PATH and APPRENTICES_PAGE_PATH hold the same route.
     */
    public static final String MENTOR_PAGE_PATH = "page/apprentices";//我的徒弟
    public static final String INVITATION_CODE_PAGE_PATH = "page/invitation_code";//填写邀请码
    public static final String FEEDBACK_PAGE_PATH = "page/feedback";//意见反馈
    public static final String WALLET_DESTROY_ALERT_PATH = "wallet/destroy/alert";
    public static final String WEIXIN_ACCESS_TOKEN_PATH = "take_cash/weixin_access_token";
    /**
     * The only path that ends in a slash, so a segment appended to it needs no separator of its
     * own: "task/done/" + "abc" gives "task/done/abc".
     */
    public static final String TASK_DONE_PATH = "task/done/";
    public static final String TASK_LIST_PATH = "task/list";
    public static final String TASK_INFO_PATH = "task/task_info";
    public static final String TASK_PAGE_PATH = "page/task";
    public static final String TASK_MEAL_PAGE_PATH = "page/task_meal";
    /**
     * This route and the one below already carry a query string after PROFITS_PAGE_PATH. Further
     * parameters must therefore be joined with & rather than ?; for example, adding page=2 gives
     * page/profits?record_active_type=cash&page=2.
     */
    public static final String CASH_PROFITS_PAGE_PATH = "page/profits?record_active_type=cash";//提现明细界面
    public static final String GOLD_PROFITS_PAGE_PATH = "page/profits?record_active_type=gold";//金币明细界面
    public static final String WITHDRAW_PAGE_PATH = "page/withdraw";//提现界面
    public static final String WITHDRAW_RESULT_PAGE_PATH = "page/withdraw_result";//提现结果界面
    public static final String APPRENTICES_PAGE_PATH = "page/apprentices";//徒弟界面
    public static final String QUESTIONS_PAGE_PATH = "page/questions";//常见问题
}
