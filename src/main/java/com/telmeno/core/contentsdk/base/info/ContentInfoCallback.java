package com.telmeno.core.contentsdk.base.info;

import java.util.List;

public interface ContentInfoCallback {

    /**
     * on loaded of content list
     *
     * @param id content id
     * @param contentInfos content list
     */
    void onLoadedContent(String id, List<ContentInfo> contentInfos);

    /**
     * loaded of content error
     *
     * @param message error message
     */
    void onLoadedContentError(String message);
}
