/*
 * Starts the app through the Tinker loader, which then hands each lifecycle call to
 * MoreMoApplicationLike.
 */
package com.pelrotia.moremo;

import com.tencent.tinker.loader.app.TinkerApplication;

public class MoreMoApplication extends TinkerApplication {
    public MoreMoApplication() {
        super(15,
                "com.pelrotia.moremo.MoreMoApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }

}
