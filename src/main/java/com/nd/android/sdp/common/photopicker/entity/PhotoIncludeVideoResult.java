/*
 * Carries the picked PickerData items in one Serializable object. The constructor copies the list
 * into an ArrayList, so the field is serializable and later changes to the caller's list do not
 * show here. The getter hands out that internal list itself.
 */
package com.nd.android.sdp.common.photopicker.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures and videos picked (extra "selected_photo_include_video").
 */
public class PhotoIncludeVideoResult implements Serializable {
    private final ArrayList<PickerData> pickerDataList;

    public PhotoIncludeVideoResult(List<PickerData> pickerDataList) {
        this.pickerDataList = new ArrayList<>(pickerDataList);
    }

    public List<PickerData> getPickerDataList() {
        return pickerDataList;
    }
}
