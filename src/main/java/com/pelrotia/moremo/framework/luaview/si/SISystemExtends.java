/*
 * Adds app-specific queries to the SISystem Lua bridge: version numbers from AppSession, an image
 * URL built from an id string, Android dimension lookup, the notification switch from the home
 * config and a random UUID.
 */
package com.pelrotia.moremo.framework.luaview.si;

import android.content.res.Resources;

import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.mls.fun.lt.SISystem;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;
import com.pelrotia.moremo.utils.ImageLoaderHelper;

import app.session.AppSession;
import app.session.util.CollectionUtils;
import app.util3.StringUtils;
import app.home.config.HomeConfigManager;

import java.util.UUID;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaValue;

@LuaClass
public class SISystemExtends extends SISystem {
    public SISystemExtends(Globals source, LuaValue[] values) {
        super(source, values);
    }

    @LuaBridge
    public static String getURLWithGUID(String imgIDStr, int width){
        if (StringUtils.isNotEmpty(imgIDStr)){
            try {
                return ImageLoaderHelper.generateRealManUrlByString(width==1, imgIDStr);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    @Override
    @LuaBridge
    public int AppVersion() {
        return AppSession.getInnerVersionCode();
    }

    @LuaBridge
    public String AppVersionString() {
        return AppSession.getVersionName();
    }

    @LuaBridge
    public String StoreVersion() {
        return "";
    }


    /**
     * Returns -1 when context is null and -2 when no such dimen exists. Only the "android" package is
     * searched, not app resources.
     */
    @LuaBridge
    public float getDimenFor(String dimenName) {
        if (this.context == null){
            return -1;
        }
        Resources resources =  this.context.getResources();

        // The value from getDimension is in pixels, scaled by the current display metrics.
        int dimenId = resources.getIdentifier(dimenName, "dimen", "android");
        if (dimenId > 0) {
            return resources.getDimension(dimenId);
        } else {
            return -2;
        }
    }

    /**
     * 通知中心的开关状态
     */
    @LuaBridge
    public boolean getSystemNotificationStatus() {
        // The first switch entry with id 1 decides: status 1 gives true and any other status gives
        // false. Without a config, with an empty list or with no entry of id 1, the result is
        // true.
        if (HomeConfigManager.getInstance().getAppConfig() != null){
            if (!CollectionUtils.isEmpty(HomeConfigManager.getInstance().getAppConfig().switchStatus)){
                for (SwitchSettingEntity item : HomeConfigManager.getInstance().getAppConfig().switchStatus){
                    if (item.getId()==1){
                        if (item.getStatus() == 1){
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    @LuaBridge
    public String getUUID() {
        return UUID.randomUUID().toString();
    }

}
