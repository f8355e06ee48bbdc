package com.valtanex.hyundai.event;

/**
 * Posted when the web page reports that the unread message count changed.
 */
public class RefreshUnreadNumEvent {
}
