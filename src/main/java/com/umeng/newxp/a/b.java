/*
 * Static lookups that each pass one fixed resource name, all prefixed umeng_xp_, to method c of
 * the object from com.umeng.common.c.a(context) and return its int result.
 */
package com.umeng.newxp.a;

import android.content.Context;

public class b {

	/**
	 * loading
	 */
	public static int a(Context context) {
		// Nothing is cached here, so each call repeats the lookup with the context it is given.
		return com.umeng.common.c.a(context).c("umeng_xp_loading");
	}

	/**
	 * 占位符
	 */
	public static int b(Context context) {
		return com.umeng.common.c.a(context).c("umeng_xp_zhanwei");
	}

	public static int c(Context context) {
		return com.umeng.common.c.a(context).c("umeng_xp_standalone_bg");
	}

	public static int d(Context context) {
		return com.umeng.common.c.a(context).c("umeng_xp_handler_rc");
	}

	/**
	 * 文字按钮状态选择器 - 浏览
	 */
	public static int e(Context context) {
		return com.umeng.common.c.a(context).c("umeng_xp_ad_action_browse_selector");
	}

	/**
	 * 文字按钮状态选择器 - 下载
	 */

	public static int f(Context context) {
		return com.umeng.common.c.a(context).c("umeng_xp_ad_action_download_selector");
	}

	/**
	 * 文字按钮状态选择器 - 打开
	 */

	public static int g(Context context) {
		return com.umeng.common.c.a(context).c("umeng_xp_ad_action_open_selector");
	}

	/**
	 * 文字按钮状态选择器 - 拨打电话
	 */
	public static int h(Context context) {
		return com.umeng.common.c.a(context).c("umeng_xp_ad_action_phone_selector");
	}
}
