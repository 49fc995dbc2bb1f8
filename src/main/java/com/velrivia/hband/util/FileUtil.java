/*
 * Reads and writes files under an "hband" folder on external storage. The save methods write raw
 * bytes, JPEG-compressed bitmaps or text lines. They return the full path of the written file, or
 * an empty string if any step throws, and the shorter overloads pass an empty folder so the
 * default folder is used. The text saves append rather than overwrite. readToBuffer and readFile
 * load a text file back line by line. saveBitmap stores timestamped JPEGs in the picture folder
 * made by initPath, and addImageUrl lists the .jpg files found there.
 */
package com.velrivia.hband.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.connected.camera.CompareString;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileUtil {

    private static final String FILE_PATH = "hband";
    private static final String TAG = "FileUtil";
    /**
     * Root folder under external storage, ending with a separator; initPath builds the picture
     * folder from it.
     */
    public static final String PATH = Environment.getExternalStorageDirectory()
            .getPath() + File.separator + FILE_PATH + File.separator;


    /**
     * Bitmap overload that saves into the default hband folder via the empty filePath.
     */
    public static String saveFile(Context c, String fileName, Bitmap bitmap) {
        return saveFile(c, "", fileName, bitmap);
    }

    public static String saveFileTxt(Context c, String fileName, ArrayList<String> str) {
        return saveFileTxt(c, "", fileName, str);
    }

    public static String saveFileTxt(Context c, String fileName, String str) {
        return saveFileTxt(c, "", fileName, str);
    }

    public static String saveFile(Context c, String filePath, String fileName, Bitmap bitmap) {
        byte[] bytes = bitmapToBytes(bitmap);
        return saveFile(c, filePath, fileName, bytes);
    }

    /**
     * Compresses at full JPEG quality (100) into memory; the returned array is what gets written
     * to disk.
     */
    public static byte[] bitmapToBytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Overwrites any existing file of the same name, since the stream is opened without append.
     * imgSuffix is empty, so fileName is used exactly as given, extension included.
     */
    public static String saveFile(Context c, String filePath, String fileName, byte[] bytes) {
        FileOutputStream fos = null;
        String fileFullName = "";
        String imgSuffix = "";
        try {
            // A null or blank folder falls back to the hband folder on external storage.
            if (filePath == null || filePath.trim().length() == 0) {
                filePath = Environment.getExternalStorageDirectory() + File.separator
                        + FILE_PATH + File.separator;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            File f = new File(filePath, fileName + imgSuffix);
            fileFullName = f.getPath();
            fos = new FileOutputStream(new File(filePath, fileName + imgSuffix));

            fos.write(bytes);
        } catch (Exception e) {
            // Any failure, including a missing folder or a write error, is reported only through
            // the empty return value; the exception is not rethrown.
            fileFullName = "";
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // A failed close also turns the result into an empty string, even after the
                    // bytes were written.
                    fileFullName = "";
                }
            }
        }
        return fileFullName;
    }

    public static String saveFileTxt(Context c, String filePath, String fileName, String str) {
        FileOutputStream fos = null;
        String fileFullName = "";
        String imgSuffix = "";
        try {
            if (filePath == null || filePath.trim().length() == 0) {
                filePath = Environment.getExternalStorageDirectory() + File.separator
                        + FILE_PATH + File.separator;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            File f = new File(filePath, fileName + imgSuffix);
            fileFullName = f.getPath();
            // Opened in append mode, so repeated calls add lines to the same file. Each call
            // writes str followed by a newline.
            fos = new FileOutputStream(new File(filePath, fileName + imgSuffix), true);

            fos.write(str.getBytes());
            fos.write("\n".getBytes());
        } catch (Exception e) {
            fileFullName = "";
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    fileFullName = "";
                }
            }
        }
        return fileFullName;
    }

    /**
     * Same append behaviour as the single-string version, but each list element becomes its own
     * line. An empty list leaves the file created and unchanged.
     */
    public static String saveFileTxt(Context c, String filePath, String fileName, ArrayList<String> str) {
        FileOutputStream fos = null;
        String fileFullName = "";
        String imgSuffix = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String dateUploadFormat = simpleDateFormat.format(new Date());
        try {
            if (filePath == null || filePath.trim().length() == 0) {
                // Unlike the other saves, the default folder here adds a subfolder named for
                // today's date in yyyyMMdd form, so each day's lines go to a separate folder.
                filePath = Environment.getExternalStorageDirectory() + File.separator
                        + FILE_PATH + File.separator + dateUploadFormat + File.separator;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            File f = new File(filePath, fileName + imgSuffix);
            fileFullName = f.getPath();
            fos = new FileOutputStream(new File(filePath, fileName + imgSuffix), true);

            for (int i = 0; i < str.size(); i++) {
                fos.write(str.get(i).getBytes());
                fos.write("\n".getBytes());
            }
        } catch (Exception e) {
            fileFullName = "";
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    fileFullName = "";
                }
            }
        }
        return fileFullName;
    }

    /**
     * Returns an empty buffer when the file does not exist. Lines are read with the platform
     * default charset.
     */
    public static StringBuffer readToBuffer(String path) throws IOException {

        StringBuffer strBuffer = new StringBuffer();

        File pFile = new File(path);
        if (pFile.exists()) {
            InputStream is = new FileInputStream(path);
            BufferedReader bReader = new BufferedReader(
                    new InputStreamReader(is));
            String line;
            line = bReader.readLine();
            while (line != null) {
                // A "\n" follows every line, so the result always ends in a newline when the file
                // has content, and "\r\n" endings come back as "\n".
                strBuffer.append(line).append("\n");
                line = bReader.readLine();
            }
            bReader.close();
            is.close();
        }
        return strBuffer;
    }

    public static String readFile(String path) throws IOException {
        StringBuffer strBuffer = new StringBuffer();
        strBuffer = readToBuffer(path);

        return strBuffer.toString();
    }

    /**
     * Builds the picture folder path under PATH and creates the folder with its parents if needed.
     * The path is returned even if creation fails.
     */
    public static String initPath() {
        String DST_FOLDER_NAME = "picture";
        String storagePath = "";
        if (storagePath.equals("")) {
            storagePath = PATH + File.separator + DST_FOLDER_NAME;
            File f = new File(storagePath);
            if (!f.exists()) {
                // mkdirs also makes the hband folder when it does not exist yet.
                f.mkdirs();
            }
        }
        return storagePath;
    }

    //保存图片到手机
    public static void saveBitmap(Context context, Bitmap b) {
        String path = initPath();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                .format(new Date());
        String jpegName = path + File.separator + "IMG_" + timeStamp + ".jpg";
        Log.i(TAG, "saveBitmap:jpegName = " + jpegName);

        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(jpegName);
            BufferedOutputStream bos = new BufferedOutputStream(fout);
            b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            Logger.t(TAG).i(TAG, "saveBitmap" + "成功");
        } catch (IOException e) {
            Logger.t(TAG).i(TAG, "saveBitmap:" + "失败");
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Asks the media scanner to index the new file so it shows up in gallery apps. The
        // broadcast is sent after the try block whatever its outcome.
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .parse("file://" + jpegName)));
    }

    /**
     * Collects the absolute paths of .jpg files in the picture folder, sorted with CompareString.
     * A missing folder or a failed listing gives an empty list.
     */
    public static List<String> addImageUrl() {
        List<String> imgUrlList = new ArrayList<String>();
        String storagePath = initPath();
        File imageFile = new File(storagePath);
        if (imageFile.exists() && imageFile.isDirectory()) {
            File[] fileList = imageFile.listFiles();
            if (fileList == null) {
                return imgUrlList;
            }
            for (File f : fileList) {
                String fileName = f.getName();
                // The suffix is the text after the last dot. A name with no dot gives lastIndexOf
                // -1, so the whole name is used as the suffix.
                String prefix = fileName.substring(fileName.lastIndexOf(".") + 1);
                Logger.t(TAG).i("prefix=" + prefix);
                if (prefix.equalsIgnoreCase("jpg")) {
                    Logger.t(TAG).i("file absbslate:" + f.getAbsolutePath());
                    imgUrlList.add(f.getAbsolutePath());
                }
            }
        }
        if (imgUrlList != null && !imgUrlList.isEmpty()) {
            Collections.sort(imgUrlList, new CompareString());
        }
        return imgUrlList;
    }
}
