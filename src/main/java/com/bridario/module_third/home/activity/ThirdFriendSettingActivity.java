/*
 * Shows the settings for one friend, built from the launching intent's extras: the avatar, the
 * phone number, the remark name and whether any reminder locations exist. Tapping the first row
 * opens a dialog. Confirmed, non-empty text from it is posted with the uid to the change-remark
 * endpoint, and the labels change only when that request succeeds. The second row passes the
 * stored position on to ThirdAddressRemindSettingActivity. The top bar's "•••" button opens a
 * bottom sheet whose delete entry asks for confirmation, posts the uid to the delete endpoint and
 * closes the page on success.
 */
package com.bridario.module_third.home.activity;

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
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.lib_common.view.BottomDialogView;
import com.bridario.module_third.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 好友设置页面
 */
public class ThirdFriendSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R.id.img_icon)
    QMUIRadiusImageView mImgIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_setting1)
    TextView mTvSetting1;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.rl_setting1)
    RelativeLayout mRlSetting1;
    @BindView(R.id.tv_remind_name)
    TextView mTvRemindName;
    @BindView(R.id.tv_setting2)
    TextView mTvSetting2;
    @BindView(R.id.iv_right1)
    ImageView mIvRight1;
    @BindView(R.id.rl_setting2)
    RelativeLayout mRlSetting2;
    /**
     * State of the latest remark-name dialog. Each tap on the first row builds a new dialog and
     * replaces these four fields.
     */
    private AlertDialog dialog;
    private EditText mEtName;
    private QMUIRelativeLayout mRlOut;
    private QMUIRelativeLayout mRlSure;
    //点击位置
    private int position = 0;
    /**
     * Views of the latest bottom sheet, replaced each time showBottomView runs.
     */
    private TextView mTvbottomCancel;
    private TextView mTvDeleteFriend;
    //接受到的数据
    private int uid;
    /**
     * Filled from the intent extras in initData. Without extras they stay null and uid stays 0.
     */
    private String phonenum;
    private String remarkName;
    private String avatar;
    /**
     * Starts empty and is replaced by the parsed extra. Only its size is read, to set the second
     * row's label.
     */
    private List<PersonListInfo.InOutLocationsBean> mInOutLocationsBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_setting);
        // Binding must follow setContentView, because it looks the views up in that layout. It
        // must also come before initData, which writes to those views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        initTopbar("设置");
        //获取传递的数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getInt("uid");
            remarkName = bundle.getString("remarkName");
            phonenum = bundle.getString("phonenum");
            avatar = bundle.getString("avatar");
            String mInOutLocationsBeanList_json = bundle.getString("mInOutLocationsBeanList");
            // The extra is a JSON array string turned back into beans. A null result is replaced
            // by an empty list, so the size check below always has a list to read.
            mInOutLocationsBeanList = DataAnalysisUtil.jsonToArrayList(mInOutLocationsBeanList_json, PersonListInfo.InOutLocationsBean.class);
            if (mInOutLocationsBeanList == null) {
                mInOutLocationsBeanList = new ArrayList<>();
            }
            // A missing or zero "posstion" leaves position at 0. The value is only passed on,
            // unchanged, to ThirdAddressRemindSettingActivity.
            if (bundle.getInt("posstion") != 0) {
                position = bundle.getInt("posstion");
            }
        }

        // QMUITopBarLayout creates the button with the given id, and its listener opens a new
        // bottom sheet on each tap.
        mTopbar.addRightTextButton("•••", R.id.topbar_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomView();
            }
        });

        //判断是否设置了备注名
        if (!TextUtils.isEmpty(remarkName)) {
            mTvName.setText(remarkName);
            mTvSetting1.setText("已设置");
        }
        //判断是否设置了提醒地址
        if (mInOutLocationsBeanList.size() != 0) {
            mTvSetting2.setText("已设置");
        }
        //显示手机号和头像
        mTvPhoneNum.setText(phonenum);
        ImageloaderUtil.load(mImgIcon, avatar);
    }

    /**
     * The binding class routes clicks on both rows here after dropping rapid repeats. This
     * interface method is the one that class calls.
     */
    @OnClick({R.id.rl_setting1, R.id.rl_setting2})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_setting1) {
            // A new dialog is built on every tap, and the previous dialog's views are no longer
            // referenced.
            View view = LayoutInflater.from(this).inflate(R.layout.view_setting_remarkname_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            dialog = builder.create();
            mEtName = view.findViewById(R.id.et_user_name);
            mRlOut = view.findViewById(R.id.rl_cancel);
            mRlSure = view.findViewById(R.id.rl_sure);
            mRlOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            mRlSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty text keeps the dialog open and shows a hint toast. Any other text is
                    // sent, even spaces alone, because TextUtils.isEmpty only checks the length.
                    if (TextUtils.isEmpty(mEtName.getText().toString())) {
                        ToastUtils.showLong("请输入备注名");
                        return;
                    }
                    changeRemarkName();
                    // The dialog closes at once, without waiting for the request. The success
                    // callback reads mEtName again when it runs, so the label shows the field's
                    // text at that moment.
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (id == R.id.rl_setting2) {
            //把值进行传递
            Bundle bundle = new Bundle();
            // The key is spelled the same way initData reads it. position is 0 unless that extra
            // set it.
            bundle.putInt("posstion", position);
            toActivity(ThirdAddressRemindSettingActivity.class, bundle);
        }
    }

    //更改备注名
    private void changeRemarkName() {
        Map map = new ArrayMap();
        // Values are sent as strings; for example, uid 42 becomes "42".
        map.put("uid", "" + uid);
        map.put("remarkName", "" + mEtName.getText().toString());
        // Only onSuccess is overridden, so the labels change only after a successful response.
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/changeRemarkName", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String json) {
                mTvSetting1.setText("已设置");
                mTvName.setText(mEtName.getText().toString());
            }
        });
    }

    public void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window has a decor view, and then no keyboard is
        // hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void showInput(EditText editText) {
        // The field must take focus before showSoftInput.
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as one the user did not make explicitly.
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void showBottomView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_shape_bottom_view, null);
        BottomDialogView bottomDialogView = new BottomDialogView(this, contentView, true, true);
        mTvDeleteFriend = contentView.findViewById(R.id.tv_delete_friend);
        mTvDeleteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom sheet is dismissed right after this confirmation dialog opens.
                // Cancelling the dialog does nothing.
                MyDialogTool.showCustomLayoutDialog(ThirdFriendSettingActivity.this, R.layout.view_third_delete_love_friend_dialog,
                        "解除好友","取消后将无法共享位置信息历史相关数据也将彻底删除"
                        , "确认解除",
                        new MyDialogTool.DialogCallBack() {
                            @Override
                            public void setOnConfirmListener() {
                                delete();
                            }

                            @Override
                            public void setOnCancelListener() {

                            }
                        });
                bottomDialogView.dismiss();
            }
        });
        mTvbottomCancel = contentView.findViewById(R.id.tv_cancel);
        mTvbottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogView.dismiss();
            }
        });
        bottomDialogView.show();
    }

    private void delete() {
        Map map = new ArrayMap();
        map.put("uid", "" + uid);
        // On success the page finishes, and nothing is passed back to the caller.
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/delete", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String reString) {
                finish();
            }
        });
    }
}
