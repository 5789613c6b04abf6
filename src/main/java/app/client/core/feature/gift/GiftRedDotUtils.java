/*
 * Tracks gift-panel red-dot notices as a list of integer flags kept in the current user's KVStore
 * as one string, each entry written as ",n,". Each known category id maps to one bit in
 * panelFlagMap, and a stored number matches a category when that bit is set. updateLocalNotifyList
 * adds a flag and drops matching CacheManager v3 entries. isNeedNotifyPanel checks for a match,
 * and clearPanelNotify removes matching entries. A category missing from the map yields -1, and
 * every query on it returns false.
 */
package app.client.core.feature.gift;

import com.galravan.mdlog.MDLog;

import app.session.AppSession;

import java.util.HashMap;
import java.util.Map;

// 获取 礼物面板flag 和 清空 礼物面板红点提示改动的类

public class GiftRedDotUtils {

    /**
     * Values are distinct single bits (1, 2, 4), so several categories can be combined in one flag
     * and each tested with AND.
     */
    public static final Map<Integer, Integer> panelFlagMap = new HashMap<>();

    static {
        panelFlagMap.put(11301, 1);
        panelFlagMap.put(11305, 2);
        panelFlagMap.put(11316, 4);
    }

    // 返回礼物面板的id
    public static int getPanelFlag(int categoryId) {
        // -1 cannot collide with a real flag because all mapped values are positive.
        int FALSE_FLAG = -1;
        if (panelFlagMap.containsKey(categoryId)) {
            Integer flag = panelFlagMap.get(categoryId);
            if (flag != null) {
                return flag;
            }
        }
        MDLog.e("GiftPanelNotifyUtil", "未定义礼物面板 mapping");
        return FALSE_FLAG;
    }

    public static boolean clearPanelNotify(int categoryId) {
        int flag = getPanelFlag(categoryId);
        int FALSE_FLAG = -1;
        if (flag == FALSE_FLAG) {
            return false;
        }
        boolean isNotify = false;
        // The stored string must be non-null, since split is called on it directly.
        String giftPanelRedDotList = AppSession.getCurrentUserKVStore().getString("key_gift_panel_red_dot_notify_list");
        StringBuilder newGiftPanelRedDotList = new StringBuilder();
        // Example: ",3,,4," splits into "", "3", "", "4"; the empty pieces are skipped below.
        String[] giftPanelRedDotStringArray = giftPanelRedDotList.split(",");
        for (String s : giftPanelRedDotStringArray) {
            if ("".equals(s)) {
                continue;
            }
            if (s.contains(",")) {
                continue;
            }
            // A piece that is not a decimal integer makes parseInt throw NumberFormatException.
            int giftPanelNum = Integer.parseInt(s);
            int oldValue = giftPanelNum;
            int value;
            // 与运算离开发新的来源
            if ((giftPanelNum & flag) != flag) {
                value = oldValue;
                newGiftPanelRedDotList.append("," + value + ",");
            } else {
                value = oldValue;
                isNotify = true;
            }
        }
        // 重新保存
        AppSession.getCurrentUserKVStore().put("key_gift_panel_red_dot_notify_list", newGiftPanelRedDotList.toString());
        return isNotify;
    }

    public static boolean isMsgContainsCategory(int notifyFlag, int categoryId) {
        int flag = getPanelFlag(categoryId);
        int FALSE_FLAG = -1;
        if (flag == FALSE_FLAG) {
            return false;
        }
        // Example: notifyFlag 6 with the category mapped to 4 gives 6 & 4 = 4, so true.
        return (notifyFlag & flag) == flag;
    }

    public static boolean isNeedNotifyPanel(int categoryId) {
        int flag = getPanelFlag(categoryId);
        int FALSE_FLAG = -1;
        if (flag == FALSE_FLAG) {
            return false;
        }
        boolean isNotify = false;
        String giftPanelRedDotList =
                AppSession.getCurrentUserKVStore().getString("key_gift_panel_red_dot_notify_list");
        String[] giftPanelRedDotStringArray = giftPanelRedDotList.split(",");
        for (String s : giftPanelRedDotStringArray) {
            if ("".equals(s)) {
                continue;
            }
            if (s.contains(",")) {
                continue;
            }
            int giftPanelNum = Integer.parseInt(s);
            // 与运算离开发新的来源
            if ((giftPanelNum & flag) == flag) { // 只要有一个存在就提示
                isNotify = true;
                break;
            }
        }
        return isNotify;
    }

    public static void updateLocalNotifyList(int newMsgFlag) {
        String giftPanelRedDotList = AppSession.getCurrentUserKVStore().getString("key_gift_panel_red_dot_notify_list");
        // Wrapping the flag in commas makes the check match whole entries: ",1," is not found
        // inside ",11,". A repeated flag changes nothing and clears no cache.
        if (!giftPanelRedDotList.contains("," + newMsgFlag + ",")) {
            giftPanelRedDotList = giftPanelRedDotList + "," + newMsgFlag + ",";
            AppSession.getCurrentUserKVStore().put("key_gift_panel_red_dot_notify_list", giftPanelRedDotList);
            //有新的消息来, 所有对应的veap数据需要清除
            for (Map.Entry<Integer, Integer> item : panelFlagMap.entrySet()) {
                int type = item.getValue();
                // Example: newMsgFlag 3 clears the v3 cache for the categories mapped to 1 and 2
                // but not the one mapped to 4.
                if ((type & newMsgFlag) == type) {
                    CacheManager.getInstance().clearV3Cache(String.valueOf(item.getKey()));
                }
            }
        }
    }
}
