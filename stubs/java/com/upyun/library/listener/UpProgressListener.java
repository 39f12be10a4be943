/*
 * Stand-in for the UPaiYun SDK's UpProgressListener: bytes written so far of the whole upload.
 */
package com.upyun.library.listener;

public interface UpProgressListener {

    void onRequestProgress(long bytesWrite, long contentLength);
}
