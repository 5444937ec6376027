/*
 * Holds constants used across the app: server addresses, a build flag and float ratios that the
 * list adapters can multiply by an item's width to get its image height.
 */
package com.pribebex.calculator;

public class MyGlobal {
    // 服务器地址Base
    private static final String BASE_URL = "http://www.vendor.example/";
    // true为内部版本
    public static final boolean IS_INTERNAL_VERSION = false;
    // 图片比例
    public static final float SCALE_BRANCH = 25f / 28f;
    /**
     * This is about 0.628. The f suffixes make it float division, since 113 / 180 in ints would be
     * 0.
     */
    public static final float SCALE_HONOUR = 113f / 180f;
    public static final float SCALE_HONOUR_CHILD = 0.6657895F;

    // 服务器地址
    public static final String URL = BASE_URL + "index.php";
    // 关于
    public static final String URL_ABOUT = BASE_URL + "About/info/l/cn/app/1.html";
    // 说明
    public static final String URL_EXPLAIN = "file:///android_asset/user_deal.htm";
}
