package com.nd.android.sdp.common.photopicker.utils;

/**
 * Why a picked item was refused: the max count of items is reached.
 */
public class OverMaxCountException extends Exception {
}
