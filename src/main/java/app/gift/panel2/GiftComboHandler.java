/*
 * Decides after each gift-send response whether a combo (repeat-send) streak goes on or resets,
 * and tells one listener. It keeps the last gift id and package flag between calls, so switching
 * to another gift clears the old streak before the new one is reported. Until
 * setOnGiftComboListener is called, every result is dropped.
 */
package app.gift.panel2;

import android.text.TextUtils;

import com.pelrotia.moremo.biz.gift.bean.CommonSendGiftResult;

import gift.model.GiftItem;

import java.util.Map;

public class GiftComboHandler {

    public ComboListener listener;
    public String  lastGiftId;
    public int    lastIsPackage; // 0 - 普通， 1 - 礼物包

    /**
     * 礼物按钮接口返回结果进行处理 是否执行 显示连击效果的监听
     */
    public void onGiftSendResult(CommonSendGiftResult result, GiftItem giftItem, Map<String, Object> reqBody) {
        if (result == null || giftItem == null || listener == null) {
            return;
        }
        int repeatTimes = result.getRepeatTimes();
        // A zero or negative repeat count ends the streak.
        if (repeatTimes <= 0) {
            listener.onClearCombo();
            return;
        }
        if (giftItem.getIsPackage() == 1) {//礼物包
            if (result.getPackageRemain() == 0){
                listener.onClearCombo();
                return;
            }
        }

        // lastGiftId is null only before the first combo, so a first send never clears on the id
        // check. lastIsPackage starts at 0, so a first package gift (flag 1) still clears.
        if ((lastGiftId != null && !TextUtils.equals(lastGiftId, giftItem.getId())) ||
            lastIsPackage != giftItem.getIsPackage()) {// 非第一次送礼物，切换礼物了
            listener.onClearCombo();
        }
        lastGiftId = giftItem.getId();
        lastIsPackage = giftItem.getIsPackage();
        listener.onGiftComboListener(result, giftItem, reqBody);

    }

    public void setOnGiftComboListener(ComboListener listener) {
        this.listener = listener;
    }

    public interface ComboListener {
        void onGiftComboListener(CommonSendGiftResult result, GiftItem giftItem, Map<String, Object> reqBody);

        void onClearCombo();
    }
}
