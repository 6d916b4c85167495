/*
 * Produces a device identifier and stores it in deviceInfo.txt inside a "lastfun" folder on shared
 * external storage, so later calls read the same value back. On Android 10 (Q) and above the
 * folder sits under the public Documents directory and is accessed through ContentResolver
 * streams; on older versions it sits at the root of external storage and is accessed with
 * FileReader and FileWriter. A newly created identifier is the ANDROID_ID followed by the current
 * time in milliseconds. When storage is not mounted, or the file yields an empty string, the plain
 * ANDROID_ID is returned instead.
 */
package com.cs.master.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class DeviceId {

    /**
     * Cache shared by getAndroidId and getDeviceId; whichever method fills it first, with the
     * system ANDROID_ID or a random UUID, decides what both methods return from then on.
     */
    private static String androidId;

    public static String getNewDeviceId(Context context) {
        // The ANDROID_ID is fetched first so that it remains the result when storage is
        // unavailable or a read or write below throws.
        String oldDeviceId = getAndroidId(context);
        Log.v("=======oldDeviceId",oldDeviceId);
        // 1. 检查外部存储是否可用
        if (!isExternalStorageWritable()) {
            return oldDeviceId;
        }
        // 获取外部存储目录
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                File externalStorageFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                File folder = new File(externalStorageFile.getAbsolutePath(), "lastfun");
                if (!folder.exists()) {
                    folder.mkdirs(); // 创建目录
                }

                File deviceIdFile = new File(folder.getAbsolutePath(), "deviceInfo.txt");
                // An existing file is always reused. For example, an ANDROID_ID of "a1b2" written
                // at millisecond 1234 is read back as "a1b21234".
                if (deviceIdFile.exists()) {
                    oldDeviceId = readDeviceIdFromUri(context, deviceIdFile);
                    Log.v("=======ReadDeviceId",oldDeviceId);
                } else {
                    // 文件不存在时，创建并写入新的设备ID
                    oldDeviceId = createDeviceIdFile(context, deviceIdFile);
                    Log.v("=======saveDeviceId",oldDeviceId);
                }
            } catch (Exception e) {
                Log.v("=======error",e.getMessage());
            }
        } else {
            String path = Environment.getExternalStorageDirectory() + "/lastfun/";
            File appDir = new File(path);
            if (!appDir.exists()) { // 如果目录不存在则创建
                appDir.mkdirs();
            }
            File file = new File(appDir, "deviceInfo.txt");
            try {
                if (file.exists()) {
                    oldDeviceId = readDeviceIdFromFile(file.getAbsolutePath());
                    Log.v("=======ReadDeviceId",oldDeviceId);
                } else {
                    oldDeviceId = createAndSaveDeviceId(context, file.getAbsolutePath());
                    Log.v("=======saveDeviceId",oldDeviceId);
                }
            } catch (IOException e) {
                Log.v("=======error",e.getMessage());
            }
        }
        // Empty file contents, or a read that failed and returned "", fall back to the ANDROID_ID.
        // The file is not rewritten, so an empty file keeps producing this fallback.
        if (oldDeviceId.isEmpty()) {
            oldDeviceId = getAndroidId(context);
        }
        return oldDeviceId;
    }
    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Lines are joined without separators, so any line breaks in the file are dropped.
     */
    private static String readDeviceIdFromFile(String filePath) throws IOException {
        // 读取文件内容
        FileReader fileReader = new FileReader(filePath);
        BufferedReader bufferedReader = new BufferedReader(fileReader);
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            stringBuilder.append(line);
        }
        bufferedReader.close();
        return stringBuilder.toString(); // 返回deviceId
    }

    /**
     * The returned value is exactly what was written. An IOException goes to the caller, which
     * logs it and keeps the ANDROID_ID.
     */
    private static String createAndSaveDeviceId(Context context, String filePath) throws IOException {
        // 创建文件并写入内容
        File file = new File(filePath);
        file.createNewFile();
        FileWriter fileWriter = new FileWriter(file);
        String oldId = getAndroidId(context)+System.currentTimeMillis();
        fileWriter.write(oldId); // 写入deviceId和时间戳
        fileWriter.close();
        return oldId;
    }

    /**
     * The whole file is read in a single call into a buffer sized by available(). A null stream or
     * an IOException gives "", which the caller replaces with the ANDROID_ID.
     */
    private static String readDeviceIdFromUri(Context context, File file) {
        // 读取文件中保存的设备ID
        try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.fromFile(file))) {
            if (inputStream != null) {
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                // 将字节数组转换为字符串
                // The bytes are decoded with the platform default charset, the same one getBytes()
                // uses when writing in createDeviceIdFile.
                return new String(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.v("=======error",e.getMessage());
        }
        return "";
    }

    // 创建设备ID文件
    private static String createDeviceIdFile(Context context, File file) {
        // The generated value is returned even when the write fails, so this call uses it while
        // the file may be missing or empty afterwards.
        String oldId = getAndroidId(context)+System.currentTimeMillis();
        // 写入新的设备ID
        try (OutputStream outputStream = context.getContentResolver().openOutputStream(Uri.fromFile(file))) {
            if (outputStream != null) {
                outputStream.write(oldId.getBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return oldId;
    }

    /**
     * 获取Android_Id
     */
    public static String getAndroidId(Context context ) {
        try {
            // Only a non-empty value counts as cached; a null from Settings is returned now and
            // looked up again on the next call. An exception falls through to getDeviceId.
            if(TextUtils.isEmpty(androidId)){
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            return androidId;
        }catch (Exception e){
            e.printStackTrace();
        }
        return getDeviceId(context);

    }
    //得到DeviceId
    public static String getDeviceId(Context context) {

        // A random UUID is stored in the same cache, so later getAndroidId calls return it without
        // querying Settings.
        if(TextUtils.isEmpty(androidId)){
            androidId = UUID.randomUUID().toString();
        }
        return androidId;
    }

}
