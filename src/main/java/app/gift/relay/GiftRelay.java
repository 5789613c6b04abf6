/*
 * Data holder for a gift relay record. fastjson maps each field to its snake_case or lowercase
 * JSON key, and toString prints all six fields under the label IMGiftRelay.
 */
package app.gift.relay;

import com.alibaba.fastjson.annotation.JSONField;

public class GiftRelay {
    /**
     * Parsing matches the JSONField names, not the Java field names, against the keys in the JSON.
     */
    @JSONField(name = "relay_num")
    public int relayNum;
    @JSONField(name = "relay_level")
    public int relayLevel;
    @JSONField(name = "groupid")
    public String groupId;
    @JSONField(name = "momoid")
    public String momoId;
    @JSONField(name = "picture_url")
    public String pictureUrl;
    @JSONField(name = "giftid")
    public String giftId;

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
