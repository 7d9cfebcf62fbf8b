// Stand-in for Universal Image Loader's scale types (decoding is not scaled by the stand-in).
package com.nostra13.universalimageloader.core.assist;

public enum ImageScaleType {
    NONE, NONE_SAFE, IN_SAMPLE_POWER_OF_2, IN_SAMPLE_INT, EXACTLY, EXACTLY_STRETCHED
}
