package com.bridario.lib_common.event;

/**
 * The chosen fake-call content: its label and its index.
 */
public class FakeCallChooseContentEvent {
    private String content;
    private int index;

    public FakeCallChooseContentEvent(String content, int index) {
        this.content = content;
        this.index = index;
    }

    public String getContent() {
        return content;
    }

    public int getIndex() {
        return index;
    }
}
