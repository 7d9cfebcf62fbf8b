/*
 * Checks that the default permission listener's onFail shows a dialog titled with the permission
 * string, and that its positive button closes the dialog and starts this app's system details
 * screen for a result.
 */
package com.nd.component.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OnDefaultRequestListenerTest {

    @Test
    public void onFailShowsADialogThatLeadsToTheAppSettings() {
        // setup() takes the activity through create, start and resume, so it is a live window that
        // can show a dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives the activity an AppCompat theme before the material dialog is built on it, so the
        // dialog's themed attributes resolve.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        // An anonymous subclass with an empty onsuccess is enough because only onFail is
        // exercised.
        new OnDefaultRequestListener() {
            @Override
            public void onsuccess(Activity activity) {
            }
        }.onFail(activity);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(com.nd.component.R.string.maincomponent_permission_dialog_title),
                dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertFalse(dialog.isShowing());
        // Reads the intent and request code recorded by startActivityForResult; nothing is
        // actually launched.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        // The package URI makes the details screen open for this app rather than some other
        // package.
        assertEquals("package:" + activity.getPackageName(), started.intent.getData().toString());
        assertEquals(2323, started.requestCode);
    }
}
