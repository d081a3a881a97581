/*
 * Holds one saved sticker: its emojiId, url, msg string and type. Beside these sits isShowDelete,
 * a flag that changes only through setShowDelete.
 */
package com.rallerel.oa.imlib.bean.collection;

/**
 * 收藏的表情
 */
public class EmotionCollection {
    private String emojiId;
    private String url;
    private String msg;
    private int type;
    /**
     * Read with isShowDelete() and set with setShowDelete(boolean); like any new boolean field, it
     * is false until set.
     */
    private boolean isShowDelete;

    public String getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(String emojiId) {
        this.emojiId = emojiId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void setShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
    }

}
