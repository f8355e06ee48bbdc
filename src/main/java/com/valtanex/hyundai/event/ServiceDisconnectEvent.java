package com.valtanex.hyundai.event;

/**
 * Posted when the chat server sends "service disconnect" with a true result.
 */
public class ServiceDisconnectEvent {
}
