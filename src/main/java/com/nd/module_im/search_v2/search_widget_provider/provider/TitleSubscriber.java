/*
 * Receives a row's title and writes it into the holder's title TextView as spannable text. Errors
 * and completion are ignored, so a failed title leaves the previous text in place.
 * BaseSearchProvider cancels it when the row is rebound or recycled, so a late title cannot reach
 * a reused holder.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.widget.TextView;

import com.nd.module_im.search_v2.search_widget_provider.holder.ResultViewHolder;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;

class TitleSubscriber extends Subscriber<CharSequence> {

    final BaseSearchProvider provider;
    final ResultViewHolder holder;

    TitleSubscriber(BaseSearchProvider baseSearchProvider, ResultViewHolder resultViewHolder) {
        this.provider = baseSearchProvider;
        this.holder = resultViewHolder;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void onCompleted() {
    }

    public void onError(Throwable throwable) {
    }

    public void onNext(CharSequence charSequence) {
        this.showText(charSequence);
    }

    void showText(CharSequence charSequence) {
        this.holder.titleText.setText(charSequence, TextView.BufferType.SPANNABLE);
    }
}
