/*
 * Stand-in for the NetEase NIM SDK: the MsgServiceObserve that NIMClient.getService returns. It
 * keeps the custom-notification observers and calls them on the main looper when the host
 * delivers a notification through NIMClient.deliverCustomNotification.
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class LocalMsgServiceObserve implements MsgServiceObserve {

    private final List<Observer<CustomNotification>> observers = new CopyOnWriteArrayList<>();

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    void deliver(final CustomNotification notification) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<CustomNotification> observer : observers) {
                observer.onEvent(notification);
            }
        });
    }
}
