package com.nd.android.sdp.common.photopicker.utils;

/**
 * Why a picked item was refused: the max count of videos is reached.
 */
public class VideoOverMaxCountException extends Exception {
}
