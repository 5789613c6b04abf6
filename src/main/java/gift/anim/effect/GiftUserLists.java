/*
 * Bundles a gift effect with a list of avatar strings and a list of name strings; the constructor
 * and setters store the given list references as they are, so later changes to those lists show
 * through this object.
 */
package gift.anim.effect;

import com.pelrotia.moremo.biz.gift.anim.bean.GiftEffect;

import java.util.List;

public class GiftUserLists {
    public GiftEffect giftEffect;
    public List<String> avatarList;
    public List<String> nameList;

    public GiftUserLists(GiftEffect giftEffect, List<String> avatarList, List<String> nameList) {
        this.giftEffect = giftEffect;
        this.avatarList = avatarList;
        this.nameList = nameList;
    }

    public List<String> getAvatarList() {
        return avatarList;
    }

    public GiftEffect getGiftEffect() {
        return giftEffect;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public void setAvatarList(List<String> avatarList) {
        this.avatarList = avatarList;
    }

    public void setGiftEffect(GiftEffect giftEffect) {
        this.giftEffect = giftEffect;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }
}
