package com.nd.android.sdp.common.photopicker.fragment.callback;

import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * What the activity hosting the picker fragment gives it: the "done" button and the toolbar's setup.
 */
public interface IPhotoPickerCallback {
    View getCompleteButtonView();

    void setToolbar(Toolbar toolbar);
}
