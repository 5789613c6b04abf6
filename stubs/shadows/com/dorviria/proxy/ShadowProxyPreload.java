/*
 * Stand-in for the video preload proxy's native libraries (libmproxy with curl, ssl, ffmpeg), which are not here: a
 * Robolectric shadow of ProxyPreload, registered for every run in robolectric.properties, that loads none of them. Its
 * native calls do nothing and return nothing, so no video is cached ahead; a play URL is handed back as it is, so the
 * player reads its sources itself.
 */
package com.dorviria.proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ProxyPreload.class)
public class ShadowProxyPreload {

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected String nativeProxySwitchPlayURL(String videoURL, String key, String sessionID, String cookie, String userAgent) {
        return videoURL;
    }
}
