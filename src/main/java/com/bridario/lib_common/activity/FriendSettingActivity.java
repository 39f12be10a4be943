/*
 * Builds a friend settings screen from intent extras: uid, remark name, phone, avatar, a JSON list
 * of locations and a position. It shows these values and marks which settings are already made.
 * The first row opens a dialog whose confirm button posts a new remark name to
 * "/v1/watch/changeRemarkName" and updates the labels on success. The second row opens
 * AddressRemindSettingActivity with the stored position. The "•••" top-bar button opens a bottom
 * menu whose delete entry asks for confirmation, then posts the uid to "/v1/watch/delete" and
 * closes the screen on success.
 */
package com.bridario.lib_common.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.lib_common.view.BottomDialogView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 好友设置
 */
public class FriendSettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R2.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R2.id.rl_setting1)
    RelativeLayout mRlSetting1;
    @BindView(R2.id.rl_setting2)
    RelativeLayout mRlSetting2;
    @BindView(R2.id.img_icon)
    QMUIRadiusImageView mImgIcon;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R2.id.tv_remind_name)
    TextView mTvRemindName;
    @BindView(R2.id.iv_right)
    ImageView mIvRight;
    @BindView(R2.id.iv_right1)
    ImageView mIvRight1;
    @BindView(R2.id.tv_setting1)
    TextView mTvSetting1;
    @BindView(R2.id.tv_setting2)
    TextView mTvSetting2;
    /**
     * Points at the input of the most recently built remark dialog. changeRemarkName and its
     * success callback both read it.
     */
    private EditText mEtName;
    private QMUIRelativeLayout mRlSure, mRlOut;
    private AlertDialog dialog;
    /**
     * Set from the extras and sent as a string in both the rename and delete requests. It stays 0
     * when there are no extras.
     */
    private int uid;
    private String remarkName;
    private String phonenum;
    private String avatar;
    private List<PersonListInfo.InOutLocationsBean> mInOutLocationsBeanList = new ArrayList<>();
    /**
     * Forwarded unchanged to AddressRemindSettingActivity under the key "posstion".
     */
    private int position = 0;
    private TextView mTvbottomCancel;
    private TextView mTvDeleteFriend;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_setting);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        initTopbar("设置");
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            uid = mBundle.getInt("uid");
            remarkName = mBundle.getString("remarkName");
            phonenum = mBundle.getString("phonenum");
            avatar = mBundle.getString("avatar");
            // The location list arrives as a JSON string. A null result is replaced by an empty
            // list so the size check below always has a list to test.
            mInOutLocationsBeanList = DataAnalysisUtil.jsonToArrayList(mBundle.getString("mInOutLocationsBeanList"), PersonListInfo.InOutLocationsBean.class);
            if (mInOutLocationsBeanList == null) {
              mInOutLocationsBeanList = new ArrayList<>();
            }
            // getInt yields 0 for a missing key, so either way the default 0 is kept unless a
            // non-zero position was passed.
            if (mBundle.getInt("posstion") != 0) {
                position = mBundle.getInt("posstion");
            }
        }
        //顶部右边按钮
        mTopbar.addRightTextButton("•••", R.id.topbar_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomView();

            }
        });
        // A non-empty remark name replaces the displayed name and marks the first setting as set.
        // An empty or missing one leaves the layout's defaults.
        if (!TextUtils.isEmpty(remarkName)) {
            mTvName.setText(remarkName);
            mTvSetting1.setText("已设置");
        }
        // The second setting is marked as set only when at least one location entry was passed in.
        if (mInOutLocationsBeanList.size() != 0) {
            mTvSetting2.setText("已设置");
        }
        mTvPhoneNum.setText(phonenum);
        ImageloaderUtil.load(mImgIcon, avatar);
    }

    @Override
    @OnClick({R2.id.rl_setting1, R2.id.rl_setting2})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_setting1) {
            // Each tap inflates a fresh dialog and overwrites dialog, mEtName, mRlOut and mRlSure.
            View view = LayoutInflater.from(this).inflate(R.layout.view_setting_remarkname_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            dialog = builder.create();
            mEtName = view.findViewById(R.id.et_user_name);
            mRlOut = view.findViewById(R.id.rl_cancel);
            mRlSure = view.findViewById(R.id.rl_sure);
            mRlOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            mRlSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only an empty field is rejected; input made only of spaces passes.
                    if (TextUtils.isEmpty(mEtName.getText().toString())) {
                        ToastUtils.showLong("请输入备注名");
                        return;
                    }
                    // The dialog closes at once. The labels change only when the server reports
                    // success, so a failed request leaves the old name shown.
                    changeRemarkName();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (id == R.id.rl_setting2) {
            Bundle bundle = new Bundle();
            bundle.putInt("posstion", position);
            toActivity(AddressRemindSettingActivity.class, bundle);
        }
    }

    private void changeRemarkName() {
        Map<String, String> params = new ArrayMap<>();
        // The int is concatenated with "" because the request map holds only strings.
        params.put("uid", ""+uid);
        params.put("remarkName", mEtName.getText().toString());
        NetRequestUtil.netSuccessRequest(FriendSettingActivity.this, params, "/v1/watch/changeRemarkName", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String meg) {
                // Reads mEtName again on success rather than the value that was sent. A different
                // dialog opened meanwhile would supply its own text.
                mTvSetting1.setText("已设置");
                mTvName.setText(mEtName.getText().toString());
            }
        });

    }


    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while no decor view exists yet, so the keyboard is hidden
        // only once a window token is available.
        View view = getWindow().peekDecorView();
        if (null != view) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showInput(EditText mEdtext) {
        // Focus is requested first because the input method shows the keyboard for the focused
        // view. SHOW_IMPLICIT marks the request as not directly asked for by the user.
        mEdtext.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEdtext, InputMethodManager.SHOW_IMPLICIT);
    }



    /**
     * 底部操作菜单
     */
    private void showBottomView() {
        final View view = LayoutInflater.from(this).inflate(R.layout.item_shape_bottom_view, null);
        final BottomDialogView bottomDialogView = new BottomDialogView(this, view, true, true);
        mTvDeleteFriend = view.findViewById(R.id.tv_delete_friend);
        mTvDeleteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delete runs only from the confirm callback; cancelling does nothing.
                MyDialogTool.showCustomLayoutDialog(FriendSettingActivity.this, R.layout.view_delete_love_friend_dialog, "解除好友", "取消后将无法共享位置信息历史相关数据也将彻底删除", "确认解除", new MyDialogTool.DialogCallBack() {
                    @Override
                    public void setOnConfirmListener() {
                        delete();
                    }

                    @Override
                    public void setOnCancelListener() {

                    }
                });
                // The bottom menu is closed right after the confirmation dialog opens, whichever
                // choice is made later.
                bottomDialogView.dismiss();
            }
        });
        mTvbottomCancel = view.findViewById(R.id.tv_cancel);
        mTvbottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogView.dismiss();
            }
        });
        bottomDialogView.show();
    }

    //删除好友
    private void delete() {
        Map<String,String>params = new ArrayMap<>();
        params.put("uid",""+uid);
        NetRequestUtil.netSuccessRequest(FriendSettingActivity.this, params, "/v1/watch/delete", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String meg) {
                // The screen closes only after the server confirms the deletion; a failed request
                // keeps it open.
                finish();
            }
        });

    }
}
