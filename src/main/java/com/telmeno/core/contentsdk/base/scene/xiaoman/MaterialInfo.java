/*
 * Read-only accessors for one material's text, image, id, button text, type and click, show and
 * target URLs.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

public interface MaterialInfo {
    String getTitle();
    String getDescription();
    String getImageUrl();
    String getAdId();
    String getClickUrl();
    String getShowUrl();
    String getButtonText();
    String getType();
    String getTargetUrl();
}
