/*
 * Describes one download task: its URL, target folder, file name, an addition-info JSON string,
 * creation time and state code, and it owns the thread that performs the transfer. The manager
 * assigns the dispatcher and calls start, which spawns a DownloadThread, and stop, which flags the
 * cancel as coming from outside and interrupts that thread. Identity rests on the URL alone,
 * matching how the manager keys its task map. The Parcel form carries the six data fields but not
 * the dispatcher, the thread or the cancel flag.
 */
package com.nd.module_emotionmall.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nd.module_emotionmall.utils.JsonUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Map;

public class DownloadInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    /**
     * 下载准备完成
     */
    public static final int STATE_READY = 0;
    /**
     * 下载停止
     */
    public static final int STATE_STOP = 1;
    /**
     * 下载中
     */
    public static final int STATE_DOWNING = 2;
    /**
     * 下载完成前预处理结束
     */
    public static final int STATE_PRE_COMPLETE = 3;
    /**
     * 下载完成
     */
    public static final int STATE_COMPLETED = 4;

    /**
     * Receives the worker's callbacks; start does nothing while this is null, and the manager
     * assigns itself here when it adds the task.
     */
    public DownloadDispatcher mDownloadDispatcher;
    /**
     * 是否在外部定义下载停止
     */
    public boolean mCancelFromOutside = false;
    public String mDownloadURL;
    public String mFileName;
    public String mFilePath;

    /**
     * 附加信息，入库更新
     */
    public String mAdditionInfo;

    public long mCreateTime;
    private DownloadThread mDownloadThread;
    /**
     * Starts as 1, which is STATE_STOP; the manager's callbacks overwrite it as the download moves
     * on.
     */
    public int mState = 1;
    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public DownloadInfo createFromParcel(Parcel source) {
            return new DownloadInfo(source);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    public DownloadInfo(Parcel source) {
        readFromParcel(source);
    }

    public DownloadInfo(String mDownloadURL, String mFilePath, String mFileName, String mAdditionInfo) {
        // New tasks get the current time and state 1, STATE_STOP.
        this(mDownloadURL, mFilePath, mFileName, mAdditionInfo, System.currentTimeMillis(), 1);
    }

    public DownloadInfo(String mDownloadURL, String mFilePath, String mFileName) {
        // Addition info defaults to the empty string, so getAdditionInfo returns null for such a
        // task.
        this(mDownloadURL, mFilePath, mFileName, "");
    }

    public DownloadInfo(DownloadInfo defin) {
        // Copies only the six data fields; the copy has no dispatcher, no thread and a cleared
        // cancel flag.
        this(defin.mDownloadURL, defin.mFilePath, defin.mFileName,
                defin.mAdditionInfo, defin.mCreateTime, defin.mState);
    }

    private DownloadInfo(String downloadURL, String filePath,
                         String fileName, String mAdditionInfo, long createTime, int state) {
        super();
        mDownloadURL = downloadURL;
        this.mFilePath = filePath;
        this.mFileName = fileName;
        this.mAdditionInfo = mAdditionInfo;
        mCreateTime = createTime;
        mState = state;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean found(String downloadUrl, String filePath, String fileName) {
        // Calls equals on the stored fields, so a null URL, path or name here throws
        // NullPointerException.
        return mDownloadURL.equals(downloadUrl) && mFilePath.equals(filePath)
                && mFileName.equals(fileName);
    }

    final void stop() {
        // The flag is set before the interrupt so the cancel callback that follows can report a
        // user cancel; the state becomes STATE_STOP at once, without waiting for the thread.
        mCancelFromOutside = true;
        if (mDownloadThread != null) {
            if (!mDownloadThread.isInterrupted()) {
                mDownloadThread.interrupt();
            }
        }
        mState = STATE_STOP;
    }

    final void start() {
        // Returns without effect when there is no dispatcher or when any of URL, path or name is
        // empty.
        if (mDownloadDispatcher == null) {
            return;
        }
        if (isInvalid()) {
            return;
        }

        if (mDownloadThread == null) {
            mDownloadThread = new DownloadThread(mDownloadDispatcher, mDownloadURL, mFilePath,
                    mFileName);
            mDownloadThread.start();
        } else {
            // A thread that was never started is reused; one that has run or is running is
            // interrupted and replaced, because a Java Thread can be started only once.
            Thread.State state = mDownloadThread.getState();
            if (state == Thread.State.NEW) {
                mDownloadThread.start();
            } else {
                if (!mDownloadThread.isInterrupted()) {
                    mDownloadThread.interrupt();
                }
                mDownloadThread = new DownloadThread(mDownloadDispatcher, mDownloadURL, mFilePath,
                        mFileName);
                mDownloadThread.start();
            }
        }

        // Cleared after launching, so a later cancel counts as coming from outside only if stop is
        // called again.
        mCancelFromOutside = false;
    }

    public boolean isInvalid() {
        return TextUtils.isEmpty(mDownloadURL) || TextUtils.isEmpty(mFilePath) || TextUtils.isEmpty(mFileName);
    }

    /**
     * 将额外信息 转成 Json字串 存放在 字段中
     */
    public void setAdditionInfo(Map<String, String> map) {
        mAdditionInfo = JsonUtil.map2JsonStr(map);
    }

    /**
     * @return 额外信息 Json字串
     */
    public String getAdditionInfoStr() {
        return mAdditionInfo;
    }

    /**
     * @return 额外信息 Map 对象
     */
    public Map<String, String> getAdditionInfo() {
        if (!TextUtils.isEmpty(mAdditionInfo)) {
            return JsonUtil.jsonStr2Map(mAdditionInfo);
        }
        return null;
    }

    public int getState() {
        return mState;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getDownloadURL() {
        return mDownloadURL;
    }

    /**
     * @return 返回下载进度
     */
    public float getDownloadProgress() {
        // Reports 0 until a thread exists; afterwards the thread supplies the fraction.
        return mDownloadThread == null ? 0 : mDownloadThread
                .getDownloadProgress();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!getClass().equals(o.getClass())) {
            return false;
        }

        DownloadInfo da = (DownloadInfo) o;
        // Two tasks with the same URL but different paths or names are equal.
        return mDownloadURL.equals(da.mDownloadURL);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: 31 plus the URL's hash.
        int hashCode = 31;
        hashCode += mDownloadURL.hashCode();
        return hashCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match readFromParcel field for field; a mismatch would shift every
        // later value.
        dest.writeString(mDownloadURL);
        dest.writeString(mFilePath);
        dest.writeString(mFileName);
        dest.writeString(mAdditionInfo);
        dest.writeLong(mCreateTime);
        dest.writeInt(mState);
    }

    protected void readFromParcel(Parcel source) {
        // Reads in exactly the order writeToParcel wrote; the dispatcher and thread stay null.
        mDownloadURL = source.readString();
        mFilePath = source.readString();
        mFileName = source.readString();
        mAdditionInfo = source.readString();
        mCreateTime = source.readLong();
        mState = source.readInt();
    }
}
