/*
 * Downloads an image at full original size with Glide and saves it as a JPEG in Pictures/hyundai.
 * It then asks the media scanner to index the file and reports the result through
 * ImageDownLoadCallBack. run blocks until the download ends, so it is meant to run off the main
 * thread.
 */
package com.valtanex.hyundai.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description: 文件下載至本地
 */
public class DownloadImage implements Runnable {

    private String url;
    private Context context;
    private ImageDownLoadCallBack callBack;
    /**
     * Set by saveImageToGallery and checked in run's finally to decide between success and
     * failure.
     */
    private File currentFile;

    public DownloadImage(Context context, String url, ImageDownLoadCallBack callBack) {

        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // submit().get() blocks this thread until Glide delivers the bitmap or throws.
            bitmap = Glide.with(context).asBitmap().load(url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            if (bitmap != null) {
                // The file name is the last "/" segment, e.g. "a/b/photo.png" gives "photo.png";
                // split drops trailing empty strings, so "a/b/" gives "b".
                String[] splitUrl = url.split("/");
                saveImageToGallery(context, splitUrl[splitUrl.length - 1], bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Success needs both a decoded bitmap and a file on disk; otherwise onDownLoadFailed
            // is called.
            if (bitmap != null && currentFile.exists()) {
                callBack.onDownLoadSuccess(bitmap);
            } else {
                callBack.onDownLoadFailed();
            }
        }
    }


    /**
     * 保存文件到指定路径
     */
    public void saveImageToGallery(Context context, String fileName, Bitmap bmp) {
        // 首先保存图片
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        File file = new File(appDir, "hyundai");
        if (!file.exists()) {
            file.mkdirs();
        }

        currentFile = new File(file, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            // Always JPEG at quality 100, whatever extension the file name has.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));
    }

    public interface ImageDownLoadCallBack {
        void onDownLoadSuccess(Bitmap bitmap);

        void onDownLoadFailed();
    }
}
