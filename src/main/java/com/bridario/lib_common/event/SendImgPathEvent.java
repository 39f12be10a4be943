package com.bridario.lib_common.event;

/**
 * Path of the picked and cropped avatar image, to be uploaded.
 */
public class SendImgPathEvent {
    private String path;

    public SendImgPathEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
