package com.valtanex.hyundai.event;

/**
 * Whether the other side of the chat is typing.
 */
public class TypingEvent {

    private boolean typing;

    public TypingEvent(boolean typing) {
        this.typing = typing;
    }

    public boolean isTyping() {
        return typing;
    }
}
