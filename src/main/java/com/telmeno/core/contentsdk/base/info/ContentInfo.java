/*
 * Read-only description of one content item, covering its type, texts, URLs, images, tags, counts
 * and publish time, plus two hooks that attach the item to a container view and to its click
 * handling.
 */
package com.telmeno.core.contentsdk.base.info;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;

import java.util.List;

public interface ContentInfo {

    ContentType getType();

    InfoType getInfoType();

    String getTitle();

    String getSubtitle();

    String getPrivacyUrl();

    String getContentUrl();

    String getImageUrl();

    List<String> getImages();

    String getThumbnail();

    String getAlbum();

    String getAuthorName();

    String getDescription();

    String getSource();

    String getAuthor();

    String getCategory();

    List<String> getTags();

    boolean isFavorite();

    long getPublishTime();

    int getCount();

    int getViewCount();

    int getLikeCount();

    String getCoverUrl();

    void bindView(View containerView);

    void bindClick(View containerView);
}
