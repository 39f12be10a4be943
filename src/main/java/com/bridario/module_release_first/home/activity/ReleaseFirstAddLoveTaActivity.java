/*
 * Lets the user type or pick another person's phone number and checks on the server how that
 * number relates to the current user. Depending on the result and on VIP status, it then adds the
 * person, opens a WeChat invitation or shows a purchase prompt. Input reaches
 * CheckPhoneWatchRelation once the field holds exactly 11 characters. The reply is kept in
 * mPhoneWatchRelation and drives both the add button's label and later clicks. Every
 * membership-dependent action first calls getUserBaseInfo with a type code, and the fresh user
 * info decides the outcome in its callback. A local video loops while the screen is shown.
 */
package com.bridario.module_release_first.home.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.AddressBookActivity;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PhoneWatchRelation;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.WeChatUtil;
import com.bridario.lib_common.view.CustomVideoView;
import com.bridario.module_release_first.R;
import com.bridario.module_release_first.R2;

import java.util.Map;

public class ReleaseFirstAddLoveTaActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R2.id.tv_phone_title)
    TextView mTvPhoneTitle;
    @BindView(R2.id.rl_book)
    RelativeLayout mRlBook;
    @BindView(R2.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R2.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R2.id.tv_add_ta)
    TextView mTvAddTa;
    @BindView(R2.id.ll_info)
    RelativeLayout mLlInfo;
    @BindView(R2.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R2.id.tv_add)
    TextView mTvAdd;
    @BindView(R2.id.rl_phone_num)
    RelativeLayout mRlPhoneNum;
    @BindView(R2.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R2.id.tv_wechat_title)
    TextView mTvWechatTitle;
    @BindView(R2.id.rl_wechat)
    RelativeLayout mRlWechat;
    @BindView(R2.id.iv_return)
    ImageView mIvReturn;
    @BindView(R2.id.tv_location_desc)
    TextView mTvLocationDesc;
    @BindView(R2.id.tv_book)
    TextView mTvBook;
    @BindView(R2.id.video_view)
    CustomVideoView mVideoView;
    @BindView(R2.id.tv_tip)
    TextView mTvTip;

    /**
     * The last relation reply, which stays null until a check succeeds. Its status values 0 to 3
     * select button labels and click actions below.
     */
    private PhoneWatchRelation mPhoneWatchRelation;
    /**
     * Sent with Add. It stays empty unless the address book returns a remark name.
     */
    private String remarkName = "";
    /**
     * The number returned by the address book, with spaces removed.
     */
    private String phoneNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_first_add_love);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // The tip is visible only while UserInfoManager.getbPhoneAudit() is true.
        if (UserInfoManager.getbPhoneAudit()) {
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            mTvTip.setVisibility(View.GONE);
        }
        //如果是从首页输入手机号码跳转过来的话，就要获取到上一页面获取到的手机号码并填充好
        Bundle bundle = getIntent().getExtras();
        // A number passed from the previous screen is filled in before the text watcher is
        // attached below. Setting it here therefore does not start a relation check by itself.
        if (bundle != null) {
            if (bundle.getString("phoneNum") != null) {
                mEtPhoneNum.setText(bundle.getString("phoneNum"));
            }
        }

        // The video starts here, and onResume calls start again right after onCreate returns.
        play_mp4();

        // Type "4" matches none of the branches in getUserBaseInfo, so this request only fetches
        // data and changes nothing on screen.
        getUserBaseInfo("4"); //4表示只获取数据，不跳转

        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters start a check; any other length, shorter or longer, hides
                // the result row. Deleting one digit from "13800000000" hides the row, and
                // retyping the digit checks again.
                if (s.toString().length() == 11) {
                    CheckPhoneWatchRelation();
                } else {
                    mRlPhoneNum.setVisibility(View.GONE);
                }
            }
        });
    }

    private void play_mp4() {
        // Plays the raw resource location from this package. The media controller is attached but
        // hidden, so no playback controls appear.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.location);
        mVideoView.setVideoURI(uri);
        mVideoView.requestFocus();
        MediaController mc = new MediaController(this);
        mc.setVisibility(View.GONE);
        mVideoView.setMediaController(mc);
        mc.setMediaPlayer(mVideoView);
        mVideoView.setVisibility(View.VISIBLE);
        mVideoView.start();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The view becomes clickable only once the clip is prepared.
                mVideoView.setClickable(true);
            }
        });

        //监听播放错误
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false reports the error as unhandled, so MediaPlayer then calls the
                // completion listener.
                return false;
            }
        });
        //监听播放完成
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
        //重新播放
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On the first completion the clip is restarted and looping is turned on. Later
                // passes then loop inside the player without reaching this listener.
                mp.start();
                mp.setLooping(true);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses with the activity. onResume restarts playback from the paused position.
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.start();
    }

    @OnClick({R2.id.ll_return, R2.id.rl_book, R2.id.tv_add_ta, R2.id.tv_add, R2.id.rl_wechat})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_return) {
            finish();
        } else if (view.getId() == R.id.rl_book) {
            // Request code 29 is matched in onActivityResult to read the picked contact.
            startActivityForResult(new Intent(this, AddressBookActivity.class), 29);
        } else if (view.getId() == R.id.tv_add_ta) {  //这个按钮只有填充手机号码之后才会出现的按钮
            if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
                ToastUtils.showLong("请输入对方的手机号");
                return;
            }
            if (mEtPhoneNum.getText().toString().length() < 11) {
                ToastUtils.showLong("请输入正确的手机号");
                return;
            }
            // Without a successful check yet (a number filled in before the watcher was attached,
            // or a failed check), the tap runs the check instead. Status 0 goes to the WeChat
            // invitation path, type "2". Status 1 goes to the add path, type "3", and hides the
            // result row. Statuses 2 and 3 do nothing.
            if (mPhoneWatchRelation == null) {
                CheckPhoneWatchRelation();
            } else if (mPhoneWatchRelation.getStatus() == 0) {
                getUserBaseInfo("2");   //获取不到，则表示是要邀请对方才能设置，到时候设置成功了对方自动会被添加
            } else if (mPhoneWatchRelation.getStatus() == 1) {
                getUserBaseInfo("3");
                mRlPhoneNum.setVisibility(View.GONE);
            } else if (mPhoneWatchRelation.getStatus() == 2) {

            } else if (mPhoneWatchRelation.getStatus() == 3) {

            }
        } else if (view.getId() == R.id.tv_add) {
            // Same status handling as tv_add_ta, but without the empty and length checks on the
            // field; its row is shown only after a successful check.
            if (mPhoneWatchRelation.getStatus() == 0) {
                getUserBaseInfo("2");   //获取不到，则表示是要邀请对方才能设置，到时候设置成功了对方自动会被添加
            } else if (mPhoneWatchRelation.getStatus() == 1) { //表示对方已经绑定，但是我自己没有添加
                getUserBaseInfo("3");
                mRlPhoneNum.setVisibility(View.GONE);
            } else if (mPhoneWatchRelation.getStatus() == 2) {

            } else if (mPhoneWatchRelation.getStatus() == 3) {

            }
        } else if (view.getId() == R.id.rl_wechat) { //邀请微信好友-跳转对方的微信
            // The invitation goes through type "2", so a non-VIP user gets the purchase prompt
            // instead of sharing.
            getUserBaseInfo("2");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 29 with returned data is handled, and resultCode is not consulted.
        if (requestCode == 29 && data != null) {
            Bundle bundle = data.getExtras();
            phoneNum = bundle.getString("phoneNum");
            remarkName = bundle.getString("remarkName");
            // Spaces are stripped before the number is shown, so "138 0000 0000" becomes
            // "13800000000". Setting that 11-character text fires the watcher, which starts a
            // relation check at once.
            phoneNum = phoneNum.replaceAll(" ", "");
            mEtPhoneNum.setText(phoneNum);
        }
    }

    /*
       检测手机号码与自己的关注关系，根据返回的状态更新按钮文字
   * */
    private void CheckPhoneWatchRelation() {
        // Sends the field's current text as "phone". On success, statuses 1 to 3 set the button
        // label directly. Status 0 leaves the label to a second request, getUserBaseInfo with type
        // "1".
        Map<String, String> map = new ArrayMap<>();
        map.put("phone", mEtPhoneNum.getText().toString());
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/checkPhoneWatchRelation", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                mPhoneWatchRelation = DataAnalysisUtil.jsonToBean(result, PhoneWatchRelation.class);
                if (mPhoneWatchRelation.getStatus() == 0) { //对方没有注册，就要发送邀请注册
                    // This label arrives later, in the base-info callback, after the row below has
                    // already been shown.
                    getUserBaseInfo("1");
                } else if (mPhoneWatchRelation.getStatus() == 1) {
                    mTvAdd.setText("立即查看位置");
                } else if (mPhoneWatchRelation.getStatus() == 2) {
                    mTvAdd.setText("已发送申请");
                } else if (mPhoneWatchRelation.getStatus() == 3) {
                    mTvAdd.setText("已添加");
                }
                // The row is shown for every status, including values outside 0 to 3, which leave
                // the label as it was.
                mRlPhoneNum.setVisibility(View.VISIBLE);
                mTvPhoneNum.setText(mEtPhoneNum.getText().toString());
            }
        });
    }

    /*
        添加对方
    * */
    private void Add() {
        // Posts the phone and remarkName. Success only shows a toast; the button label and
        // mPhoneWatchRelation are not updated.
        Map<String, String> map = new ArrayMap<>();
        map.put("phone", mEtPhoneNum.getText().toString());
        map.put("remarkName", remarkName);
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/add", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showLong("已添加对方，等待对方审核通过");
            }
        });
    }

    private void getUserBaseInfo(final String type) {
        // Fetches base info with no parameters on every call. The type code, captured as final for
        // the callback, picks the action once the reply arrives. Unknown codes such as "4" do
        // nothing.
        NetRequestUtil.netSuccessRequest(this, null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                UserInfo userInfo = DataAnalysisUtil.jsonToBean(result, UserInfo.class);
                if (type.equals("1")) {
                    // For type "1", an isVip of 0 gets the view-location label. Any other value
                    // reveals the location description and switches the label to the WeChat invite
                    // text.
                    if (userInfo.getIsVip() == 0) {
                        mTvAdd.setText("立即查看位置");
                    } else {
                        mTvLocationDesc.setVisibility(View.VISIBLE);
                        mTvAdd.setText("微信邀请");
                    }
                } else if (type.equals("2")) //去微信
                {
                    if (userInfo.getIsVip() == 0) {  //是普通会员就要去购买
                        // Non-VIP users are sent to ActivityUtil.showChatRightMsgView instead of
                        // the WeChat share.
                        ActivityUtil.showChatRightMsgView(ReleaseFirstAddLoveTaActivity.this, "", 2);
                    } else { //是VIP就可以允许操作继续进行
                        WeChatUtil.shareWebPageToFriends(ReleaseFirstAddLoveTaActivity.this);
                    }
                } else if (type.equals("3")) //添加按钮的点击事件
                {
                    if (userInfo.getIsVip() == 0) {  //是普通会员就要去购买
                        // Non-VIP users get the same prompt here, and Add runs only for VIP users.
                        ActivityUtil.showChatRightMsgView(ReleaseFirstAddLoveTaActivity.this, "", 2);
                    } else { //是VIP就可以允许操作继续进行
                        Add();
                    }
                }
            }

        });
    }
}
