/*
 * Carries a mutable set of values for a music choice: a text content, a music index and two flags
 * for ring and vibration. The constructor sets all four, and the setters let a receiver change any
 * of them afterward. No value is checked here, so the index range and a null content are up to the
 * sender and receiver.
 */
package com.bridario.lib_common.event;

public class FakeCallChooseMusicEvent {
    private String content;
    private int musicIndex;
    private boolean ring;
    private boolean vibration;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMusicIndex() {
        return musicIndex;
    }

    public void setMusicIndex(int musicIndex) {
        this.musicIndex = musicIndex;
    }

    public boolean isRing() {
        return ring;
    }

    public void setRing(boolean ring) {
        this.ring = ring;
    }

    public boolean isVibration() {
        return vibration;
    }

    public void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    public FakeCallChooseMusicEvent(String content, int musicIndex, boolean ring, boolean vibration) {
        this.content = content;
        this.musicIndex = musicIndex;
        this.ring = ring;
        this.vibration = vibration;
    }
}
