/*
 * Declares two annotated int constants: NONE as zero and CURRENT as Integer.MAX_VALUE.
 */
package com.talvetra.mls.fun.ud.anim;

import com.talvetra.mls.annotation.ConstantDef;
import com.talvetra.mls.annotation.ConstantHolder;

@ConstantHolder
public interface ValueType {

    @ConstantDef
    int NONE = 0;

    @ConstantDef
    int CURRENT = Integer.MAX_VALUE;
}
