package com.valtanex.hyundai.event;

/**
 * Asks the tab host to select the tab at tabIndex.
 */
public class SwitchTabEvent {

    private int tabIndex;

    public SwitchTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
