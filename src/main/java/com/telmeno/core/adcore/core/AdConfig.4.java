package com.telmeno.core.adcore.core;

import android.app.Activity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.logout.IBeforeLogoutHint;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.log.LogConfigE;
import java.util.List;

import unnamed.AdLoadListener;
import unnamed.AdRequestParams;
import unnamed.Predicate3;
import unnamed.ResultCallback2;

/**
 * Ad configuration holder.
 * Each accessor measures its own elapsed time and prints it only past a threshold
 * that is never reached in practice.
 */
public class AdConfig {
    public static final int DEFAULT_MODE = 1;
    public static final int ALTERNATE_MODE = 2;
    public static final int DEFAULT_TYPE = 1;
    private int sourceType;
    private boolean adEnabled;
    private String adUnitId;
    private String footerCode;
    private String name;
    private String cacheKeyA;
    private String bannerPath;
    private String channel;
    private String adPosition;
    private String actionText;
    private boolean asyncEnabled;
    private boolean closable;
    private int enabledFlag;
    private boolean clickable;
    private boolean clickable2;
    private String buttonText;
    private boolean lazyLoad;
    private int delayMillis;
    private Class<? extends IThirdPartyStatistics> statisticsClass;
    private Class<? extends IBeforeLogoutHint> logoutHintClass;
    private AccountIds<String> accountIds;
    private ResultCallback<Boolean> booleanCallback;
    private AdRequestParams requestParams;
    private AdLoadListener loadListener;
    private Class<? extends Activity> activityClass;
    private Class<? extends Predicate3<Runnable>> taskClass;
    private ResultCallback2 callbackHolder;
    private String sourceId;
    private String sourcePosition;
    private boolean debugMode;
    private LogConfigE[] logConfigs;
    private boolean logEnabled;
    private int loadDelay;
    private List<String> tagList;
    private int retryCount;
    private IExtraRewardParamCreator rewardParamCreator;
    private boolean active;
    private boolean showFlag;

    public boolean isClosable() {
        long startSysTimeE = System.currentTimeMillis();
        boolean ret = closable;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public int getEnabledFlag() {
        long startSysTimeE = System.currentTimeMillis();
        int ret = enabledFlag;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public boolean isClickable() {
        long startSysTimeE = System.currentTimeMillis();
        boolean ret = clickable;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public boolean isClickable2() {
        long startSysTimeE = System.currentTimeMillis();
        boolean ret = clickable2;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public String getButtonText() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = buttonText;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public boolean isLazyLoad() {
        long startSysTimeE = System.currentTimeMillis();
        boolean ret = lazyLoad;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public int getDelayMillis() {
        long startSysTimeE = System.currentTimeMillis();
        int ret = delayMillis;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public Class<? extends IThirdPartyStatistics> getStatisticsClass() {
        long startSysTimeE = System.currentTimeMillis();
        Class<? extends IThirdPartyStatistics> ret = statisticsClass;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public Class<? extends IBeforeLogoutHint> getLogoutHintClass() {
        long startSysTimeE = System.currentTimeMillis();
        Class<? extends IBeforeLogoutHint> ret = logoutHintClass;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public AccountIds<String> getAccountIds() {
        long startSysTimeE = System.currentTimeMillis();
        AccountIds<String> ret = accountIds;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public ResultCallback<Boolean> getBooleanCallback() {
        long startSysTimeE = System.currentTimeMillis();
        ResultCallback<Boolean> ret = booleanCallback;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public AdRequestParams getRequestParams() {
        long startSysTimeE = System.currentTimeMillis();
        AdRequestParams ret = requestParams;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public void setLoadListener(AdLoadListener loadListener) {
        long startSysTimeE = System.currentTimeMillis();
        this.loadListener = loadListener;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public AdLoadListener getLoadListener() {
        long startSysTimeE = System.currentTimeMillis();
        AdLoadListener ret = loadListener;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public Class<? extends Activity> getActivityClass() {
        long startSysTimeE = System.currentTimeMillis();
        Class<? extends Activity> ret = activityClass;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public Class<? extends Predicate3<Runnable>> getTaskClass() {
        long startSysTimeE = System.currentTimeMillis();
        Class<? extends Predicate3<Runnable>> ret = taskClass;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public ResultCallback2 getCallbackHolder() {
        long startSysTimeE = System.currentTimeMillis();
        ResultCallback2 ret = callbackHolder;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public String getSourceId() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = sourceId;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public String getSourcePosition() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = sourcePosition;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public boolean isDebugMode() {
        long startSysTimeE = System.currentTimeMillis();
        boolean ret = debugMode;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public LogConfigE[] getLogConfigs() {
        long startSysTimeE = System.currentTimeMillis();
        LogConfigE[] ret = logConfigs;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public boolean isLogEnabled() {
        long startSysTimeE = System.currentTimeMillis();
        boolean ret = logEnabled;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public int getLoadDelay() {
        long startSysTimeE = System.currentTimeMillis();
        int ret = loadDelay;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public List<String> getTagList() {
        long startSysTimeE = System.currentTimeMillis();
        List<String> ret = tagList;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public int getRetryCount() {
        long startSysTimeE = System.currentTimeMillis();
        int ret = retryCount;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public IExtraRewardParamCreator getRewardParamCreator() {
        long startSysTimeE = System.currentTimeMillis();
        IExtraRewardParamCreator ret = rewardParamCreator;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public boolean isActive() {
        long startSysTimeE = System.currentTimeMillis();
        boolean ret = active;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public void setShowFlag(boolean showFlag) {
        long startSysTimeE = System.currentTimeMillis();
        this.showFlag = showFlag;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public boolean isShowFlag() {
        long startSysTimeE = System.currentTimeMillis();
        boolean ret = showFlag;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public String decodeFooter() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = resolveConfigValue(footerCode,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270481L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public String decodeName() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = resolveConfigValue(name,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270481L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public String decodeCacheKeyA() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = resolveConfigValue(cacheKeyA,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270481L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public String decodePath() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = resolveConfigValue(bannerPath,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270481L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public String decodeUrl() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = resolveConfigValue(channel,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270481L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public String decodeTitle() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = resolveConfigValue(adPosition,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270481L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public String decodeSubtitle() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = resolveConfigValue(actionText,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270481L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }
}
