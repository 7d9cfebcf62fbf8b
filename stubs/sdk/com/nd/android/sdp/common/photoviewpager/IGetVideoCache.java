// Stand-in for the photo viewpager SDK: where the viewer finds a video's local copy.
package com.nd.android.sdp.common.photoviewpager;

import java.io.File;

public interface IGetVideoCache {
    File getDiskCache(String url);
}
