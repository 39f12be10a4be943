/*
 * Shares a web page to a WeChat chat. It fetches share data from the app server: app id, URL,
 * title and text. It then builds a webpage message with the app icon as thumbnail and sends it
 * through the WeChat SDK. A loading dialog is held in a static field; this class dismisses it
 * right after the request is sent. If the server data parses to null, nothing is sent.
 */
package com.bridario.lib_common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ImageUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.bridario.lib_common.R;
import com.bridario.lib_common.bean.WxShareInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatUtil {
    private static QMUITipDialog mTipDialog;
    public static void shareWebPageToFriends(Context context){
        mTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
        mTipDialog.show();
        // The request carries no parameters, so null is passed as the map.
        NetRequestUtil.netSuccessRequest(context, mTipDialog, null, "/v1/app/getWxShareData", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String json) {
                WxShareInfo wxShareInfo= DataAnalysisUtil.jsonToBean(json, WxShareInfo.class);
                // Unparsable share data ends here without sending anything.
                if(wxShareInfo==null)
                    return;
                shareWebPageToFriends(context,wxShareInfo);
            }
        });

    }
    private static void shareWebPageToFriends(Context context,WxShareInfo wxShareInfo) {
        // A new API instance is made for each share with the server-provided app id; false turns
        // off the SDK's signature check.
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxShareInfo.getWxShareAppId(), false);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = wxShareInfo.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = wxShareInfo.getTitle();
        msg.description = wxShareInfo.getContent();
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon);
        // The icon is compressed to thumbnail bytes no larger than 30000.
        msg.thumbData = ImageUtils.compressByQuality(thumb, 30000L);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is the type followed by the current milliseconds, such as "webpage" plus 1234
        // giving "webpage1234"; a null type yields the timestamp alone.
        req.transaction =buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends to a single chat, not to Moments.
        req.scene=SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        // The dialog is dismissed once sendReq returns, whatever the outcome of the share.
        if (mTipDialog!=null)
            mTipDialog.dismiss();
     }

    private static String buildTransaction(final String type) {
        return type ==null? String.valueOf(System.currentTimeMillis()):type+ System.currentTimeMillis();
    }
}
