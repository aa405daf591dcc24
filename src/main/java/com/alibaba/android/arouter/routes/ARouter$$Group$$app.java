package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;
import com.telmeno.core.adcore.web.CommonWebViewActivity;

import java.util.Map;

/**
 * 应用的路由组 app（写法同 ARouter 编译期生成的路由组）：短剧路由打开的网页页、主页和开屏页。
 * 由 AppRoutes 在启动时登记。
 */
public class ARouter$$Group$$app implements IRouteGroup {
    public static final String GROUP = "app";
    public static final String WEB = "/app/web";
    public static final String MAIN = "/app/main";
    public static final String LAUNCH = "/app/launch";

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put(WEB, RouteMeta.build(RouteType.ACTIVITY, CommonWebViewActivity.class, WEB, GROUP, null, -1, Integer.MIN_VALUE));
        atlas.put(MAIN, RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, MAIN, GROUP, null, -1, Integer.MIN_VALUE));
        atlas.put(LAUNCH, RouteMeta.build(RouteType.ACTIVITY, LaunchActivity.class, LAUNCH, GROUP, null, -1, Integer.MIN_VALUE));
    }
}
