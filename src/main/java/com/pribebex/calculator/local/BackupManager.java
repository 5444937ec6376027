/*
 * Copies image lists into the local database so they can be shown offline. Each public method
 * first asks the hosting activity for write permission, so the context passed in must be a
 * BaseActivity. When permission is granted, a background thread downloads each item's image
 * synchronously, saves it under a fixed folder and replaces the item's remote address with the
 * saved file's path. The edited list is then handed to DatabaseHelper, which replaces the stored
 * rows for that list.
 */
package com.pribebex.calculator.local;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pribebex.calculator.base.BaseActivity;
import com.pribebex.calculator.entity.BranchBean;
import com.pribebex.calculator.entity.HonourBean;
import com.pribebex.calculator.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 数据备份
 *
 * 配图下载后保存到本地文件，数据库中记录本地路径。
 */

public class BackupManager {
    /**
     * 配图保存路径
     */
    private static final String PATH = "/示例/image/";

    /**
     * Backup Branch Data
     *
     * @param id      分类ID
     * @param data    分类ID下的列表
     */
    public static void backup(final Context context, final String id, final List<BranchBean.Data> data) {
        ((BaseActivity) context).checkWritePermission(new BaseActivity.IPermissionCallBack() {
            // When permission is refused nothing happens: no images are saved and the database
            // keeps its earlier rows.
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    // The work runs off the main thread because loadImageSync and the file write
                    // block until they finish.
                    new Thread(new Runnable() {//子线程更新
                        @Override
                        public void run() {
                            // A null list gives zero passes, and the database call then returns at
                            // once on its own null check.
                            int length = (data == null) ? 0 : data.size();
                            String fileName;
                            for (int i = 0; i < length; i++) {
                                BranchBean.Data datum = data.get(i);
                                String thumb = datum.getThumb();
                                // An item without an image is left out: the database skips it.
                                if (thumb == null) continue;
                                fileName = thumb.substring(thumb.lastIndexOf("/") + 1);
                                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                                // With no dot in the name, index becomes 0 and the whole name is
                                // compared, so it stays JPEG unless the name is exactly "png".
                                int index = fileName.lastIndexOf(".") + 1;
                                // Only all-lowercase or all-capital "png" switches to PNG; "Png"
                                // and every other extension is saved as JPEG.
                                if (TextUtils.equals(fileName.substring(index), "png") || TextUtils.equals(fileName.substring(index), "PNG")) {
                                    format = Bitmap.CompressFormat.PNG;
                                }
                                String absolutePath = Utils.saveBitmap(ImageLoader.getInstance().loadImageSync(datum.getThumb()), PATH, fileName, format);
                                datum.setThumb(absolutePath);//替换为本地保存的路径
                            }
                            // Runs once after every image is handled, so the stored rows carry
                            // local paths instead of remote addresses.
                            DatabaseHelper.getInstance(context).backup(id, data);
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * Backup Honour Data
     *
     * @param data    荣誉列表
     */
    public static void backupHonour(final Context context, final List<HonourBean.Data> data) {
        ((BaseActivity) context).checkWritePermission(new BaseActivity.IPermissionCallBack() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    new Thread(new Runnable() {//子线程更新
                        @Override
                        public void run() {
                            int length = (data == null) ? 0 : data.size();
                            String fileName;
                            for (int i = 0; i < length; i++) {
                                HonourBean.Data datum = data.get(i);
                                String image = datum.getImage();
                                if (image == null) continue;
                                // Same file-name rule as the branch backup: the text after the
                                // last slash.
                                fileName = image.substring(image.lastIndexOf("/") + 1);
                                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                                int index = fileName.lastIndexOf(".") + 1;
                                if (TextUtils.equals(fileName.substring(index), "png") || TextUtils.equals(fileName.substring(index), "PNG")) {
                                    format = Bitmap.CompressFormat.PNG;
                                }
                                String absolutePath = Utils.saveBitmap(ImageLoader.getInstance().loadImageSync(datum.getImage()), PATH, fileName, format);
                                datum.setImage(absolutePath);//替换为本地保存的路径
                            }
                            // A null id makes DatabaseHelper clear the whole honour table before
                            // inserting, instead of one category.
                            DatabaseHelper.getInstance(context).backup(null, data);
                        }
                    }).start();
                }
            }
        });
    }
}
