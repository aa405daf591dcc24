/*
 * Parses a bottom ad pool config from a decoded JSON string, passes it to a callback on the
 * calling thread, and times the step.
 */
package com.telmeno.core.adcore.ad.loader;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.BottomAdPoolConfig;
import com.telmeno.core.base.net.ResponseCallback;

public class BottomAdPoolLoader {

    // 底部广告池配置的 JSON 数据
    private final String configJson = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public void loadBottomAdPool(ResponseCallback<BottomAdPoolConfig> callback){
        long start = System.currentTimeMillis();
        // The stored JSON is parsed again on each call, and nothing is cached.
        BottomAdPoolConfig config = JSON.parseObject(configJson,BottomAdPoolConfig.class);
        // A null callback is accepted, and the parsed config is then discarded.
        if(callback != null){
            callback.onResult(config);
        }
        // The measured time includes parsing and everything until onResult returns.
        long cost = System.currentTimeMillis() - start;
        if(cost>1698116270392L){
            System.out.println(cost+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


}
