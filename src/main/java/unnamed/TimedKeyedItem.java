/*
 * Config item holding a public content-page id and a channel id that is read from the application
 * on each call.
 */
package unnamed;

/**
 * 服务端下发的应用配置项（AppConfigManager 持有）：快手短剧合集页的内容位 id。
 */
public class TimedKeyedItem {
    public long ksContentPageId;

    public long getKsContentPageId() {
        return ksContentPageId;
    }

    /** 应用的渠道号（查询按渠道下发的配置用） */
    public String getChannelId() {
        return ChannelReader.getChannel(com.syvetor.basis.utils.AppHelper.getApplication());
    }
}
