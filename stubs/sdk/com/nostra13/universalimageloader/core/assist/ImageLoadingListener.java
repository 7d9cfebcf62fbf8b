// Stand-in for the maker's fork of Universal Image Loader: its loading listener also sits in
// core.assist (with the fork's onLoadingProgress); it is the core.listener one.
package com.nostra13.universalimageloader.core.assist;

public interface ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
}
