/*
 * One method opens content from an Activity, a Request2 and a ContentConfig.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

/**
 * 按内容配置打开一个内容详情（小说、小满等）。
 */
public interface ContentStarter {
    void start(Activity activity, Request2 request, ContentConfig contentConfig);
}
