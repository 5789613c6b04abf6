package app.gift.relay;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Gift relay data; the annotation names give the serialized field keys.
 */
public class GiftRelay {
    @b(name = "relay_num")
    public int relayNum;
    @b(name = "relay_level")
    public int relayLevel;
    @b(name = "groupid")
    public String groupId;
    @b(name = "momoid")
    public String momoId;
    @b(name = "picture_url")
    public String pictureUrl;
    @b(name = "giftid")
    public String giftId;

    /**
     * Prints every field for logging; null strings show as 'null'.
     */
    @Override
    public String toString() {
        return "IMGiftRelay{" +
                "relayNum=" + relayNum +
                ", relayLevel=" + relayLevel +
                ", groupId='" + groupId + '\'' +
                ", momoId='" + momoId + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", giftId='" + giftId + '\'' +
                '}';
    }
}
