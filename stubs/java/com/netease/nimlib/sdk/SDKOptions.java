/*
 * Stand-in for the NetEase NIM SDK's SDKOptions: passed to NIMClient.init (this tree passes null);
 * there are no options to set here.
 */
package com.netease.nimlib.sdk;

public class SDKOptions {
}
