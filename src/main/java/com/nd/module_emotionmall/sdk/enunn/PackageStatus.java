/*
 * Maps the purchase and download state of an emotion package to a fixed int code and back. Each
 * constant carries its code in pValue, set once by the constructor from the private STATUS_
 * constants, and fromInt turns a stored code back into a constant.
 */
package com.nd.module_emotionmall.sdk.enunn;

/**
 * 表情包的购买状态
 *
 */
public enum PackageStatus {

    StatusBuy(PackageStatus.STATUS_BUY), // 表情包购买成功
    StatusUnDownload(PackageStatus.STATUS_UNDOWNLOAD), //已购买、未下载，下载失败
    StatusDownloading(PackageStatus.STATUS_DOWNLOADING), //表情包下载中
    StatusDownloaded(PackageStatus.STATUS_DOWNLOADED); //表情包已下载
    private int pValue;
    private static final int STATUS_BUY = 0;
    private static final int STATUS_UNDOWNLOAD = 1;
    private static final int STATUS_DOWNLOADING = 2;
    private static final int STATUS_DOWNLOADED = 3;


    private PackageStatus(int c) {
        pValue = c;
    }

    public int getValue(){
        return pValue;
    }

    public void setValue(int value){
        pValue = value;
    }

    /**
     * Any code outside 0 to 3 falls back to StatusUnDownload, so fromInt(7) or fromInt(-1) returns
     * the same constant as fromInt(1).
     */
    public static PackageStatus fromInt(final int value) {
        switch (value) {
            case PackageStatus.STATUS_BUY:
                return StatusBuy;
            case PackageStatus.STATUS_DOWNLOADED:
                return StatusDownloaded;
            case PackageStatus.STATUS_UNDOWNLOAD:
                return StatusUnDownload;
            case PackageStatus.STATUS_DOWNLOADING:
                return StatusDownloading;
        }
        return StatusUnDownload;
    }

}
