/*
 * Static lookups that each pass a fixed umeng_xp_ name to method f of the object from
 * com.umeng.common.c.a(context) and return its int.
 */
package com.umeng.newxp.a;

import android.content.Context;

public class e {
    
    public static int a(Context context){
        // Class b in this package sends its names through method c, while every accessor here uses
        // method f.
        return com.umeng.common.c.a(context).f("umeng_xp_action_open");
    }
    
    public static int b(Context context){
        return com.umeng.common.c.a(context).f("umeng_xp_action_browse");
    }
    
    public static int c(Context context){
        return com.umeng.common.c.a(context).f("umeng_xp_action_download");
    }
    
    public static int d(Context context){
        return com.umeng.common.c.a(context).f("umeng_xp_action_callphone");
    }
    
    public static int e(Context context){
        return com.umeng.common.c.a(context).f("umeng_xp_back_to_top");
    }
    
    public static int f(Context context){
        return com.umeng.common.c.a(context).f("umeng_xp_more");
    }
    
    public static int g(Context context){
        return com.umeng.common.c.a(context).f("umeng_xp_network_break_alert");
    }
}
