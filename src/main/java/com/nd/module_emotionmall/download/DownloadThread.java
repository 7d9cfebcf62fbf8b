/*
 * Downloads one URL into a file on a worker thread, resuming from a partial ".tmp" file with an
 * HTTP Range header and reporting each stage to a DownloadDispatcher. run calls preDownloadStart,
 * which creates the directory and fixes the absolute target path, then startDownload, which needs
 * that path and cancels with an invalid-path error if it is still null. startDownload opens
 * connections through getConnection, follows a 302 by remembering its Location, writes the body at
 * the current offset, retries IO failures after a pause, and finally renames the temp file into
 * place. Callbacks forward to the dispatcher only when it is non-null.
 */
package com.nd.module_emotionmall.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.nd.module_emotionmall.sdk.util.http.AuthorizationUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建下载工作单元，可重写执行
 */
public class DownloadThread extends Thread implements AbstractDownloadWorker, DownloadConfig {

    public static final String TAG = "DownloadThread";

    protected String mURL = "";

    protected String mFilePath;

    protected String mFileName;

    protected Context mContext;

    /**
     * Ratio of bytes written to expected total, 0 to 1; it is updated only at sampled reads and is
     * forced to 1 on completion.
     */
    protected float mDownloadProgress;

    protected String mAbsDownloadPath;

    /**
     * Filled from a 302 Location header together with mRelocate; from then on every later attempt
     * requests this URL instead of mURL.
     */
    protected String mRelocateUrl = "";

    protected DownloadDispatcher mDownloadDispatcher;

    protected boolean mRelocate;

    /**
     * Time of the last onDownloadWorking call, used to keep progress notifications more than 333
     * ms apart.
     */
    private long mLastNotifyDownloadingTime;

    /**
     * 构造下载工作单元
     *
     * @param dispatcher   下载派发器对象
     * @param downloadURL  下载资源地址
     * @param filePath     资源下载保存目录
     * @param fileName     资源下载保存的文件名
     */
    public DownloadThread(DownloadDispatcher dispatcher, String downloadURL, String filePath, String fileName) {
        mDownloadDispatcher = dispatcher;
        // The dispatcher must be non-null here, even though the callbacks below check it for null.
        mContext = dispatcher.getContext();
        mURL = downloadURL;
        mFilePath = filePath;
        mFileName = fileName;
        // Boolean.FALSE unboxes to false, so this block never runs; it only references the class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 返回当前下载单元 id
     *
     * @return 当前下载单元 id
     */
    @Override
    public int getIdentification() {
        // The id is the URL's hash, so two workers for the same URL report the same id, and
        // different URLs can also collide.
        return mURL.hashCode();
    }

    /**
     * 返回当前下载资源地址
     *
     * @return 下载资源地址
     */
    @Override
    public String getURL() {
        return mURL;
    }

    /**
     * 返回当前下载资源保存目录
     *
     * @return 下载资源保存目录
     */
    @Override
    public String getFilePath() {
        return mFilePath;
    }

    /**
     * 返回当前下载资源保存文件名
     *
     * @return 下载资源保存文件名
     */
    @Override
    public String getFileName() {
        return mFileName;
    }

    /**
     * 返回当前下载进度
     *
     * @return 当前下载进度 : 0 ~ 1.0
     */
    @Override
    public float getDownloadProgress() {
        return mDownloadProgress;
    }

    /**
     * 获取资源下载前的临时文件后缀
     *
     * @return 临时文件后缀
     */
    @Override
    public String getTmpPostfix() {
        return ".tmp";
    }

    /**
     * With 3, the retry loop allows up to four attempts: a failure at counts 0, 1 and 2 sleeps and
     * retries, and the failure that raises the count to 4 cancels.
     */
    @Override
    public int getMaxConnectionRetryCounts() {
        return 3;
    }

    @Override
    public void run() {
        performDownload();
    }

    /**
     * 主要执行过程
     */
    protected void performDownload() {
        preDownloadStart();

        startDownload();
    }

    /**
     * 资源下载前的一些准备工作
     */
    @Override
    public void preDownloadStart() {
        // Missing parent directories are created here; if that fails, createNewFile in
        // startDownload throws and the download is cancelled with access_file_failure.
        File file = new File(mFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(mFilePath, mFileName);
        // startDownload depends on this path being set and cancels immediately when it is null.
        mAbsDownloadPath = file.getAbsolutePath();
    }

    /**
     * 获取资源下载的 URL 连接对象
     *
     * @param  url  下载的资源URL地址
     * @return URL 连接对象，若返回对象为null，则下载准备失败
     */
    @Override
    public HttpURLConnection getConnection(String url) {
        try {
            String tokenEncodeResult = "";
            // The token is fetched synchronously on this thread; when it is non-empty it is Base64
            // encoded and appended as a token query parameter, using "&" if the URL already has a
            // "?".
            String tokenInfo = AuthorizationUtil.getAuthorizationSync(url);
            if (!TextUtils.isEmpty(tokenInfo)){
                // The CRLF flag makes the encoder break long output with "\r\n", which is removed
                // from the whole URL below before it is parsed.
                tokenEncodeResult = Base64.encodeToString(tokenInfo.getBytes(), Base64.CRLF);
            }

            StringBuffer strBuffer = new StringBuffer(url);
            if (!TextUtils.isEmpty(tokenEncodeResult)) {
                if(url.contains("?")){
                    strBuffer.append("&").append("token=").append(tokenEncodeResult);
                }else{
                    strBuffer.append("?").append("token=").append(tokenEncodeResult);
                }

            }

            // Characters above 255 in the URL are percent-encoded as UTF-8 by utf8URLencode;
            // everything else passes through unchanged.
            URL connectUrl = new URL(
                    DownloadUtil.utf8URLencode(strBuffer.toString().replaceAll("\r\n", "")));
            HttpURLConnection connection = (HttpURLConnection) connectUrl.openConnection();

            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            // No connection is made here; these timeouts apply in startDownload's connect and
            // read, where a timeout is an IOException and counts as one retry.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Accept", "*/*");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Connection", "Keep-Alive");

            return connection;
        } catch (IOException e) {
            // A malformed URL is also an IOException, so it returns null and startDownload cancels
            // with bad_connection.
            Log.e(TAG, "Exception : ", e);
        }
        return null;
    }

    /**
     * 开始执行资源下载
     */
    @Override
    public void startDownload() {
        int identification = getIdentification();
        int connectionCount = 0;
        boolean canRetry = false;

        long currentDownloadedSize = 0;
        long totalDownloadedSize = 0;

        byte[] buffer = new byte[2048];
        RandomAccessFile outStream = null;
        InputStream is = null;
        HttpURLConnection connection = null;

        File downloadFile;
        String downloadFilePath;

        if (mAbsDownloadPath != null) {
            // For example, dir/pack.zip becomes dir/pack.zip.tmp; bytes go to this file until the
            // download completes.
            downloadFilePath = mAbsDownloadPath + getTmpPostfix();
            try {
                downloadFile = new File(mAbsDownloadPath);
                // If the final file already exists, completion is reported with its length and no
                // request is made.
                if (downloadFile.exists()) {
                    totalDownloadedSize = downloadFile.length();
                    mDownloadProgress = 1;
                    preDownloadComplete(identification, totalDownloadedSize);
                    return;
                }

                downloadFile = new File(downloadFilePath);
                if (!downloadFile.exists()) {
                    downloadFile.createNewFile();
                }

                outStream = new RandomAccessFile(downloadFilePath, "rw");
                // The existing temp length becomes the resume offset; for example, 4000 bytes left
                // from an earlier run produce the header "Range: bytes=4000-".
                currentDownloadedSize = downloadFile.length();

                onDownloadStart(identification, currentDownloadedSize);

            } catch (IOException e) {
                Log.e(TAG, "Exception", e);
                onDownloadCancel(identification, currentDownloadedSize, totalDownloadedSize,
                        "ERROR.access_file_failure");
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e1) {
                        Log.e(TAG, "IOException", e1);
                    }
                }
                return;
            }

            // IO failures are the only case that increments connectionCount; every other outcome
            // returns or continues.
            while (connectionCount <= getMaxConnectionRetryCounts()) {
                if (connectionCount > 0) {
                    Log.i(TAG, "Download retry [ " + connectionCount + " ] -->" + mURL);
                }

                try {
                    String url = mURL;
                    // After a 302, the remembered Location is requested instead of the original
                    // URL.
                    if(mRelocate){
                        url = mRelocateUrl;
                    }

                    connection = getConnection(url);

                    if (connection == null) {
                        onDownloadCancel(identification, currentDownloadedSize, totalDownloadedSize,
                                "ERROR.bad_connection");
                        canRetry = true;
                        // Returning inside the try still runs the finally block; because canRetry
                        // is true, that block closes the temp file.
                        return;
                    }

                    String range = "bytes=" + currentDownloadedSize + "-";
                    connection.setRequestProperty("Range", range);

                    connection.connect();
                    // For a ranged response this is only the remaining length; -1 means the length
                    // is unknown.
                    totalDownloadedSize = connection.getContentLength();

                    int code = connection.getResponseCode();
                    // A 302 with a Location header restarts the loop without counting an attempt.
                    // The finally block runs with canRetry false, so the connection is dropped but
                    // the temp file stays open for the next request.
                    if(code == 302){
                        String location = connection.getHeaderField("Location");
                        if(!TextUtils.isEmpty(location)){
                            mRelocateUrl = location;
                            mRelocate = true;
                            continue;
                        }
                    }

                    // An unknown length or a 403 ends the download. For a 403, the error body is
                    // parsed as JSON and its "code" replaces the generic message only when it is
                    // one of the five listed values.
                    if (totalDownloadedSize == -1 || code == 403) {
                        String errorMessage = "ERROR.connection_content_empty";
                        if(code == 403){
                            try {
                                String errorStr = DownloadUtil.readInputStream(connection.getErrorStream(), "utf-8");
                                JSONObject err = new JSONObject(errorStr);
                                if(err.has("code")){
                                    String s = String.valueOf(err.get("code"));
                                    if(s.equals("IME/PACKAGE_NOT_FOUND") || s.equals("IME/BILL_REQUIRED")
                                            || s.equals("IME/VIP_REQUIRED") || s.equals("IME/VIP_RANK_REQUIRED")
                                            || s.equals("IME/RANK_REQUIRED")){
                                        errorMessage = s;
                                    }
                                }
                            } catch (JSONException e) {
                                Log.e(TAG, "startDownload: ", e);
                            }

                        }
                        onDownloadCancel(identification, currentDownloadedSize, totalDownloadedSize,
                                errorMessage);
                        canRetry = true;
                        return;
                    }

                    // When nothing remains after the bytes on disk (the ranged answer is empty),
                    // the .tmp file is complete: it is renamed and reported without reading.
                    if (totalDownloadedSize == 0) {
                        DownloadUtil.renameFile(downloadFile, mAbsDownloadPath);
                        mDownloadProgress = 1;
                        preDownloadComplete(identification, totalDownloadedSize);
                        canRetry = true;
                        return;
                    }

                    // A ranged response reports only the remaining length. For example, 4000 bytes
                    // on disk plus a 6000-byte response gives 10000 in total.
                    // A 200 answer carries the whole body, so the .tmp file is started over.
                    if (code == HttpURLConnection.HTTP_OK && currentDownloadedSize > 0) {
                        outStream.setLength(0);
                        currentDownloadedSize = 0;
                    }
                    totalDownloadedSize += currentDownloadedSize;
                    // The dispatcher learns the offset and the full expected size before any body
                    // bytes are read.
                    preDownloadWorking(identification, currentDownloadedSize, totalDownloadedSize);

                    // Seeking to the offset makes new bytes follow the ones already on disk; after
                    // a 200 reset the offset is 0.
                    outStream.seek(currentDownloadedSize);
                    is = connection.getInputStream();

                    int countForFlowInto = 0;
                    int iResult = 0;
                    while((iResult = is.read(buffer)) != -1) {
                        // Interruption is checked once per read, so cancellation takes effect
                        // after the current read returns.
                        if(isInterrupted()){
                            onDownloadCancel(identification, currentDownloadedSize, totalDownloadedSize,
                                    "ERROR.user_cancel");
                            canRetry = true;
                            return;
                        }

                        try {
                            outStream.write(buffer, 0, iResult);
                        } catch (IOException e) {
                            onDownloadCancel(identification, currentDownloadedSize, totalDownloadedSize,
                                    "ERROR.write_file_failure");
                            canRetry = true;
                            return;
                        }

                        currentDownloadedSize += iResult;

                        // Progress is sampled on the first read and every 50th read after it, so
                        // up to 50 × 2048 = 102400 bytes pass between samples, and a notification
                        // is sent only if more than 333 ms have passed.
                        if (countForFlowInto % 50 == 0) {
                            // For example, 6000 of 10000 bytes gives 0.6.
                            mDownloadProgress = currentDownloadedSize * 1.0f / totalDownloadedSize;
                            long nowTime = System.currentTimeMillis();
                            if (nowTime - mLastNotifyDownloadingTime > 333) {
                                onDownloadWorking(identification, currentDownloadedSize, totalDownloadedSize);
                                mLastNotifyDownloadingTime = nowTime;
                            }
                        }
                        countForFlowInto ++;
                    }

                    // Setting canRetry true makes the finally block close the temp file. The
                    // rename does nothing if the target already exists.
                    canRetry = true;
                    DownloadUtil.renameFile(downloadFile, mAbsDownloadPath);
                    mDownloadProgress = 1;
                    preDownloadComplete(identification, totalDownloadedSize);
                    return;
                } catch (IOException e) {
                    Log.e(TAG, "IOException", e);

                    connectionCount++;
                    // Once the count passes 3, the download is cancelled with retry_overcount;
                    // otherwise the thread sleeps and the loop tries again from the current
                    // offset.
                    if (connectionCount > getMaxConnectionRetryCounts()) {
                        canRetry = true;
                    } else {
                        canRetry = false;
                    }

                    if (canRetry) {
                        onDownloadCancel(identification, currentDownloadedSize, totalDownloadedSize,
                                "ERROR.connection_retry_overcount");
                        return;
                    } else {
                        try {
                            // The pause is 2000 ms; an interrupt during it is reported as a user
                            // cancel.
                            Thread.sleep(2000L);
                        } catch (InterruptedException e1) {
                            Log.e(TAG, "startDownload: ", e1);
                            onDownloadCancel(identification, currentDownloadedSize, totalDownloadedSize,
                                    "ERROR.user_cancel");
                            canRetry = true;
                            return;
                        }
                    }
                } finally {
                    // This runs after every attempt, including a 302 continue. The input stream
                    // and the connection are always closed; the temp file is closed only when
                    // canRetry marks the final attempt.
                    doSomeClean(canRetry, is, outStream, connection);
                    Log.i(TAG, "onDownloadSafeQuit");
                }
            }
        } else {
            // Reached only when preDownloadStart did not run before startDownload.
            onDownloadCancel(identification, currentDownloadedSize, totalDownloadedSize,
                    "ERROR.Invalid_download_path");
        }
    }

    /**
     * 资源下载开始状态回调
     *
     * @param identification    当前下载 id
     * @param currentSize       当前下载资源大小
     */
    @Override
    public void onDownloadStart(int identification, long currentSize) {
        // Each callback below does nothing if the dispatcher is null.
        if (mDownloadDispatcher != null) {
            mDownloadDispatcher.notifyWhenDownloadStart(this, currentSize);
        }
    }

    /**
     * 资源预下载过程状态回调
     *
     * @param identification    当前下载 id
     * @param currentSize       当前下载资源大小
     * @param totalSize         下载总资源大小
     */
    @Override
    public void preDownloadWorking(int identification, long currentSize, long totalSize) {
        if (mDownloadDispatcher != null) {
            mDownloadDispatcher.notifyPreDownloading(this, currentSize, totalSize);
        }
    }

    /**
     * 资源下载过程状态回调
     *
     * @param identification    当前下载 id
     * @param currentSize       当前下载资源大小
     * @param totalSize         下载总资源大小
     */
    @Override
    public void onDownloadWorking(int identification, long currentSize, long totalSize) {
        if (mDownloadDispatcher != null) {
            mDownloadDispatcher.notifyWhenDownloading(this, currentSize, totalSize);
        }
    }

    /**
     * 资源预下载完成状态回调
     *
     * @param identification    当前下载 id
     * @param totalSize         下载资源总大小
     */
    @Override
    public void preDownloadComplete(int identification, long totalSize) {
        if (mDownloadDispatcher != null) {
            mDownloadDispatcher.notifyPreDownloadComplete(this, totalSize);
        }

        // Completion reaches the dispatcher twice, in order: first notifyPreDownloadComplete, then
        // notifyWhenDownloadCompleted through onDownloadCompleted.
        onDownloadCompleted(identification, totalSize);
    }

    /**
     * 资源下载完成状态回调
     *
     * @param identification    当前下载 id
     * @param totalSize         下载资源总大小
     */
    @Override
    public void onDownloadCompleted(int identification, long totalSize) {
        if (mDownloadDispatcher != null) {
            mDownloadDispatcher.notifyWhenDownloadCompleted(this, totalSize);
        }
    }

    /**
     * 资源下载取消状态回调
     *
     * @param identification    当前下载 id
     * @param currentSize       当前下载资源大小
     * @param totalSize         下载资源总大小
     * @param errorMsg          错误状态信息
     */
    @Override
    public void onDownloadCancel(int identification, long currentSize, long totalSize, String errorMsg) {
        if (mDownloadDispatcher != null) {
            mDownloadDispatcher.notifyWhenDownloadCancel(this, currentSize, totalSize, errorMsg);
        }
    }

    /**
     * 当前资源下载完成或是下载失败,所要做的一些清理工作
     *
     * @param canRetry      是否为最终阶段，为 true 时关闭随机访问文件
     * @param is            读取输入流对象
     * @param randomFile    随机访问文件对象
     * @param connection    URL 连接对象
     */
    private void doSomeClean(boolean canRetry, InputStream is, RandomAccessFile randomFile, HttpURLConnection connection) {
        Log.i(TAG, "doSomeClean :: [ " + canRetry + " ] -->" + mURL);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e1) {
                Log.e(TAG, "doSomeClean: ", e1);
            }
        }

        // While canRetry is false the RandomAccessFile stays open, so the next attempt in the loop
        // keeps writing through the same handle.
        if (canRetry && randomFile != null) {
            try {
                randomFile.close();
            } catch (IOException e1) {
                Log.e(TAG, "doSomeClean: ", e1);
            }
        }

        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                Log.e(TAG, "doSomeClean: ", e);
            }
        }
    }

}
