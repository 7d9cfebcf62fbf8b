package com.nd.module_im.group.setting.view;

import android.content.Intent;

/**
 * A settings item that started a screen for a result.
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
