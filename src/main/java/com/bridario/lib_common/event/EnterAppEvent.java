package com.bridario.lib_common.event;

/**
 * Posted once the user agrees to the user protocol, so the launch can go on.
 */
public class EnterAppEvent {
}
