package com.talvetra.mls.fun.ud.anim;

import com.talvetra.mls.annotation.ConstantDef;
import com.talvetra.mls.annotation.ConstantHolder;

/**
 * Integer constants exported to Lua for animation values.
 */
@TypeDef
public interface ValueType {

    @ValueConst
    int NONE = 0;

    /**
     * MAX_VALUE is used so this marker cannot clash with ordinary small values.
     */
    @ValueConst
    int CURRENT = Integer.MAX_VALUE;
}
