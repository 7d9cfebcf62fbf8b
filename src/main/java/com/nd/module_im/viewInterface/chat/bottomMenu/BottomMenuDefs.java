package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.view.View;

/**
 * Definitions of the chat's bottom bar.
 */
public final class BottomMenuDefs {
    private BottomMenuDefs() {
    }

    /** the bar's extra (dynamic) button was clicked */
    public interface DynButtonClickListener {
        void onDynButtonClick(View view);
    }
}
