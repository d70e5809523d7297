package com.vellaZa.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Reads pictures from files, no larger than they are shown. */
public class BitmapLoader {

    /** The picture in the file at path, scaled down by halves while it is twice the size asked or more. */
    public static Bitmap loadBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
