/*
 * Static settings for the media and ad code: app title, description, entry activity class name, a
 * fetch timeout, the app id, one position id per ad type and a banner loop flag. None are final,
 * so code may change them at runtime.
 */
package org.garlebex.vms.media;

public class Constants {
	// 软件标题
	public static String APP_TITLE = "高中校园模拟器";
	// 软件描述信息
	public static String APP_DESC = "高中校园模拟器";
	// 软件的入口Activity
	public static String MAIN_ACTIVITY = "org.garlebex.player.PlayerMainActivity";

	// 广告拉取超时时间
	public static int FETCH_TIMEOUT = 5000;

	public static String APP_ID = "YOUR_APP_ID";

	// ---- 广告位占位id
	// 开屏广告
	public static String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";

	// Banner广告
	public static String BANNER_POSITION_ID = "YOUR_BANNER_POSITION_ID";
	// 插屏广告
	public static String INTERSTITIAL_POSITION_ID = "YOUR_INTERSTITIAL_POSITION_ID";

	// 原生广告
	public static String NATIVE_POSITION_ID = "YOUR_NATIVE_POSITION_ID";

	// 视频广告
	public static String VIDEO_POSITION_ID = "YOUR_VIDEO_POSITION_ID";

	// ---- 广告位占位id结束

	public static boolean IS_BANNER_LOOP = false;
}
