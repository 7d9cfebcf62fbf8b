/*
 * One entry of the conversation menu: the title listed in the dialog and the action run when it is
 * chosen.
 */
package com.nd.module_im.viewInterface.menu;

import android.content.Context;
import android.view.View;

public interface ConversationMenuItem {
    void onClick(View v);
    String getTitle(Context context);
}
