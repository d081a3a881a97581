/*
 * Chooses cache directories, deletes files, sums and formats sizes, and reports free space. The
 * directory methods check whether external storage is mounted and then fall back from the external
 * cache to Context.getCacheDir() and then to a fixed /data/data path, with getExternalCacheDir
 * creating the external folder on demand. Size methods walk directories recursively, and the
 * free-space methods multiply StatFs block counts by block size and return 0 on error.
 */
package com.rallerel.oa.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StorageUtil {
    /**
     * True only when the state is exactly MEDIA_MOUNTED; any thrown error is printed and gives
     * false.
     */
    public static boolean isWritable() {
        try {
            String state = Environment.getExternalStorageState();

            if (Environment.MEDIA_MOUNTED.equals(state)) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 获取所有缓存目录
     */
    public static List<File> getAllCacheDirectory(Context context) {
        // The external cache comes first when it is present, and an internal entry is always added
        // last, so the list has one or two directories.
        List<File> list = new ArrayList<>();
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The state stays "" if reading it threw, which fails the equals check and skips the
        // external directory.
        if (Environment.MEDIA_MOUNTED.equals(state) && hasExternalStoragePermission(context)) {
            File extCacheDir = getExternalCacheDir(context);
            if (extCacheDir != null) {
                list.add(extCacheDir);
            }
        }

        File appCacheDir = context.getCacheDir();
        if (appCacheDir == null) {
            // Fallback path built from the package name when getCacheDir returns null.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            list.add(new File(cacheDirPath) );
        } else {
            list.add(appCacheDir);
        }
        return list;
    }

    /**
     * Returns application cache directory, preferring the external cache directory
     * if external storage is mounted. Else - {@link Context#getCacheDir()}, or the default
     * "/data/data/[app_package_name]/cache/" path if that returns null.
     *
     * @param context Application context
     * @return Cache {@link File directory}
     */
    public static File getCacheDirectory(Context context) {
        // Passes preferExternal as true.
        return getCacheDirectory(context, true);
    }

    /**
     * Returns application cache directory. The external cache directory is used
     * if preferExternal == true and "mounted" == {@link Environment#getExternalStorageState()}. <br />
     * If preferExternal == false - always is used path from {@link Context#getCacheDir()}.
     * If external directory was unable to create - always is used path from {@link Context#getCacheDir()}.
     *
     * @param context  Application context
     * @param preferExternal Whether prefer external location for cache
     * @return Cache {@link File directory}
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        File appCacheDir = null;
        // The external cache is tried only when preferred and mounted; a null result from
        // getExternalCacheDir falls through to the next step.
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(state)) {
            appCacheDir = getExternalCacheDir(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        // Last fallback; this path is returned even if it was not created.
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            appCacheDir =  new File(cacheDirPath);
        }
        return appCacheDir;
    }
    /**
     * 清除目录下文件，不删除目录，如sd卡或sd卡根目录
     * 不进行sd卡可读写判断，不删除目录
     */
    public static void deleteFileWithoutDir(File deletingFile){
        // Only files are deleted. Every directory, the root and all nested subdirectories, is
        // kept, so the result is an empty tree.
        if((deletingFile != null) && deletingFile.exists() ){
            if(deletingFile.isDirectory()){
                File[] fileArray = deletingFile.listFiles();
                if ((fileArray == null) || (fileArray.length == 0)){
                    return;
                }else{
                    for(File childFile : fileArray){
                        if((childFile != null) && childFile.exists()){
                            // Recursion deletes the files at each level; directories are skipped
                            // because the isDirectory branch never deletes.
                            deleteFileWithoutDir(childFile);
                        }
                    }
                }
            }else{
                // The return value of delete is ignored, so a failed delete is not reported.
                deletingFile.delete();
            }
        }
    }
    /**
     * 获取文件夹大小
     */
    public static long getFileSize(File folder) {
        long size = 0;
        if ((folder != null) && folder.exists()){
            if(folder.isDirectory()){
                File[] fileArray = folder.listFiles();
                if ((fileArray == null) || (fileArray.length == 0)){
                    return size;
                } else {
                    for(File childFile : fileArray){
                        if((childFile != null) && childFile.exists()){
                            // Subdirectories add the sum of their contents; only file lengths are
                            // counted. An empty or unlistable folder adds 0.
                            size += childFile.isDirectory() ? getFileSize(childFile) : childFile.length();
                        }
                    }
                }
            } else {
                size += folder.length();
            }
        }
        return size;
    }

    /**
     * 格式化文件大小
     */
    public static String formatSize(long size) {
        // "#.00" always prints two decimals. For example, 1536 gives 1536 / 1024 = 1.5, formatted
        // as "1.50K", and 512 gives "512.00B".
        DecimalFormat formater = new DecimalFormat("#.00");
        String result;
        if (size < 1024) {
            // Zero and negative sizes both print "0B".
            if (size <= 0)
                result = "0B";
            else
                result = formater.format(size) + "B";
        } else if (size < 1024 * 1024) {
            double kb = size / 1024.0;
            result = formater.format(kb) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            double mb = size / (1024.0 * 1024.0);
            result = formater.format(mb) + "M";
        } else {
            double gb = size / (1024.0 * 1024.0 * 1024.0);
            result = formater.format(gb) + "G";
        }
        if (result.charAt(0) == '.') {
            result = "0" + result;
        }
        return result;
    }
    /**
     * Returns null when the platform has no external cache or the folder cannot be made, so
     * callers fall back to internal storage.
     */
    private static File getExternalCacheDir(Context context) {
        File extCacheDir = null;
        try {
            extCacheDir = context.getExternalCacheDir();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (extCacheDir == null){
            return null;
        }
        if (!extCacheDir.exists()) {
            // A failed mkdirs returns null instead of a directory that does not exist.
            if (!extCacheDir.mkdirs()){
                return null;
            }
            try {
                // Created only when the folder is first made; a failure is printed and the
                // directory is still returned.
                new File(extCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return extCacheDir;
    }

    private static boolean hasExternalStoragePermission(Context context) {
        // Checks the permission for the calling process or this app.
        int perm = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }
    public static boolean externalStorageAvailable() {
        try {
            return android.os.Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED); // sdcard是否可用
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }


    public static long getAvailableInternalStorageSize() {
        try {
            // Measures the internal data volume returned by Environment.getDataDirectory().
            File path = Environment.getDataDirectory();
            // Free bytes are available blocks times block size. For example, 1000 blocks of 4096
            // bytes gives 4096000.
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();

            return availableBlocks * blockSize;

        } catch (Exception e) {
            LogUtil.e(StorageUtil.class, e.getMessage(), e);
            return 0;
        }
    }

    //sd卡剩余可用的空间
    public static long getAvailableExternalStorageSize() {
        try {
            // If getExternalFilesDir returns null, path.getPath() throws NullPointerException,
            // which the catch turns into a logged 0.
            File path = AppUtils.INSTANCE.getContext().getExternalFilesDir(null);
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();

            return availableBlocks * blockSize;

        } catch (Exception e) {
            LogUtil.e(StorageUtil.class, e.getMessage(), e);
            return 0;
        }
    }
}
