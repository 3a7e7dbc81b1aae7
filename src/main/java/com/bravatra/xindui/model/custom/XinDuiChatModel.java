/*
 * One chat-list row: peer token, nickname, avatar, last message text, its time and read state. It
 * is filled through setters and read through the public fields.
 */
package com.bravatra.xindui.model.custom;

/**
 * 心友聊天列表的一行: 对方 public_token, 昵称, 头像, 最后一条消息, 时间和是否已读
 */
public class XinDuiChatModel {
    public String publicToken;
    public String nickName;
    public String avatarUrl;
    public String message;
    /**
     * Timestamp of the last message as TIMMessage.timestamp() gives it.
     */
    public long time;
    public boolean isRead;

    public void setPublicToken(String publicToken) {
        this.publicToken = publicToken;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setRead(boolean read) {
        // The setter for the field isRead is named setRead.
        isRead = read;
    }
}
