/*
 * Holds one display comment: an avatar drawable resource id, a name, the comment text and a time
 * string, all set through the constructor.
 */
package com.syvetor.drama.model;

public class InnerBuyCommentBean {
    public int headResId;
    public String name;
    public String comment;
    public String time;

    public InnerBuyCommentBean(int headResId, String name, String comment, String time) {
        this.headResId = headResId;
        this.name = name;
        this.comment = comment;
        this.time = time;
    }
}
