package com.nd.setting.module.setting.event.entity;

/**
 * Marks every row's status as stale, to be fetched again when the row is shown.
 */
public class RefreshAllEvent {
}
