package com.valtanex.hyundai.event;

/**
 * Posted when the owner shortcut order has been saved, so the home screen redraws it.
 */
public class RefreshICareServiceEvent {
}
