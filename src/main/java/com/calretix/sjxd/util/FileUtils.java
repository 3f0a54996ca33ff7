package com.calretix.sjxd.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Files: deleting caches, saving pictures to the gallery, fetching a picture.
 */
public class FileUtils {

    /**
     * Deletes the folder with everything in it (or a single file).
     */
    public static boolean deleteFolder(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child);
            }
        }
        return file.delete();
    }

    /**
     * Saves the bitmap as a JPEG in the folder dirName of the external storage and asks the media
     * scanner to add it to the gallery. False when there is no bitmap or the file cannot be
     * written.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String dirName) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        dir.mkdirs();
        // named by the time; pictures saved within the same millisecond take the next free name
        long name = System.currentTimeMillis();
        while (new File(dir, name + ".jpg").exists()) name++;
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    /**
     * Downloads and decodes a picture; blocks, so call it off the main thread. Null on failure.
     */
    public static Bitmap getBitmap(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
