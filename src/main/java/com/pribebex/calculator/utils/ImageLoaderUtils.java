/*
 * Shows an image in an ImageView with Universal Image Loader and picks the source from the string.
 * http and https URLs load from the network, and any other non-empty string is treated as a local
 * file path. A null or empty string does nothing.
 */
package com.pribebex.calculator.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.pribebex.calculator.MyImageLoaderListener;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderUtils {
    public static void display(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            // The prefix check is case-sensitive, so only lowercase schemes take the network
            // branch.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                displayFromUrl(view, url);
            } else {
                displayFromFile(view, url);
            }
        }
    }

    public static void displayFromUrl(ImageView view, String url) {
        ImageLoader.getInstance().displayImage(url, view, new MyImageLoaderListener());
    }

    public static void displayFromFile(ImageView view, String filePath) {
        ImageLoader.getInstance().displayImage("file:///" + filePath, view, new MyImageLoaderListener());
    }
}
