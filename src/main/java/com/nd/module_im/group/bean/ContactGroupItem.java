package com.nd.module_im.group.bean;

import android.app.Activity;

/**
 * An entry of the member-select screen that leads to another way of choosing members (the org
 * tree, another component's page).
 */
public abstract class ContactGroupItem {

    public abstract String getTitle(Activity activity);

    /** opens where the members are chosen */
    public abstract void open(Activity activity);
}
