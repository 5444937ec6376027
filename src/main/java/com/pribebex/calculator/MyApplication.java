/*
 * Sets up the app's shared HTTP and image-loading libraries when the process starts. onCreate
 * calls super first, then initHttp configures the NoHttp client, then initImageLoader configures
 * the ImageLoader singleton. Both libraries are global, so this setup has to finish before any
 * screen sends a request or loads an image. Running it in Application.onCreate does that, because
 * that method runs before any activity is created.
 */
package com.pribebex.calculator;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;

import com.lhxs.calc.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initHttp();
        initImageLoader();
    }
    // 初始化网络请求
    private void initHttp() {
        // Both timeouts are in milliseconds, so 30 * 1000 is 30 seconds. The cache and cookie
        // stores are database-backed, so cached responses and cookies outlive the process.
        // retry(3) lets a failed request be sent again.
        InitializationConfig config = InitializationConfig.newBuilder(this)
                .connectionTimeout(30 * 1000)
                .readTimeout(30 * 1000)
                .cacheStore(
                        new DBCacheStore(this).setEnable(true)
                )
                .cookieStore(
                        new DBCookieStore(this).setEnable(true)
                )
                .retry(3)
                .build();
        NoHttp.initialize(config);
    }
    // 初始化图片加载器
    private void initImageLoader() {
        // Every display call that passes no options of its own uses these defaults. An empty URI
        // shows the launcher icon. RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888.
        // IN_SAMPLE_INT decodes images scaled down by an integer factor.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(new ColorDrawable(0xcccccc))
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .showImageOnFail(new ColorDrawable(0xcccccc))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        // The memory cache gets one eighth of the heap limit. For example, a 256 MB limit gives a
        // 32 MB cache.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(options)
                .memoryCacheSize((int) (Runtime.getRuntime().maxMemory() / 8))
                .build();
        ImageLoader.getInstance().init(configuration);
    }
}
