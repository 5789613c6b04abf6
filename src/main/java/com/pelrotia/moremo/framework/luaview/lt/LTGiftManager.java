/*
 * Exposes gift category data to Lua. getCategory reads a SimpleGift from LocalCache directly,
 * while loadCategory asks LocalCache to load it and passes the result to a Lua callback. Both
 * convert through transGiftCategory into a table holding the category and, when gifts exist, a
 * "gifts" array of per-gift tables.
 */
package com.pelrotia.moremo.framework.luaview.lt;

import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.pelrotia.moremo.biz.gift.bean.BaseGift;
import com.pelrotia.moremo.biz.gift.bean.SimpleGift;

import app.session.util.CollectionUtils;
import app.client.core.feature.gift.LocalCache;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaFunction;
import com.talvetra.mls.vm.LuaTable;
import com.talvetra.mls.vm.LuaValue;

/**
 * Description: LTGiftManager  礼物获取接口
 */
@LuaClass(isStatic = true)
public class LTGiftManager {

    @LuaBridge
    public static LuaTable getCategory(Globals globals, String category) {
        // If the cache has no entry for the category, the returned table is null.
        SimpleGift simpleGift = LocalCache.getInstance().getGift(category);
        return transGiftCategory(globals, simpleGift);
    }

    @LuaBridge
    public static void loadCategory(Globals globals, String category, LuaFunction callback){
        // With no callback, no load is started.
        if(callback == null) return;
        LocalCache.getInstance().loadGiftInfo(category, (gift) -> {
            callback.invoke(LuaValue.varargsOf(transGiftCategory(globals, gift)));
        });
    }

    /**
     * A null SimpleGift gives null. An empty gift list gives a table with only "category" and no
     * "gifts" key. Three gifts fill keys 1, 2 and 3 of "gifts".
     */
    public static LuaTable transGiftCategory(Globals globals, SimpleGift simpleGift) {
        LuaTable table = null;
        if(simpleGift != null){
            table = LuaTable.create(globals);
            table.set("category", simpleGift.getCategory());
            if(!CollectionUtils.isEmpty(simpleGift.getGifts())){
                LuaTable gifts = LuaTable.create(globals);
                for(int i = 0; i < simpleGift.getGifts().size(); ++i){
                    // Each element is read as BaseGift; any other element type throws
                    // ClassCastException.
                    BaseGift gift = simpleGift.getGifts().get(i);

                    LuaTable giftItem = LuaTable.create(globals);
                    giftItem.set("name", gift.getName());
                    giftItem.set("img", gift.getImg());
                    giftItem.set("id", gift.getId());
                    giftItem.set("desc", gift.getDesc());
                    giftItem.set("present", gift.getPresent());
                    giftItem.set("price", gift.getPrice());
                    giftItem.set("pricelabel", gift.getPricelabel());
                    // The "label" subtable is set only when the gift has a label.
                    if(gift.getLabel() != null){
                        LuaTable label = LuaTable.create(globals);
                        label.set("text", gift.getLabel().getText());
                        label.set("color", gift.getLabel().getColor());
                        giftItem.set("label", label);
                    }

                    giftItem.set("gotoUrl", gift.getGotoUrl());
                    giftItem.set("vision", gift.getVision());
                    // The Lua key is "specType", filled from getSpectType.
                    giftItem.set("specType", gift.getSpectType());
                    giftItem.set("showAnim", gift.isShowAnim());
                    giftItem.set("notSale", gift.getNotSale());
                    gifts.set(i + 1, giftItem);
                }
                table.set("gifts", gifts);
            }
        }
        return table;
    }

}
