package com.pelrotia.moremo.framework.luaview.constants;

import vendor.base.lua.bridge.ConstantDef;
import vendor.base.lua.bridge.ConstantHolder;

/**
 * Image type codes exposed to Lua as constants.
 */
@ConstantHolder
public interface ImageTypes {

    /**
     * 普通图片
     */
    @ConstantDef
    int OTHER = 0;

    /**
     * 头像
     */
    @ConstantDef
    int AVATAR = 1;
}
