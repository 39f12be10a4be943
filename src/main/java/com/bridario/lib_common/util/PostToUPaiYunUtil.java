/*
 * Uploads a local image to UpYun in two steps. It first asks the app server to sign an upload for
 * a generated key, then form-uploads the file with the returned policy and signature and reports
 * the stored path to the callback. A loading dialog is shown at the start and dismissed when the
 * upload completes; on failure a toast is shown and the callback is not called. The dialog and the
 * last URL are held in static fields shared by every call.
 */
package com.bridario.lib_common.util;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.bridario.lib_common.bean.UpaiyunInfo;
import com.bridario.lib_common.callback.PostToUPaiYunCallback;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.util.Map;

public class PostToUPaiYunUtil {

    private static String mUrl;
    /**
     * Shared by all calls, so a second upload started before the first finishes replaces this
     * reference.
     */
    private static QMUITipDialog mTipDialog;

    public static void postImgToUPaiYun(Context context,String imagePath, PostToUPaiYunCallback postToUPaiYunCallback) {
        mTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
        mTipDialog.show();
        File file = new File(imagePath);

        // The object name is always given a .png suffix, whatever the source file's format.
        String uploadpath=FileUtil.getTenFileName()+".png";
        Map<String,String> map = new ArrayMap<>();
        // Parameters sent for signing: HTTP method, bucket URI, a save key under /ta/, and the
        // file's MD5 hash.
        map.put("method","POST");
        map.put("uri","/mf-image");
        map.put("saveKey","/ta/"+uploadpath);
        map.put("contentMd5",FileUtil.getFileMD5(file));
        // Only the success path is handled here, with the dialog passed to the request helper as
        // well.
        NetRequestUtil.netSuccessRequest(context, mTipDialog, map, "/v1/upyun/getSignData", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String json) {
                UpaiyunInfo upaiyunInfo = DataAnalysisUtil.jsonToBean(json, UpaiyunInfo.class);
                // The file and uploadpath are captured from the enclosing method for use in the
                // completion listener.
                UploadEngine.getInstance().formUpload(file, upaiyunInfo.getPolicy(),
                        upaiyunInfo.getOperator(),
                        upaiyunInfo.getSign(), new UpCompleteListener() {
                            @Override
                            public void onComplete(boolean isSuccess, String result) {
                                if (mTipDialog!=null){
                                    mTipDialog.dismiss();
                                }
                                if(isSuccess){
                                    // The reported path uses the server-provided dir, not the /ta/
                                    // prefix from saveKey: dir "img" with "abc.png" gives
                                    // "/img/abc.png".
                                    mUrl="/"+upaiyunInfo.getDir()+"/"+uploadpath;
                                    postToUPaiYunCallback.onSuccess(mUrl);
                                }else{
                                    ToastUtils.showLong("又拍云上传图片信息失败，请重新上传");
                                }

                            }
                        }, new UpProgressListener() {
                            // Upload progress is ignored.
                            @Override
                            public void onRequestProgress(long bytesWrite, long contentLength) {

                            }
                        });
            }
        });
    }


}
