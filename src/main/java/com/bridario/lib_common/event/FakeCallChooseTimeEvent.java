package com.bridario.lib_common.event;

/**
 * The chosen fake-call delay: its label and its time in seconds.
 */
public class FakeCallChooseTimeEvent {
    private String content;
    private int time;

    public FakeCallChooseTimeEvent(String content, int time) {
        this.content = content;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public int getTime() {
        return time;
    }
}
