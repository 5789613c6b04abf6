/*
 * Integer constants for image kinds: 0 for ordinary images and 1 for avatars.
 */
package com.pelrotia.moremo.framework.luaview.constants;

import com.talvetra.mls.annotation.ConstantDef;
import com.talvetra.mls.annotation.ConstantHolder;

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
