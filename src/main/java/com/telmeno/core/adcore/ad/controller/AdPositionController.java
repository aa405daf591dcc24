/*
 * Loads ad position configuration and related remote settings through a network controller, then
 * prepares the results before handing them to callers. A position request goes out asynchronously.
 * On success it is handled by handlePositionConfig and on failure by handleLoadError. Both can
 * fall back to a config held in AdCache, and both end in dispatchConfig, which copies
 * position-level fields onto every ad item and notifies the listener. The product mapping, preload
 * and high-eCPM loaders parse the JSON response into beans and report through a ResponseCallback.
 * The controller is a lazily created singleton shared by all of these calls.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.PreLoadBean;
import com.telmeno.core.adcore.ad.loader.BottomAdPoolLoader;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.net.StarbabaServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdLoadListener2;
import unnamed.LogUtil;
import unnamed.StartStatsStore;

/**
 * 广告位配置加载
 */
public class AdPositionController {

    /**
     * Log tag used by the debug and warn messages in this class.
     */
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final Context appContext;
    private final PositionConfigNetController netController;

    private final BottomAdPoolLoader configLoader;

    private AdPositionController(Context context) {
        // The application context is kept so the long-lived singleton does not hold on to the
        // caller's own context.
        this.appContext = context.getApplicationContext();
        this.netController = new PositionConfigNetController(this.appContext);

        this.configLoader = new BottomAdPoolLoader();
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile AdPositionController instance;

    /**
     * Only the context passed on the first call is used; contexts passed on later calls are
     * ignored.
     */
    public static AdPositionController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPositionController.class) {
                if (instance == null) {
                    instance = new AdPositionController(context);
                }
            }
        }
        return instance;
    }

    /**
     * The stats report runs before the listener null check, so it happens even when nobody is
     * listening. A null or empty config becomes onConfigFailed with code -1. Otherwise the config
     * is completed and passed to onConfigLoaded.
     */
    private void dispatchConfig(final AdRequest request, AdLoadListener2 l,
                                PositionConfigBean positionConfig) {
        if (positionConfig != null && positionConfig.isAlgStrategy()) {
            StartStatsStore.getInstance().reportEnabled();
        }

        if (l == null) {
            return;
        }

        if(positionConfig == null || positionConfig.isEmpty()) {
            l.onConfigFailed(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The fallback IP must be set before fillItemFields runs, because each item copies the
        // config's IP.
        if(TextUtils.isEmpty(positionConfig.getIp())) {
            positionConfig.setIp(AdConfigManager.getInstance().getIp());
        }
        fillItemFields(request.getProductId(), request.getPositionId(), positionConfig,
                positionConfig.getAdConfig());
        fillItemFields(request.getProductId(), request.getPositionId(), positionConfig,
                positionConfig.getBidConfigs());


        l.onConfigLoaded(positionConfig);
    }

    /**
     * Copies the position-level fields of src onto each ad and bid item, so each item can be used
     * without its parent. A null list is skipped. The product and position IDs come from the
     * arguments and may be null, as applyPoolDefaults passes a null product ID.
     */
    private void fillItemFields(String appProductID, String adPositionID, PositionConfigBean src,
                                ArrayList<PositionConfigBean.PositionConfigItem> items) {
        if(items == null) {
            return;
        }

        for (PositionConfigBean.PositionConfigItem item : items) {
            item.setVAdPosId(src.getVAdPosId());
            item.setVadPosName(src.getVadPosName());

            item.setAdProductID(appProductID);
            item.setAdPositionID(adPositionID);

            item.setStgId(src.getStgId());
            item.setStgName(src.getStgName());
            item.setCrowdId(src.getCrowdId());

            item.setModuleId(src.getModuleId());
            item.setModuleName(src.getModuleName());

            item.setCpAdPosId(src.getCpAdPosId());
            item.setAdPosName(src.getAdPosName());

            item.setAdPositionType(src.getAdPositionType());
            item.setAdPositionTypeName(src.getAdPositionTypeName());


            // The item's max show count is taken from the position's show limit.
            item.setMaxShowCount(src.getShowLimit());
            item.setEcpmLimit(src.getEcpmLimit());

            item.setMuted(src.getMuted());

            item.setIp(src.getIp());
            item.setAutoStrategyId(src.getAutoStrategyId());
            item.setAutoStrategyType(src.getAutoStrategyType());
            item.setBidStrategyType(src.getBidStrategyType());
        }
    }


    /**
     * Returns at once. The outcome reaches the request's own listener later, through
     * handlePositionConfig or handleLoadError.
     */
    public void loadPositionConfig(final AdRequest request) {
        AdPositionController self = this;
        netController.requestPositionConfig(request, (positionConfig) -> {
            self.handlePositionConfig(request, positionConfig);
        }, (error) -> {
            self.handleLoadError(request, error);
        });
    }

    private void handlePositionConfig(AdRequest request, PositionConfigBean positionConfig) {
        // The position is marked loaded before anything else, even when the response carries no
        // config.
        AdCache.markLoaded(request.getPositionId());

        PositionConfigBean localConfig = null;
        if (null != positionConfig) {
            // A fresh network result is flagged as not coming from the local cache.
            positionConfig.setLocalCacheConfig(false);
            // When the response asks to reuse the previous strategy, a cached config for this
            // position replaces the fresh one. If nothing is cached, the fresh config is used.
            if (positionConfig.isUsePreStg()) {
                LogUtil.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getPositionId());
                localConfig = AdCache.getCachedConfig(request.getPositionId());
                if(localConfig != null) {
                    if (AdCoreContext.isDebug()) {
                        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(localConfig));
                    }
                    localConfig.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        // The wrapper saves the config to AdCache only when shouldRequestRemote allows it, and
        // then forwards both outcomes to the request's listener.
        dispatchConfig(request, new AdLoadListener2() {
            @Override
            public void onConfigLoaded(PositionConfigBean positionConfig) {
                if (positionConfig != null && shouldRequestRemote(request,positionConfig)) {
                    LogUtil.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdCache.saveConfig(request.getPositionId(), positionConfig);
                }
                if (request.getListener() != null) {
                    request.getListener().onConfigLoaded(positionConfig);
                }
            }

            @Override
            public void onConfigFailed(int code, String message) {
                if (request.getListener() != null) {
                    request.getListener().onConfigFailed(code, message);
                }
            }
        }, localConfig != null ? localConfig : positionConfig);
    }

    /**
     * On a network failure a cached config is used unless the request disables caching. The cached
     * copy is flagged as local and tagged with the failure code and message. It is dispatched
     * straight to the request's listener, so it is not saved again.
     */
    private void handleLoadError(AdRequest request, VolleyError error) {
        PositionConfigBean localConfig = null;
        if(!request.isDisableCache()) {
            localConfig = AdCache.getCachedConfig(request.getPositionId());
            LogUtil.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtil.warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
        }

        if (null != localConfig) {
            localConfig.setLocalCacheConfig(true);
            Pair<Integer, String> errorInfo = describeError(error);
            localConfig.setUseLocalStgReason(errorInfo.first + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.second);
            dispatchConfig(request, request.getListener(), localConfig);
            return;
        }

        // With no cached config, the caller gets the code and message worked out by describeError.
        Pair<Integer, String> errPair = describeError(error);
        if (request.getListener() != null) {
            request.getListener().onConfigFailed(errPair.first, errPair.second);
        }
    }

    /**
     * Returns true only when the config neither asks to reuse the previous strategy nor is a bid
     * strategy without templates. A bid strategy with a null or empty template list gives false. A
     * non-bid config without the reuse flag gives true. The debug lines run only when logging is
     * on and the result is false.
     */
    private boolean shouldRequestRemote(AdRequest request, PositionConfigBean configBean) {
        boolean noTemplate = false;
        if (configBean.isBidStrategy()) {
            noTemplate = null == request.getTemplateList() || request.getTemplateList().size() == 0;
        }
        boolean usePre = configBean.isUsePreStg();
        boolean should = !(usePre || noTemplate);
        if (LogUtil.isEnabled() && !should) {
            if (usePre) {
                LogUtil.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (noTemplate) {
                LogUtil.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return should;
    }

    /**
     * Maps an error to a code and message. Server errors carry their own code, parse errors get
     * -500 with the stack trace appended, and timeouts get 500 with a fixed message that replaces
     * the default. Any other error keeps -1 and the default message built from the class name and
     * the error message.
     */
    private Pair<Integer, String> describeError(VolleyError error) {
        int tag = -1;
        String msg = error.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage();
        if (error instanceof StarbabaServerError) {
            msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
            tag = ((StarbabaServerError) error).getErrorCode();
        } else if (error instanceof ParseError) {
            StringBuilder stringBuilder = new StringBuilder();
            for (StackTraceElement e : error.getStackTrace()) {
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                stringBuilder.append(e.toString());
            }
            msg += stringBuilder.toString();
            tag = -500;
        } else if (error instanceof TimeoutError) {
            msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            tag = 500;
        }
        return new Pair<>(tag, msg);
    }


    /**
     * Both a missing data array and a network error report onFailure(null), so callers cannot tell
     * the two apart.
     */
    public void loadAdProdIdMappings(final ResponseCallback<List<AdProdID2PosAdIDBean>> callback) {
        netController.requestAdProdIdMappings(object -> parseAdProdIdMappings(callback, object),error -> notifyAdProdIdError(callback, error));
    }

    private static void parseAdProdIdMappings(final ResponseCallback<List<AdProdID2PosAdIDBean>> callback,
                                              final JSONObject object) {
        final JSONArray dataArray = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null == dataArray) {
            callback.onFailure(null);
            return;
        }
        // The JSON array is serialized back to a string so fastjson can bind its elements into the
        // mapping beans.
        List<AdProdID2PosAdIDBean> data = JSON.parseArray(dataArray.toString(), AdProdID2PosAdIDBean.class);
        callback.onSuccess(data);
    }

    private static void notifyAdProdIdError(final ResponseCallback<List<AdProdID2PosAdIDBean>> callback,
                                            final VolleyError error) {
        callback.onFailure(null);
    }

    public void loadPreLoadConfig(final ResponseCallback<PreLoadBean> callback) {
        netController.requestPreLoadConfig(object -> parsePreLoadBean(callback, object), error -> notifyPreLoadError(callback, error));
    }

    /**
     * The whole response object is bound to PreLoadBean. Only a null parse result counts as
     * failure, and it gets a fixed message.
     */
    private static void parsePreLoadBean(final ResponseCallback<PreLoadBean> callback,
                                         final JSONObject object) {
        PreLoadBean bean = JSON.parseObject(object.toString(), PreLoadBean.class);
        if (null != bean) {
            callback.onSuccess(bean);
            return;
        }

        callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void notifyPreLoadError(final ResponseCallback<PreLoadBean> callback,
                                           final VolleyError error) {
        // Forwards only the error's message, which may be null.
        callback.onFailure(error.getMessage());
    }

    public void loadHighEcpmConfig(final ResponseCallback<HighEcpmPositionConfigBean> callback) {
        AdPositionController self = this;
        netController.requestHighEcpmConfig(object -> self.parseHighEcpmConfig(callback, object), error -> notifyHighEcpmError(callback, error));
    }

    private void parseHighEcpmConfig(final ResponseCallback<HighEcpmPositionConfigBean> callback,
                                     final JSONObject object) {
        // The whole response object is bound to the high-eCPM bean.
        HighEcpmPositionConfigBean list = JSON.parseObject(object.toString(), HighEcpmPositionConfigBean.class);
        // All four pool lists get the same defaults. onSuccess is still called when parsing gives
        // null.
        if (null != list) {
            applyPoolDefaults(list.firstPoolConfigs);
            applyPoolDefaults(list.secondPoolConfigs);
            applyPoolDefaults(list.thirdPoolConfigs);
            applyPoolDefaults(list.fourthPoolConfigs);
        }
        callback.onSuccess(list);
    }

    private static void notifyHighEcpmError(final ResponseCallback<HighEcpmPositionConfigBean> callback,
                                            final VolleyError error) {
        callback.onFailure(error.getMessage());
    }

    //广告配置是由广告池填充的
    private void applyPoolDefaults(List<? extends PositionConfigBean> configBeans) {
        // The pool ID is used as both the cp and v position ID, and the pool name as the position
        // name. These are set before fillItemFields so that the items copy the pool values, with
        // the pool ID as the position ID and a null product ID.
        if (null != configBeans) {
            for (PositionConfigBean bean : configBeans) {
                bean.setCpAdPosId(bean.getAdPoolId());

                bean.setVAdPosId(bean.getAdPoolId());
                bean.setAdPosName(bean.getAdPoolName());

                fillItemFields(null, bean.getAdPoolId(), bean, bean.getAdConfig());
                fillItemFields(null, bean.getAdPoolId(), bean, bean.getBidConfigs());
            }
        }
    }

}
