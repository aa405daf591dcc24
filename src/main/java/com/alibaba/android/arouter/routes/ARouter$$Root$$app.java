package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * 应用路由的根（写法同 ARouter 编译期生成的 ARouter$$Root$$模块）：组名到路由组。
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put(ARouter$$Group$$app.GROUP, ARouter$$Group$$app.class);
    }
}
