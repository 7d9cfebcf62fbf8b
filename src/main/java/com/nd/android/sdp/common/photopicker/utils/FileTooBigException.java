package com.nd.android.sdp.common.photopicker.utils;

/**
 * Why a picked item was refused: the file is too big.
 */
public class FileTooBigException extends Exception {
}
