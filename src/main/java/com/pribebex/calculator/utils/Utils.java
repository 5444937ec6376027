/*
 * Static helpers for the screens: a connectivity check that decides between online and offline
 * data, the screen size, hiding the soft keyboard and writing a bitmap to a file.
 */
package com.pribebex.calculator.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that counts as not
        // connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Width and height of the screen in pixels.
     */
    public static int[] getScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Index 0 holds the width and index 1 the height.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Writes the bitmap to external storage + dir + fileName; returns the file's absolute path, or
     * null when there is no bitmap or it can't be written.
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String fileName, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        // Creates any missing parent folders. Its result is not checked, so a folder that already
        // exists is fine, and a failure shows up when the stream opens.
        folder.mkdirs();
        File file = new File(folder, fileName);
        // try-with-resources closes the stream on every path, including the early null return.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Passes quality 100; compress returns false when the bitmap can't be encoded in that
            // format.
            if (!bitmap.compress(format, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
