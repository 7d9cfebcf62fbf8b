/*
 * Callback a channel row uses to tell its container that its state changed.
 */
package com.nd.module_emotionmall.ui.widget.payment;

public interface ChannelItemViewParent {
  void notifyWhenSelfUpdate(final ChannelItemView itemView) ;
}
