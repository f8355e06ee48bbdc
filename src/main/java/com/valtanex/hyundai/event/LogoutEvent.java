package com.valtanex.hyundai.event;

/**
 * Posted after the stored tokens and shortcut settings are cleared.
 */
public class LogoutEvent {
}
