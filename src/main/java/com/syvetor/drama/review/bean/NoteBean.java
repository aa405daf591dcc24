/*
 * A note that can be passed through an Android Parcel, holding an id, creation and update times, a
 * title and an ordered list of NoteContentBean entries. The protected Parcel constructor, used by
 * CREATOR, and readFromParcel read the fields in exactly the order writeToParcel writes them (id,
 * createTime, updateTime, title, contents), so a change to one of the three must be made in all of
 * them.
 */
package com.syvetor.drama.review.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.basis.utils.IdGenerator;

import java.util.ArrayList;
import java.util.List;

public class NoteBean implements Parcelable {
    /**
     * Each new instance takes a fresh id from IdGenerator; parcel reads and setId then overwrite
     * it.
     */
    private int id = IdGenerator.generateId();
    private long createTime;
    private long updateTime;

    private String title;

    private List<NoteContentBean> contents;

    public NoteBean() {
    }

    protected NoteBean(Parcel in) {
        id = in.readInt();
        createTime = in.readLong();
        updateTime = in.readLong();
        title = in.readString();
        // The list is created here, so a note rebuilt from a parcel always has a non-null contents
        // list, filled using NoteContentBean's class loader.
        contents = new ArrayList<>();
        in.readList(contents, NoteContentBean.class.getClassLoader());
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<NoteContentBean> getContents() {
        return contents;
    }

    public void setContents(List<NoteContentBean> contents) {
        this.contents = contents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeLong(createTime);
        parcel.writeLong(updateTime);
        parcel.writeString(title);
        parcel.writeList(contents);
    }

    /**
     * Refills an existing instance with the same field order as the Parcel constructor, replacing
     * the contents list rather than adding to it.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        createTime = in.readLong();
        updateTime = in.readLong();
        title = in.readString();
        contents = new ArrayList<>();
        in.readList(contents, NoteContentBean.class.getClassLoader());
    }

    public static final Creator<NoteBean> CREATOR = new Creator<NoteBean>() {
        @Override
        public NoteBean createFromParcel(Parcel in) {
            return new NoteBean(in);
        }

        @Override
        public NoteBean[] newArray(int size) {
            return new NoteBean[size];
        }
    };
}
