/*
 * Parcelable holder for one note entry: an int id, creation and update times as longs, and the
 * content and url strings. writeToParcel and the Parcel constructor must keep the same field order
 * (id, createTime, updateTime, content, url), because a Parcel is read back in the order it was
 * written.
 */
package com.syvetor.drama.review.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.basis.utils.IdGenerator;

/**
 * 笔记里的一条内容（摘录的文字和来源网址）
 */
public class NoteContentBean implements Parcelable {
    /**
     * Every new instance draws an id from IdGenerator. In the Parcel constructor this initializer
     * still runs first, and readInt then replaces the drawn id with the one that was sent.
     */
    private int id = IdGenerator.generateId();
    private long createTime;
    private long updateTime;
    private String content;
    private String url;

    public NoteContentBean() {
    }

    protected NoteContentBean(Parcel in) {
        id = in.readInt();
        createTime = in.readLong();
        updateTime = in.readLong();
        content = in.readString();
        url = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeLong(createTime);
        parcel.writeLong(updateTime);
        parcel.writeString(content);
        parcel.writeString(url);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Creator<NoteContentBean> CREATOR = new Creator<NoteContentBean>() {
        @Override
        public NoteContentBean createFromParcel(Parcel in) {
            return new NoteContentBean(in);
        }

        @Override
        public NoteContentBean[] newArray(int size) {
            return new NoteContentBean[size];
        }
    };
}
