/*
 * Single-method contract: loadInfo gets a context, the info config and the content config to load
 * from.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

/**
 * 按内容配置加载资讯，结果交给 InfoConfig 的 renderer。
 */
public interface InfoLoader {
    void loadInfo(Context context, InfoConfig infoConfig, ContentConfig config);
}
