/*
 * Stores and reads Serializable objects as files in one app cache directory, with optional
 * MD5-based file names, and adds helpers to delete, measure, trim and format that directory plus
 * an asset text reader. getInstance must run first: it records the Context and computes the static
 * cacheDir that every read, write, check and delete builds its path from. Writes go through the
 * synchronized writeObject and reads through readObject, both using Java object serialization; the
 * public wrappers print their exceptions instead of throwing. getCacheSize and trimCacheFiles also
 * depend on cacheDir being set.
 */
package com.fennelin.libs.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

import org.apache.http.util.EncodingUtils;

public class CacheManager {

    /**
     * Volatile so that a thread seeing a non-null value outside the lock in getInstance reads the
     * published reference.
     */
    private static volatile CacheManager instance = null;
    private final String hashAlgorithm = "MD5";
    /**
     * Base 36 prints the digest with digits 0-9 and letters a-z, so a hashed name has at most 25
     * characters.
     */
    private final int hashRadix = 36;
    /**
     * Set only by the first getInstance call; later calls keep the first Context.
     */
    private static Context context;

    private CacheManager() {
    }

    /**
     * Only the first call, under the class lock, stores the Context and resolves cacheDir; later
     * calls return the same instance and ignore their argument. External storage is not preferred
     * here, so cacheDir is the app's internal cache unless that comes back null.
     */
    public static CacheManager getInstance(Context c) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                    CacheManager.context = c;
                    cacheDir = getDiskCacheDir(context, false).toString();
                }
            }
        }
        return instance;
    }


    /**
     * Shared, publicly writable base path for every cache file; hasCache re-resolves it when null
     * or empty, the other methods use it as is.
     */
    public static String cacheDir;


    /**
     * Always looks the entry up by hashed name, so only entries stored with hashFileName true can
     * be read back here. Returns null when the name is empty, the file is missing, or any read or
     * deserialization error occurs; the error is printed rather than thrown.
     */
    public Serializable readCache(String fileName) {
        Serializable fromFile = null;
        try {
            fromFile = readObject(fileName, true);
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return fromFile;
    }

    /**
     * Overwrites any existing entry; a null object or empty name writes nothing, and failures are
     * printed and swallowed.
     */
    public void putCache(Serializable obj, String fileName, boolean hashFileName) {
        try {
            writeObject(obj, fileName, hashFileName, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as putCache but leaves an existing file untouched, so the first stored value for a name
     * is kept.
     */
    public void putCacheIfAbsent(Serializable obj, String fileName, boolean hashFileName) {
        try {
            writeObject(obj, fileName, hashFileName, false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 通过生成哈希名检查是否有缓存，故外部传入的fileName应该是唯一的
     *
     * @param hashFileName 是否生成哈希名
     */
    public boolean hasCache(String fileName, boolean hashFileName) {
        // Recomputes the path from the Context saved by getInstance when the shared field holds
        // nothing usable.
        if (cacheDir == null || TextUtils.isEmpty(cacheDir)) {
            cacheDir = getDiskCacheDir(context, false).toString();
        }

        // The hashing choice must match how the entry was written, otherwise a different file name
        // is checked.
        if (hashFileName) {
            fileName = hashName(fileName);
        }
        File f = new File(cacheDir + File.separator + fileName);
        return f.exists();
    }

    /**
     * 删除某项缓存
     */
    public boolean removeCache(String fileName, boolean hashFileName) {
        // Returns true only when the file existed and File.delete succeeded; an empty name or a
        // missing file gives false.
        if (!TextUtils.isEmpty(fileName)) {
            if (hashFileName) {
                fileName = hashName(fileName);
            }
            File f = new File(cacheDir + File.separator + fileName);
            if (f.exists()) {
                return f.delete();
            }
        }
        return false;
    }


    // 如果手机设备有SD卡而且没有被移除，则返回SD卡，否则返回缓存路径
    @SuppressLint("SdCardPath")
    private static File getDiskCacheDir(Context c, boolean preferExternalStorage) {
        String state = "";
        try {
            // If this throws, state stays empty, which fails the MEDIA_MOUNTED check below and
            // falls back to internal storage.
            state = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        }

        File cacheDir = null;

        if (preferExternalStorage && Environment.MEDIA_MOUNTED.equals(state) && hasStoragePermission(c)) {
            cacheDir = getExternalCacheDir(c);
        }

        if (cacheDir == null) {
            cacheDir = c.getCacheDir();
        }

        if (cacheDir == null) {
            String cacheDirPath = "/data/data/" + c.getPackageName() + "/cache/";
            Log.e("utils", "Can't define system cache directory! '%s' will be used." + cacheDirPath);
            cacheDir = new File(cacheDirPath);
        }

        return cacheDir;
    }

    /**
     * Builds <external storage>/Android/data/<package>/cache and, on first creation, adds a
     * .nomedia file so media scanners skip the folder. Returns null only when the directories
     * can't be created, letting getDiskCacheDir fall back; a failed .nomedia file is just logged.
     */
    private static File getExternalCacheDir(Context context) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                Log.e("utils", "Unable to create external cache directory");
                return null;
            }
            try {
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Log.e("utils", "Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return appCacheDir;
    }

    private static boolean hasStoragePermission(Context context) {
        int perm = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the 16-byte digest for hashAlgorithm, or null when the platform lacks that
     * algorithm.
     */
    private byte[] md5(byte[] code) {
        byte[] encodeBytes = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(hashAlgorithm);
            messageDigest.update(code);
            encodeBytes = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            Log.e("utils", "e:" + e.toString());
        }
        return encodeBytes;
    }

    /**
     * The name's bytes in the platform charset are hashed, read as a signed big-endian number,
     * made non-negative and printed in base 36. Leading zeros drop out, so name lengths vary up to
     * 25 characters.
     */
    private String hashName(String name) {
        byte[] md5bytes = md5(name.getBytes());
        BigInteger bi = new BigInteger(md5bytes);
        return bi.abs().toString(hashRadix);
    }


    /**
     * Synchronized on the instance so concurrent writes don't interleave. With replace false an
     * existing file is kept; otherwise the file is truncated and rewritten with one serialized
     * object.
     */
    private synchronized void writeObject(Serializable obj, String fileName,
                                          boolean hashFileName, boolean replace) throws IOException {
        if (obj != null && !TextUtils.isEmpty(fileName)) {
            FileOutputStream out = null;
            ObjectOutputStream oos = null;
            if (hashFileName) {
                fileName = hashName(fileName);
            }
            File f = new File(cacheDir + File.separator + fileName);
            if (replace || !f.exists()) {
                out = new FileOutputStream(f, false);
                try {
                    oos = new ObjectOutputStream(out);
                    oos.writeObject(obj);
                    // Flushing and closing the object stream pushes its buffered header and data
                    // into the file; the finally block still closes the file stream if
                    // serialization throws.
                    if (oos != null) {
                        oos.flush();
                        oos.close();
                    }
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
            }
        }
    }


    /**
     * Reads back the single object written by writeObject; returns null for an empty name or
     * missing file, and passes I/O and class-loading errors to the caller.
     */
    private Serializable readObject(String fileName, boolean hashFileName) throws IOException, ClassNotFoundException {
        FileInputStream in = null;
        ObjectInputStream ois = null;

        if (!TextUtils.isEmpty(fileName)) {
            if (hashFileName) {
                fileName = hashName(fileName);
            }
            File f = new File(cacheDir + File.separator + fileName);
            if (f.exists()) {
                in = new FileInputStream(f);
                try {
                    ois = new ObjectInputStream(in);
                    Serializable s = (Serializable) ois.readObject();
                    ois.close();
                    return s;
                } finally {
                    // Closes the file stream even when deserialization fails.
                    in.close();
                }
            }
        }
        return null;
    }


    /**
     * 清楚缓存
     */
    public void clearCache() {
        // Passing false keeps the cache directory itself and removes everything inside it,
        // including subfolders.
        deleteFileOrDir(cacheDir, false);
    }

    /**
     * 删除某文件夹或文件
     *
     * @param fileOrDir      文件或文件夹的绝对路径
     * @param deleteEmptyDir 是否删除空文件夹
     */
    public static void deleteFileOrDir(String fileOrDir, boolean deleteEmptyDir) {
        // Directories are emptied first by recursing with deleteEmptyDir true, so nested files and
        // folders are removed too; the top path is deleted only when deleteEmptyDir is true, and a
        // directory only if it ended up empty.
        if (!TextUtils.isEmpty(fileOrDir)) {
            File f = new File(fileOrDir);
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFileOrDir(files[i].getAbsolutePath(), true);// 递归删除子文件:true
                }
            }

            if (deleteEmptyDir) {
                if (!f.isDirectory()) {
                    f.delete();
                } else if (f.listFiles().length == 0) {
                    f.delete();
                }
            }
        }
    }

    /**
     * 获取文件夹尺寸
     */
    public static long getDirSize(File dir) {
        // Sums file lengths recursively; directory entries add nothing themselves, so a tree with
        // no files gives 0.
        long dirSize = 0;
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                dirSize += getDirSize(files[i]);// 递归调用
            } else {
                dirSize += files[i].length();
            }
        }
        return dirSize;
    }

    public String getCacheSize() {
        File f = new File(cacheDir);
        return formatSize(getDirSize(f));
    }

    /**
     * Below 1024*1024 bytes the value is shown in KB, otherwise in M, with at most two decimals
     * and no trailing zeros: 1536 bytes is under one M, so 1536/1024 = 1.5 gives "1.5KB"; 3145728
     * bytes gives "3M".
     */
    public static String formatSize(long size_byte) {
        DecimalFormat df = new DecimalFormat("###.##");
        float f = ((float) size_byte / (1024 * 1024));
        if (f < 1) {
            return df.format((float) size_byte / 1024) + "KB";
        } else {
            return df.format(f) + "M";
        }
    }

    /**
     * Caps the cache at 1000 entries by deleting the first length-1000 entries in the order
     * listFiles returns, which is not guaranteed to follow age; with 1200 entries, indexes 0 to
     * 199 are removed, subfolders recursively.
     */
    public static void trimCacheFiles() {
        if (!TextUtils.isEmpty(cacheDir) && new File(cacheDir).isDirectory()) {
            File[] files = new File(cacheDir).listFiles();
            if (files.length > 1000) {
                int total = files.length - 1000;
                // 删除超出1000个之外的文件
                for (int i = 0; i < total; i++) {
                    deleteFileOrDir(files[i].getAbsolutePath(), true);
                }
            }
        }
    }


    /**
     * 读取Assets文件下的txt文件
     *
     * @param fileName txt文件名
     * @return txt内容
     */
    public String readAssetText(String fileName) {
        // Reads the whole asset into a buffer sized from available() and decodes it as UTF-8,
        // using the Context stored by getInstance; returns an empty string when the asset can't be
        // opened or read.
        InputStream is = null;
        String ans = "";
        try {
            is = context.getResources().getAssets().open(fileName);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            ans = EncodingUtils.getString(buffer, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ans;
    }
}
