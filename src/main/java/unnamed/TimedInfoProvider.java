/*
 * Wraps one ContentInfo for the news list. Every getter reads straight from the wrapped item, and
 * bindView and bindClick pass the view on to it. The class holds no state beyond that one
 * reference.
 */
package unnamed;

import android.view.View;

import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.InfoType;

import java.util.List;

/**
 * 资讯列表里的一条资讯（百度资讯条目的展示数据），列表按它画出条目、转交点击。
 */
public class TimedInfoProvider implements UpdateMarker {
    private final ContentInfo info;

    public TimedInfoProvider(ContentInfo info) {
        this.info = info;
    }

    public InfoType getInfoType() {
        return info.getInfoType();
    }

    public String getTitle() {
        return info.getTitle();
    }

    /** 标签（百度条目的 label） */
    public String getLabel() {
        // Taken from the item's content URL field.
        return info.getContentUrl();
    }

    /** 视频时长（秒） */
    public int getCount() {
        return info.getCount();
    }

    public List<String> getImages() {
        return info.getImages();
    }

    /** 小图 */
    public List<String> getTags() {
        return info.getTags();
    }

    /** 缩略图 */
    public String getCategory() {
        return info.getCategory();
    }

    /** 广告的品牌名 */
    public String getCoverUrl() {
        return info.getCoverUrl();
    }

    /** 广告是否要下载应用 */
    public boolean isFavorite() {
        return info.isFavorite();
    }

    /** 应用版本 */
    public String getDescription() {
        return info.getDescription();
    }

    /** 应用开发者 */
    public String getAuthor() {
        // Taken from the item's image URL field.
        return info.getImageUrl();
    }

    public String getPrivacyUrl() {
        return info.getPrivacyUrl();
    }

    /** 应用权限说明页 */
    public String getPermissionUrl() {
        // Taken from the item's album field.
        return info.getAlbum();
    }

    /** 作者 */
    public String getName() {
        // Taken from the item's author name.
        return info.getAuthorName();
    }

    /** 更新时间 */
    public String getSubtitle() {
        return info.getSubtitle();
    }

    /** 播放数 */
    public int getLikeCount() {
        return info.getLikeCount();
    }

    /**
     * Binding is done by the wrapped item itself; the view is passed through unchanged.
     */
    public void bindView(View view) {
        info.bindView(view);
    }

    public void bindClick(View view) {
        info.bindClick(view);
    }
}
