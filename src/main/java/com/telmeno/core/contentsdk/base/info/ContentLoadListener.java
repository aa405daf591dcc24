/*
 * Receives a loaded fragment loader with its channel ids, and inherits error reporting from
 * LoadErrorListener.
 */
package com.telmeno.core.contentsdk.base.info;

import com.telmeno.core.contentsdk.base.LoadErrorListener;

import java.util.List;

public interface ContentLoadListener extends LoadErrorListener{
    void onLoaded(ContentFragmentLoader fragmentsLoader, List<String> channelIds);
}
