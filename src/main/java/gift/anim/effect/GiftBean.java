/*
 * Carries what one gift animation shows: sender and receiver details, the gift id and image, an
 * effect, a description and a repeat count, set through chained setters that return the same
 * instance. The repeat count and optional combo level info feed updateComboLevels, which both
 * setRepeatTimes and setComboLevelInfo rerun, so either may be called last. The derived comboLevel
 * then picks the gift url, effect, drawable slot, number animation resource and number text color,
 * each falling back to the base value when no level material applies. matchContinuousPlay decides
 * whether two beans belong to the same running combo.
 */
package gift.anim.effect;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.anim.bean.GiftAnimComboLevelInfo;
import com.pelrotia.moremo.biz.gift.anim.bean.GiftEffect;

import java.util.Map;

public class GiftBean {
    public int animType;//动画类型
    /**
     * Derived by updateComboLevels as 1, 2 or 3 when a non-zero repeat count and level info are
     * present; otherwise it keeps what setComboLevel or the default 0 left, and the getters treat
     * any value other than 2 or 3 like level 1.
     */
    public int comboLevel;
    public int avatarUrlType;
    public boolean receiverInfoShownByForce;
    public boolean canPlayPlateAnim;
    /**
     * True only when the repeat count equals that level's threshold exactly, so the number
     * animation can mark the moment the level is reached.
     */
    public boolean comboLevel2Threshold;
    public boolean comboLevel3Threshold;
    public int repeatTimes;

    public boolean groupGift;
    public Map<Integer, Object> floatingBackgroundSetting;
    public Map<Integer, Object> floatingAnimSetting;
    public CharSequence desc;
    public String extraInfo;
    public GiftAnimComboLevelInfo comboLevelInfo;
    public String title;
    public String momoId;
    public String avatarUrl;
    public Drawable avatar;
    public String senderName;
    public String receiverName;
    public String receiverAvatarUrl;
    public String giftId;
    public String giftUrl;
    public String repeatId;
    /**
     * One drawable slot per combo level: index 1 for level 2, index 2 for level 3, and index 0 for
     * level 1 and any other value.
     */
    public Drawable[] giftDrawables = new Drawable[3];
    public GiftEffect effect;

    /**
     * Plate animation is allowed by default; apart from giftDrawables, every other field starts at
     * its Java default of 0, false or null.
     */
    public GiftBean() {
        canPlayPlateAnim = true;
    }

    /**
     * Both beans must be non-null and carry a repeatId, and momoId, giftId and repeatId must all
     * match; TextUtils.equals counts two null ids as equal, so beans with no momoId but the same
     * gift and repeat ids still match.
     */
    public static boolean matchContinuousPlay(GiftBean giftBean1, GiftBean giftBean2) {
        if (giftBean1 == null || giftBean2 == null) {
            return false;
        }

        return giftBean1.getRepeatId() != null
                && giftBean2.getRepeatId() != null
                && TextUtils.equals(giftBean1.momoId, giftBean2.momoId)
                && TextUtils.equals(giftBean1.giftId, giftBean2.giftId)
                && TextUtils.equals(giftBean1.repeatId, giftBean2.repeatId);

    }

    // Derives the combo level and threshold flags from the repeat count
    public final void updateComboLevels() {
        // A repeat count of 0 leaves comboLevel and both threshold flags untouched, as does a
        // missing comboLevelInfo.
        if (repeatTimes != 0) {

            if (comboLevelInfo != null) {
                // Start at level 1 and let each configured threshold raise it; level 3 is tested
                // after level 2, so it wins when both are reached. With thresholds 10 and 30: a
                // count of 15 gives level 2 and no flag, 10 gives level 2 with the level 2 flag
                // true, and 30 gives level 3 with only the level 3 flag true.
                comboLevel = 1;
                GiftAnimComboLevelInfo.ComboLevelMaterial comboLevel2Material = comboLevelInfo.getComboLevel2Material();
                GiftAnimComboLevelInfo.ComboLevelMaterial comboLevel3Material = comboLevelInfo.getComboLevel3Material();
                if (comboLevel2Material != null) {
                    int comboLevel2Threshold = comboLevel2Material.getLevelThreshold();
                    this.comboLevel2Threshold = repeatTimes == comboLevel2Threshold;
                    if (repeatTimes >= comboLevel2Threshold) {
                        comboLevel = 2;
                    }
                }
                // Each threshold flag is rewritten only when its material exists; without that
                // material the flag keeps its previous value.
                if (comboLevel3Material != null) {
                    int comboLevel3Threshold = comboLevel3Material.getLevelThreshold();
                    this.comboLevel3Threshold = repeatTimes == comboLevel3Threshold;
                    if (repeatTimes >= comboLevel3Threshold) {
                        comboLevel = 3;
                    }
                }
            }
        }
    }

    public int getAnimType() {
        return animType;
    }

    public Drawable getAvatar() {
        return avatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getAvatarUrlType() {
        return avatarUrlType;
    }

    public int getComboLevel() {
        return comboLevel;
    }

    public GiftAnimComboLevelInfo getComboLevelInfo() {
        return comboLevelInfo;
    }

    public CharSequence getDesc() {
        return desc;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public Map<Integer, Object> getFloatingAnimSetting() {
        return floatingAnimSetting;
    }

    public Map<Integer, Object> getFloatingBackgroundSetting() {
        return floatingBackgroundSetting;
    }

    /**
     * Reads the slot for the current comboLevel, so a drawable stored under another level is not
     * returned after the level changes, and the slot may be null.
     */
    public Drawable getGiftDrawable() {
        switch (comboLevel) {
            case 2:
                return giftDrawables[1];
            case 3:
                return giftDrawables[2];
        }
        return giftDrawables[0];
    }

    /**
     * At level 2 or 3, the level material's effect replaces the base effect when comboLevelInfo,
     * the material and its effect are all present; in every other case the effect set by
     * setGiftEffect is returned.
     */
    public GiftEffect getGiftEffect() {
        switch (comboLevel) {
            case 2: {
                return comboLevelInfo != null && comboLevelInfo.getComboLevel2Material() != null && comboLevelInfo.getComboLevel2Material().getGiftEffect() != null ? comboLevelInfo.getComboLevel2Material().getGiftEffect() : effect;
            }
            case 3: {
                return comboLevelInfo != null && comboLevelInfo.getComboLevel3Material() != null && comboLevelInfo.getComboLevel3Material().getGiftEffect() != null ? comboLevelInfo.getComboLevel3Material().getGiftEffect() : effect;
            }
        }
        return effect;
    }

    public String getGiftId() {
        return giftId;
    }

    /**
     * Same fallback as getGiftEffect, except that a level image counts only when it is non-empty,
     * so an empty string falls back to giftUrl.
     */
    public String getGiftUrl() {
        switch (comboLevel) {
            case 2: {
                return comboLevelInfo != null && comboLevelInfo.getComboLevel2Material() != null && !TextUtils.isEmpty(comboLevelInfo.getComboLevel2Material().getImg()) ? comboLevelInfo.getComboLevel2Material().getImg() : giftUrl;
            }
            case 3: {
                return comboLevelInfo != null && comboLevelInfo.getComboLevel3Material() != null && !TextUtils.isEmpty(comboLevelInfo.getComboLevel3Material().getImg()) ? comboLevelInfo.getComboLevel3Material().getImg() : giftUrl;
            }
        }
        return giftUrl;
    }

    public String getMomoId() {
        return momoId;
    }

    /**
     * The exact-threshold animations take precedence over the plain level ones, with the level 2
     * flag checked first. At exactly the level 3 threshold the level 3 threshold animation is
     * returned; one count more returns the plain level 3 animation.
     */
    public int getNumAnimDrawableResource() {
        if (comboLevel2Threshold) {
            return R.drawable.animation_gift_num_level2_threshold;
        }
        if (comboLevel3Threshold) {
            return R.drawable.animation_gift_num_level3_threshold;
        }
        switch (comboLevel) {
            case 2:
                return R.drawable.animation_gift_num_level2;
            case 3:
                return R.drawable.animation_gift_num_level3;
        }
        return R.drawable.animation_gift_num_level1;
    }

    @ColorInt
    public int getNumTextColor() {
        // Levels 2 and 3 each get a fixed RGB color; any other level, including 0, draws the
        // number in white.
        switch (comboLevel) {
            case 2:
                return Color.rgb(0, 255, 253);
            case 3:
                return Color.rgb(243, 255, 0);
        }
        return Color.WHITE;
    }

    public String getReceiverAvatarUrl() {
        return receiverAvatarUrl;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getRepeatId() {
        return repeatId;
    }

    public int getRepeatTimes() {
        return repeatTimes;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCanPlayPlateAnim() {
        return canPlayPlateAnim;
    }

    public boolean isComboLevel2Threshold() {
        return comboLevel2Threshold;
    }

    public boolean isComboLevel3Threshold() {
        return comboLevel3Threshold;
    }

    public boolean isGroupGift() {
        return groupGift;
    }

    public boolean isReceiverInfoShownByForce() {
        return receiverInfoShownByForce;
    }

    public GiftBean setAnimType(int animType) {
        this.animType = animType;
        return this;
    }

    public GiftBean setAvatar(Drawable avatar) {
        this.avatar = avatar;
        return this;
    }

    public GiftBean setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public GiftBean setAvatarUrlType(int avatarUrlType) {
        this.avatarUrlType = avatarUrlType;
        return this;
    }

    public GiftBean setCanPlayPlateAnim(boolean canPlayPlateAnim) {
        this.canPlayPlateAnim = canPlayPlateAnim;
        return this;
    }

    /**
     * Sets the level directly and leaves the threshold flags alone; a later setRepeatTimes or
     * setComboLevelInfo recomputes it whenever the count is non-zero and level info is present.
     */
    public GiftBean setComboLevel(int comboLevel) {
        this.comboLevel = comboLevel;
        return this;
    }

    /**
     * Recomputes right away, so the level reflects whatever repeatTimes already holds.
     */
    public GiftBean setComboLevelInfo(GiftAnimComboLevelInfo comboLevelInfo) {
        this.comboLevelInfo = comboLevelInfo;
        updateComboLevels();
        return this;
    }

    public GiftBean setDesc(CharSequence desc) {
        this.desc = desc;
        return this;
    }

    public GiftBean setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public GiftBean setFloatingAnimSetting(Map<Integer, Object> floatingAnimSetting) {
        this.floatingAnimSetting = floatingAnimSetting;
        return this;
    }

    public GiftBean setFloatingBackgroundSetting(Map<Integer, Object> floatingBackgroundSetting) {
        this.floatingBackgroundSetting = floatingBackgroundSetting;
        return this;
    }

    /**
     * Writes into the slot of the current comboLevel, so set the repeat count and level info
     * first, or the drawable lands in the level 1 slot. Unlike the other setters it returns
     * nothing and cannot be chained.
     */
    public void setGiftDrawable(Drawable giftDrawable) {
        switch (comboLevel) {
            case 2:
                this.giftDrawables[1] = giftDrawable;
                return;
            case 3:
                this.giftDrawables[2] = giftDrawable;
                return;
        }
        this.giftDrawables[0] = giftDrawable;
    }

    public GiftBean setGiftEffect(GiftEffect effect) {
        this.effect = effect;
        return this;
    }

    public GiftBean setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public GiftBean setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
        return this;
    }

    public GiftBean setGroupGift(boolean groupGift) {
        this.groupGift = groupGift;
        return this;
    }

    public GiftBean setMomoId(String momoId) {
        this.momoId = momoId;
        return this;
    }

    public GiftBean setReceiverAvatarUrl(String receiverAvatarUrl) {
        this.receiverAvatarUrl = receiverAvatarUrl;
        return this;
    }

    public GiftBean setReceiverInfoShownByForce(boolean receiverInfoShownByForce) {
        this.receiverInfoShownByForce = receiverInfoShownByForce;
        return this;
    }

    public GiftBean setReceiverName(String receiverName) {
        this.receiverName = receiverName;
        return this;
    }

    public GiftBean setRepeatId(String repeatId) {
        this.repeatId = repeatId;
        return this;
    }

    /**
     * Recomputes the combo level immediately; GiftBeanQueue.pollGiftBean relies on this to refresh
     * the level each time it assigns the next count.
     */
    public GiftBean setRepeatTimes(int repeatTimes) {
        this.repeatTimes = repeatTimes;
        updateComboLevels();
        return this;
    }

    public GiftBean setSenderName(String senderName) {
        this.senderName = senderName;
        return this;
    }

    public GiftBean setTitle(String title) {
        this.title = title;
        return this;
    }
}
