// Stand-in for the common avatar UI's URL factory: the avatar URL of an id at a size (pixels).
package com.nd.sdp.android.common.ui.avatar.urlfactory;

public interface UrlFactory {
    String getUrl(String id, int size);
}
