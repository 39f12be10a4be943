package com.bridario.lib_common.event;

/**
 * Posted after the user logs out or deletes the account, so the screens reset.
 */
public class LogoutEvent {
}
