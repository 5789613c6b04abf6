/*
 * Static holder for an Android Context; sContext stays null until init runs.
 */
package com.dorviria.proxy;

import android.content.Context;

public class ProxyContextHolder
{
    public static Context sContext = null;
    
    public static void init(Context context)
    {
        sContext = context;
    }

}
