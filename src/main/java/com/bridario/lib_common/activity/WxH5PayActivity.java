package com.bridario.lib_common.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.event.CloseActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WxH5PayActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_h5);
        initView();
        initTopbar("微信支付");
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }

        String url = extras.getString("url");
        String referer = extras.getString("referer");
        mWebView = findViewById(R.id.webView_wxpay_h5);
        // JavaScript is turned on before the first load so that the page's scripts run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", referer);
        mWebView.loadUrl(url, extraHeaders);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://")) { //自定义支付识别码
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showLong("请您先安装微信客户端！");
                    }
                } else {
                    // Each followed link is loaded again with the same Referer, because headers
                    // passed to loadUrl apply only to that one request.
                    Map<String, String> header = new HashMap<>();
                    header.put("Referer", referer);
                    view.loadUrl(url, header);
                    // Success and failure are handled the same way: the activity finishes and an
                    // event with an empty string is posted. The marker can appear anywhere in the
                    // URL.
                    if (url.contains("wxpayH5Succss")) {
                        WxH5PayActivity.this.finish();
                        EventBus.getDefault().post(new CloseActivityEvent(""));
                    }
                    if (url.contains("wxpayH5Fail")) {
                        WxH5PayActivity.this.finish();
                        EventBus.getDefault().post(new CloseActivityEvent(""));
                    }
                }
                // Returning true stops WebView from navigating on its own, so every link goes
                // through the branches above.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of continuing.
                handler.cancel();
            }
        });
    }
}
