/*
 * Receives the loaded titles on the main thread and opens a MaterialDialog listing them, with a
 * cancel button. It keeps the items list so MenuSelectionListener can run the chosen entry, and
 * attaches MenuDismissListener to end the pending subscription.
 */
package com.nd.module_im.viewInterface.menu;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.functions.Action1;

final class ShowMenuAction implements Action1<CharSequence[]> {
    final Context context;

    final List<ConversationMenuItem> items;

    ShowMenuAction(Context context, List<ConversationMenuItem> items) {
        this.context = context;
        this.items = items;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(CharSequence[] titles) {
        showDialog(titles);
    }

    public void showDialog(CharSequence[] titles) {
        // The context is wrapped with the IM module theme before building, so the dialog takes
        // that style.
        new MaterialDialog.Builder(StyleUtils.getThemeContext(context, R.style.im_chat_IMModuleTheme))
                .items(titles)
                .itemsCallback(new MenuSelectionListener(this))
                .dismissListener(new MenuDismissListener(this))
                .negativeText(android.R.string.cancel)
                .show();
    }
}
