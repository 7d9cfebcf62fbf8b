package com.nd.setting.event.entity;

/**
 * Posted on the event bus when a user signs in.
 */
public class LoginEvent {
}
