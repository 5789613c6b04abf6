/*
 * Holds one message's fields in final public fields: identity and parties, type and status, text,
 * media and file details, location, custom arguments and data, and mention info. The constructor
 * stores each argument as given, without checks. Every getter returns its field directly, and
 * toString prints all fields. Object fields are never checked, so any of them may be null, and
 * getters then return null.
 */
package com.galravan.photon.im.core.gen;

/**
 * 消息体结构
 */
public final class MessageCross {
    /**
     * 唯一id
     */
    public final String xId;
    /**
     * 聊天对象id
     */
    public final String xChatWith;
    /**
     * 发送方
     */
    public final String xFrom;
    /**
     * 接收方
     */
    public final String xTo;
    /**
     * 消息时间戳
     */
    public final long xTime;
    /**
     * 消息类型
     */
    public final MessageTypeCross xMessageType;
    /**
     * 发送状态
     */
    public final MessageStatusCross xStatus;
    /**
     * 会话类型
     */
    public final ChatTypeCross xChatType;
    /**
     * 消息正文
     */
    public final String xContent;
    /**
     * 消息内容摘要
     */
    public final String xSnippetContent;
    /**
     * 系统通知会话消息文字
     */
    public final String xNotic;
    /**
     * 媒体时长
     */
    public final long xMediaTime;
    /**
     * 多媒体图片/视频的宽长比
     */
    public final double xWhRatio;
    /**
     * 文件url
     */
    public final String xFileurl;
    /**
     * 缩略图url
     */
    public final String xThumbUrl;
    /**
     * 本地文件路径
     */
    public final String xLocalFile;
    /**
     * 文件大小
     */
    public final long xFileSize;
    /**
     * 文件哈希算法
     */
    public final FileHashAlgCross xFileHashAlg;
    /**
     * 文件哈希内容
     */
    public final String xFileHash;
    /**
     * 本地媒体是否已经播放
     */
    public final boolean xLocalMediaPlayed;
    /**
     * 消息扩展信息
     */
    public final String xExtra;
    public final boolean xRemainHistory;
    /**
     * 坐标系统
     */
    public final CoordSystemCross xCoordSystem;
    /**
     * 地址
     */
    public final String xAddress;
    /**
     * 详细地址
     */
    public final String xDetailedAddress;
    /**
     * 经度
     */
    public final double xLng;
    /**
     * 纬度
     */
    public final double xLat;
    /**
     * int值自定义参数1
     */
    public final int xCustomArg1;
    /**
     * int值自定义参数2
     */
    public final int xCustomArg2;
    /**
     * 自定义扩展数据
     */
    public final byte[] xCustomData;
    /**
     * 自定义扩展数据长度
     */
    public final long xCustomDataSize;
    /**
     * 是否不需要保存消息
     */
    public final boolean xUnSavemsg;
    /**
     * 是否有@人
     */
    public final AtTypeCross xAtInfo;

    /**
     * Takes 33 parameters in field declaration order. Many are Strings, two are doubles (xLng,
     * xLat) and two are ints, so arguments passed in the wrong order still compile. For example,
     * passing latitude before longitude silently swaps the coordinates.
     */
    public MessageCross(
            String xId,
            String xChatWith,
            String xFrom,
            String xTo,
            long xTime,
            MessageTypeCross xMessageType,
            MessageStatusCross xStatus,
            ChatTypeCross xChatType,
            String xContent,
            String xSnippetContent,
            String xNotic,
            long xMediaTime,
            double xWhRatio,
            String xFileurl,
            String xThumbUrl,
            String xLocalFile,
            long xFileSize,
            FileHashAlgCross xFileHashAlg,
            String xFileHash,
            boolean xLocalMediaPlayed,
            String xExtra,
            boolean xRemainHistory,
            CoordSystemCross xCoordSystem,
            String xAddress,
            String xDetailedAddress,
            double xLng,
            double xLat,
            int xCustomArg1,
            int xCustomArg2,
            byte[] xCustomData,
            long xCustomDataSize,
            boolean xUnSavemsg,
            AtTypeCross xAtInfo) {
        this.xId = xId;
        this.xChatWith = xChatWith;
        this.xFrom = xFrom;
        this.xTo = xTo;
        this.xTime = xTime;
        this.xMessageType = xMessageType;
        this.xStatus = xStatus;
        this.xChatType = xChatType;
        this.xContent = xContent;
        this.xSnippetContent = xSnippetContent;
        this.xNotic = xNotic;
        this.xMediaTime = xMediaTime;
        this.xWhRatio = xWhRatio;
        this.xFileurl = xFileurl;
        this.xThumbUrl = xThumbUrl;
        this.xLocalFile = xLocalFile;
        this.xFileSize = xFileSize;
        this.xFileHashAlg = xFileHashAlg;
        this.xFileHash = xFileHash;
        this.xLocalMediaPlayed = xLocalMediaPlayed;
        this.xExtra = xExtra;
        this.xRemainHistory = xRemainHistory;
        this.xCoordSystem = xCoordSystem;
        this.xAddress = xAddress;
        this.xDetailedAddress = xDetailedAddress;
        // Longitude comes before latitude in both the parameter list and the fields.
        this.xLng = xLng;
        this.xLat = xLat;
        this.xCustomArg1 = xCustomArg1;
        this.xCustomArg2 = xCustomArg2;
        // The array reference is kept as passed. Changes the caller makes to that array later show
        // up in this message.
        this.xCustomData = xCustomData;
        // Not derived from xCustomData, so it need not equal xCustomData.length.
        this.xCustomDataSize = xCustomDataSize;
        this.xUnSavemsg = xUnSavemsg;
        this.xAtInfo = xAtInfo;
    }

    /**
     * Getters follow alphabetically, one per field, 33 in all. Because the fields are public, a
     * getter and a direct field read return the same value.
     */
    public final String getAddress() {
        return xAddress;
    }

    public final AtTypeCross getAtInfo() {
        return xAtInfo;
    }

    public final ChatTypeCross getChatType() {
        return xChatType;
    }

    public final String getChatWith() {
        return xChatWith;
    }

    public final String getContent() {
        return xContent;
    }

    public final CoordSystemCross getCoordSystem() {
        return xCoordSystem;
    }

    public final int getCustomArg1() {
        return xCustomArg1;
    }

    public final int getCustomArg2() {
        return xCustomArg2;
    }

    /**
     * Returns the stored array itself. A caller writing into it changes this message's data for
     * every holder.
     */
    public final byte[] getCustomData() {
        return xCustomData;
    }

    /**
     * Reports the size as stored, which can differ from getCustomData().length.
     */
    public final long getCustomDataSize() {
        return xCustomDataSize;
    }

    public final String getDetailedAddress() {
        return xDetailedAddress;
    }

    public final String getExtra() {
        return xExtra;
    }

    public final String getFileHash() {
        return xFileHash;
    }

    public final FileHashAlgCross getFileHashAlg() {
        return xFileHashAlg;
    }

    public final long getFileSize() {
        return xFileSize;
    }

    public final String getFileurl() {
        return xFileurl;
    }

    public final String getFrom() {
        return xFrom;
    }

    public final String getId() {
        return xId;
    }

    /**
     * Read together with getCoordSystem, which says which coordinate system getLng and getLat are
     * in.
     */
    public final double getLat() {
        return xLat;
    }

    public final double getLng() {
        return xLng;
    }

    public final String getLocalFile() {
        return xLocalFile;
    }

    public final boolean getLocalMediaPlayed() {
        return xLocalMediaPlayed;
    }

    public final long getMediaTime() {
        return xMediaTime;
    }

    public final MessageTypeCross getMessageType() {
        return xMessageType;
    }

    public final String getNotic() {
        return xNotic;
    }

    public final boolean getRemainHistory() {
        return xRemainHistory;
    }

    public final String getSnippetContent() {
        return xSnippetContent;
    }

    public final MessageStatusCross getStatus() {
        return xStatus;
    }

    public final String getThumbUrl() {
        return xThumbUrl;
    }

    public final long getTime() {
        return xTime;
    }

    public final String getTo() {
        return xTo;
    }

    public final boolean getUnSavemsg() {
        return xUnSavemsg;
    }

    public final double getWhRatio() {
        return xWhRatio;
    }

    @Override
    public String toString() {
        // Prints all 33 fields in declaration order. Null fields print as "null". xCustomData
        // prints as the array's type and identity hash, not its bytes, because string
        // concatenation uses the array's Object.toString.
        return "MessageCross{" +
                "xId=" + xId +
                ",xChatWith=" + xChatWith +
                ",xFrom=" + xFrom +
                ",xTo=" + xTo +
                ",xTime=" + xTime +
                ",xMessageType=" + xMessageType +
                ",xStatus=" + xStatus +
                ",xChatType=" + xChatType +
                ",xContent=" + xContent +
                ",xSnippetContent=" + xSnippetContent +
                ",xNotic=" + xNotic +
                ",xMediaTime=" + xMediaTime +
                ",xWhRatio=" + xWhRatio +
                ",xFileurl=" + xFileurl +
                ",xThumbUrl=" + xThumbUrl +
                ",xLocalFile=" + xLocalFile +
                ",xFileSize=" + xFileSize +
                ",xFileHashAlg=" + xFileHashAlg +
                ",xFileHash=" + xFileHash +
                ",xLocalMediaPlayed=" + xLocalMediaPlayed +
                ",xExtra=" + xExtra +
                ",xRemainHistory=" + xRemainHistory +
                ",xCoordSystem=" + xCoordSystem +
                ",xAddress=" + xAddress +
                ",xDetailedAddress=" + xDetailedAddress +
                ",xLng=" + xLng +
                ",xLat=" + xLat +
                ",xCustomArg1=" + xCustomArg1 +
                ",xCustomArg2=" + xCustomArg2 +
                ",xCustomData=" + xCustomData +
                ",xCustomDataSize=" + xCustomDataSize +
                ",xUnSavemsg=" + xUnSavemsg +
                ",xAtInfo=" + xAtInfo +
        "}";
    }
}
