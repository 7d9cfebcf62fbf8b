package com.nd.setting.models.bean;

/**
 * The shortcut items offered for the home screen, grouped as on a setting page.
 */
public class ShortcutInfo extends SettingPage {
}
