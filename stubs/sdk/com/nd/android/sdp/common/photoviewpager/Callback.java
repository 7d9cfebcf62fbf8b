// Stand-in for the maker's photo-viewpager library: hooks of the viewer (none are used here).
package com.nd.android.sdp.common.photoviewpager;

public interface Callback {
}
