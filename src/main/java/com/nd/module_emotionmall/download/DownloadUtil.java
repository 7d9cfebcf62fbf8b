/*
 * Static helpers for downloading: reading a stream into a string, percent-encoding characters
 * above Latin-1 in URLs, mapping image URLs to local file names and paths, downloading an image to
 * a file without overwriting, and renaming without replacing. The private constructor prevents
 * instances.
 */
package com.nd.module_emotionmall.download;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

/**
 * 资源下载工具类
 */
public final class DownloadUtil {

    private static final String TAG = "DownloadUtil";

    private DownloadUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 读取来自 URLConnection 连接的输入流数据
     *
     * @param  inStream     来自 URLConnection 连接的输入流
     * @param  encoding     读取输入流编码模式
     * @return 输入流数据
     * @throws IOException
     */
    public static String readInputStream(InputStream inStream, String encoding) throws IOException {
        // A null stream gives null rather than an empty string.
        if (inStream != null) {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            int len = 0;
            while ((len = inStream.read(buffer, 0, 256)) != -1) {
                outStream.write(buffer, 0, len);
            }
            // Bytes are decoded only after the whole stream is read, so a multi-byte character
            // split across two 256-byte reads still decodes correctly.
            return new String(outStream.toByteArray(), encoding);
        }
        return null;
    }

    /**
     * utf8URL 编码
     *
     * @param text  utf8格式字符串
     * @return URL 编码 字符串
     */
    public static String utf8URLencode(String text) {
        StringBuffer result = new StringBuffer();
        for (int i=0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // A char is never negative, so only the upper bound matters: 'é' (233) is copied as
            // is, while U+4E2D becomes its three UTF-8 bytes, giving "%E4%B8%AD".
            if (ch >= 0 && ch <= 255) {
                result.append(ch);
            } else {
                byte[] b = new byte[0];
                try {
                    b = Character.toString(ch).getBytes("UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    Log.e(TAG, "utf8URLencode: ", ex);
                }
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    // Java bytes are signed, so the byte -28 becomes 228 and is written as "E4";
                    // UTF-8 bytes for chars above 255 are all at least 0x80, so each one always
                    // gives two hex digits.
                    if (k < 0){
                        k += 256;
                    }
                    result.append("%").append(Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return result.toString();
    }

    /**
     * 根据图片 URL 地址 和 本地存储根目录 获取完整的本地文件存储路径
     *
     * @param  url    图片URL地址
     * @param  rootpath 本地存储根目录
     * @return 生成的本地文件存储路径
     */
    public static String url2path(String url, String rootpath) {
        // The root path is joined with no separator, so it must end with "/"; for example,
        // "/sd/img/" plus "b.png" gives "/sd/img/b.png".
        String rs = rootpath;
        url = (url == null) ? "" : url;
        String picname = getPicNameFromUrlWithSuff(url);
        rs += picname;
        return rs;
    }

    /**
     * 根据图片URL地址 获取本地文件名
     *
     * @param  url  图片URL地址
     * @return 图片对应的本地文件名
     */
    public static String getPicNameFromUrlWithSuff(String url) {
        String picname = "";
        if (url != null && !"".equals(url)) {
            String[] s = url.split("\\/");
            picname = s[s.length - 1];
        }
        return picname;
    }

    /**
     * 根据图片 URL 地址 和 对应的本地完整存储路径 下载图片
     *
     * @param  imgURL   图片URL地址
     * @param  path     本地完整的存储路径
     * @return    是否下载图片成功
     */
    public static boolean downloadImageByURL(String imgURL, String path) {
        boolean ret = false;
        File f = new File(path);
        // An existing file is never overwritten; the method returns false as if the download had
        // failed.
        if(f.exists())
            return false;
        URL url;
        URLConnection conn;
        InputStream is = null;
        OutputStream fs = null;
        try {
            url = new URL(imgURL);
            conn = url.openConnection();
            conn.setConnectTimeout(10 * 1000);

            conn.setRequestProperty("User-Agent",
                    "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");
            is = conn.getInputStream();
            // 压缩，如果是 gzip 的，解压缩
            if(conn.getContentEncoding() != null && conn.getContentEncoding().equalsIgnoreCase("gzip")){
                is = new GZIPInputStream(conn.getInputStream());
            }

            // A failure partway through the copy leaves a partial file and returns false.
            if (is != null) {
                byte[] buffer = new byte[256];
                int len = 0;
                fs = new FileOutputStream(f);
                while ((len = is.read(buffer)) != -1) {
                    fs.write(buffer, 0, len);
                }
                ret = true;
            }
        } catch (IOException e) {
            Log.e(TAG, "downloadImageByURL exception", e);
            ret = false;
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fs != null)
                    fs.close();
            } catch (IOException e) {
                Log.e(TAG, "downloadImageByURL exception", e);
            }
        }
        return ret;
    }

    /**
     * 文件重命名
     *
     * @param file   文件对象
     * @param newName  新文件名
     */
    public static void renameFile(File file, String newName) {
        // Does nothing when the target exists, so an existing file is never replaced; the result
        // of renameTo is not returned, so callers cannot tell whether the file moved.
        File newFile = new File(newName);
        if (!newFile.exists()) {
            file.renameTo(newFile);
        }
    }

    /**
     * 获取通用文件的绝对路径
     *
     * @param  filePath  文件一级保存路径
     * @param  fileName  文件名
     * @return    文件的绝对路径字符串
     */
    public static String getFileAbsolutePath(String filePath, String fileName) {
        File file = new File(filePath, fileName);

        return file.getAbsolutePath();
    }

}
