// Stand-in for the CompressHelper library (not served): scales an image to fit a maximum size and saves it compressed.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressHelper {

    private float maxWidth = 720;
    private float maxHeight = 960;
    private int quality = 80;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private String destinationDirectoryPath;
    private String fileName;

    private CompressHelper(Context context) {
        destinationDirectoryPath = context.getCacheDir().getPath();
    }

    /**
     * Decodes the file, scales it down to fit maxWidth x maxHeight (keeping its shape), and writes
     * it as destinationDirectoryPath/fileName plus the format's extension. If the file cannot be
     * decoded or written, the source file is returned unchanged.
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return file;
        }
        float scale = Math.min(1f, Math.min(maxWidth / width, maxHeight / height));
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));
        // Decode at the largest power-of-two reduction that still leaves at least the target size.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= targetWidth
                && height / (options.inSampleSize * 2) >= targetHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(file.getPath(), options);
        if (decoded == null) {
            return file;
        }
        // No EXIF orientation is read, so a rotated photo is saved as stored, unlike the library,
        // which turns it upright.
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, true);

        String name = fileName;
        if (name == null) {
            name = file.getName();
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(0, dot);
            }
        }
        File dir = new File(destinationDirectoryPath);
        dir.mkdirs();
        File out = new File(dir, name + extension(compressFormat));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(compressFormat, quality, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        } finally {
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
        }
        return out;
    }

    private static String extension(Bitmap.CompressFormat format) {
        if (format == Bitmap.CompressFormat.PNG) {
            return ".png";
        }
        if (format == Bitmap.CompressFormat.JPEG) {
            return ".jpg";
        }
        return ".webp";
    }

    public static class Builder {

        private final CompressHelper mHelper;

        public Builder(Context context) {
            mHelper = new CompressHelper(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            mHelper.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            mHelper.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            mHelper.quality = quality;
            return this;
        }

        public Builder setFileName(String fileName) {
            mHelper.fileName = fileName;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            mHelper.compressFormat = compressFormat;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            mHelper.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public CompressHelper build() {
            return mHelper;
        }
    }
}
