package com.nd.setting.event.entity;

/**
 * Posted on the event bus when the user signs out.
 */
public class LogoutEvent {
}
