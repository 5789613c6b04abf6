/*
 * Turns plain values into an outgoing Photon IM message. The nested Builder collects the values,
 * build copies them into an ItemChatMessageData that has no setters, and get makes a new
 * PhotonIMMessage from it. In that message the body type follows messageType: text, audio or
 * image. The content type, which falls back to messageType, is written into the message's extra
 * map.
 */
package com.pelrotia.moremo.biz.chat.entity;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.galravan.photon.im.messagebody.PhotonIMTextBody;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ItemChatMessageData implements Serializable {

    private static final long serialVersionUID = 3501932583635632970L;
    /**
     * Used only when messageType is 2, as the text body content.
     */
    private String content;
    private int chatType;
    private int messageType;
    private int contentType;
    private String from;
    private String to;
    private String chatWith;
    private int status;
    /**
     * Used only for audio bodies, where it becomes audioTime.
     */
    private long mediaTime;
    private String messageId;
    /**
     * Used as the audio url, and for images as the local file, thumbnail and full url at once.
     */
    private String fileUrl;
    /**
     * Copied only into audio bodies.
     */
    private String localFile;
    /**
     * Copied only into image bodies; it stays 0 when the builder never set it.
     */
    private double whRatio;

    /**
     * Each setter returns the same builder for chaining, and any value never set keeps its Java
     * default of null or 0.
     */
    public static class Builder implements Serializable {
        private String messageId;
        private String content;
        private int chatType;
        private int messageType;
        private int contentType;
        private String from;
        private String to;
        private String chatWith;
        private String localFile;
        private int status;
        private long mediaTime;
        private String imgThumbUrl;
        private String fileUrl;
        private double whRatio;
        private int coin;

        public Builder() {
        }

        /**
         * Each call makes a new object from the builder's current values, so one builder can
         * produce several messages.
         */
        public ItemChatMessageData build() {
            return new ItemChatMessageData(this);
        }

        public Builder chatType(int chatType) {
            this.chatType = chatType;
            return this;
        }

        public Builder chatWith(String chatWith) {
            this.chatWith = chatWith;
            return this;
        }

        public Builder coin(int coin) {
            this.coin = coin;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder fileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
            return this;
        }

        public Builder from(String from) {
            this.from = from;
            return this;
        }

        public Builder localFile(String localFile) {
            this.localFile = localFile;
            return this;
        }

        public Builder mediaTime(long mediaTime) {
            this.mediaTime = mediaTime;
            return this;
        }

        /**
         * A value of 0 or below makes getContentType fall back to messageType.
         */
        public Builder messageContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder messageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder messageType(int messageType) {
            this.messageType = messageType;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder thumbUrl(String imgThumbUrl) {
            this.imgThumbUrl = imgThumbUrl;
            return this;
        }

        public Builder to(String to) {
            this.to = to;
            return this;
        }

        public Builder whRatio(double whRatio) {
            this.whRatio = whRatio;
            return this;
        }
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private ItemChatMessageData(Builder builder) {
        this.messageId = builder.messageId;
        this.content = builder.content;
        this.chatType = builder.chatType;
        this.messageType = builder.messageType;
        this.contentType = builder.contentType;
        this.from = builder.from;
        this.to = builder.to;
        this.chatWith = builder.chatWith;
        this.localFile = builder.localFile;
        this.status = builder.status;
        this.mediaTime = builder.mediaTime;
        this.fileUrl = builder.fileUrl;
        this.whRatio = builder.whRatio;
    }

    /**
     * Creates a new PhotonIMMessage on each call and stamps time with the current clock, so two
     * calls on the same data give different times.
     */
    public PhotonIMMessage get() {
        PhotonIMMessage message = new PhotonIMMessage();
        message.id = getMessageId();
        message.from = getFrom();
        message.to = getTo();
        message.messageType = getMessageType();
        message.chatType = getChatType();
        message.chatWith = getChatWith();
        message.status = getStatus();
        message.time = System.currentTimeMillis();

        //扩展字段，用于业务类型区分
        Map<String, String> map = new HashMap<>(1);
        // Stores the content type as a decimal string. For example, contentType 0 with messageType
        // 3 stores "3".
        map.put("extra_key_msg_type", String.valueOf(getContentType()));
        message.extra = map;
        // 2: text, 4: audio, 3: image
        if (getMessageType() == 2) {
            message.body = getTextBody(getContent());
        } else if (getMessageType() == 4) {
            // The audio body gets the local file, the remote url and the duration.
            message.body = getAudioBody(getLocalFile(), getFileUrl(), getMediaTime());
        } else if (getMessageType() == 3) {
            message.body = getImageBody(getFileUrl(), getWhRatio());
        }
        // Any other messageType, such as 1, gets no body from this method, so the message carries
        // only its header fields and the extra map.
        return message;
    }

    /**
     * filePath lands in url and mediaTime in audioTime on a new audio body.
     */
    private PhotonIMAudioBody getAudioBody(final String localFile, final String filePath, final long mediaTime) {
        PhotonIMAudioBody body = new PhotonIMAudioBody();
        body.localFile = localFile;
        body.audioTime = mediaTime;
        body.url = filePath;
        return body;
    }

    /**
     * The single path fills localFile, thumbUrl and url alike, and whRatio is passed through
     * unchanged.
     */
    private PhotonIMImageBody getImageBody(final String filePath, double whRatio) {
        PhotonIMImageBody body = new PhotonIMImageBody();
        body.localFile = filePath;
        body.thumbUrl = filePath;
        body.url = filePath;
        body.whRatio = whRatio;
        return body;
    }

    /**
     * 获取text
     */
    private PhotonIMTextBody getTextBody(final String content) {
        PhotonIMTextBody body = new PhotonIMTextBody();
        body.content = content;
        return body;
    }

    public int getChatType() {
        return this.chatType;
    }

    public String getChatWith() {
        return this.chatWith;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * A positive contentType wins; otherwise messageType is returned. For example, contentType 0
     * with messageType 2 gives 2, while contentType 5 gives 5.
     */
    public int getContentType() {//消息内容类型
        return contentType > 0 ? contentType : getMessageType();
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public String getFrom() {
        return this.from;
    }

    public String getLocalFile() {
        return this.localFile;
    }

    public long getMediaTime() {
        return this.mediaTime;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTo() {
        return this.to;
    }

    public double getWhRatio() {
        return this.whRatio;
    }
}
