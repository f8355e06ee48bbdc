package com.valtanex.hyundai.event;

/**
 * Posted when the using-car tag order has been saved, so the home screen redraws it.
 */
public class RefreshUsingCarInfoServiceEvent {
}
