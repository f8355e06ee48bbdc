package com.valtanex.hyundai.event;

/**
 * Posted after login, bind or unbind, so screens reload the member's cars and home data.
 */
public class RefreshMemberInfoEvent {
}
