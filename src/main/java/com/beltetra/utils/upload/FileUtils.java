package com.beltetra.utils.upload;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils {

    /**
     * Saves the picture as a JPEG in the pictures folder and tells the media scanner; without a
     * picture nothing is saved.
     */
    public static void savePic(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is not checked. It returns false when the folder already exists,
        // and a real failure shows up as the stream's exception below.
        dir.mkdirs();
        // The name is the current time in milliseconds, so two saves in the same millisecond write
        // to the same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            // A write that throws returns here, so no scan is requested for it.
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
