/*
 * Manages a list of emergency contact phone numbers and sends a one-tap distress request. On
 * create it fetches the stored contacts, parses them into mListContent and shows them in a
 * RecyclerView. The add row opens a bottom sheet that either takes a typed number or copies the
 * phones of the watched-people list. Every deletion or addition is sent back as one comma-joined
 * string through addOneKeySos, and typed numbers pass a VIP check first, so non-members get a
 * payment dialog instead of a save. The state field decides whether a save reloads the whole list
 * or just refreshes the adapter, and the distress button is disabled for thirty seconds after each
 * successful send.
 */
package com.bridario.module_third.mine.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.adapter.OneKeySosContactAdapter;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.view.BottomDialogView;
import com.bridario.module_third.R;
import com.bridario.module_third.R2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ThirdOneKeySosActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R2.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R2.id.rl_add_address)
    RelativeLayout mRlAddAddress;
    @BindView(R2.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R2.id.rv_key_sos)
    RecyclerView mRvKeySos;
    @BindView(R2.id.tv_sos)
    TextView mTvSos;
    @BindView(R2.id.rl_one_key_sos)
    LinearLayout mRlOneKeySos;
    private String phoneStr = "";
    /**
     * Number of the contact last tapped in the list; it is set only by the item click handler.
     */
    private String phone = "";
    private OneKeySosContactAdapter mOneKeySosContactAdapter;
    private AlertDialog dialog;
    private QMUIRelativeLayout mRlOut;
    private QMUIRelativeLayout mRlSure;
    private EditText mEtPhone;
    private TextView mTvPhoneFind;
    private TextView mTvLoveFind;
    private TextView mTvCancel;
    /**
     * Stays 0 until the first contact fetch returns, then becomes 1 when the server list was empty
     * and 2 when it had entries; addOneKeySos reads it to choose between a full reload and an
     * adapter refresh.
     */
    private int state = 0;
    private CountDownTimer timer;
    /**
     * Working list of contact numbers that the adapter is given. Adds and removals made here are
     * what gets saved. It is null until the first contact fetch succeeds.
     */
    private List<String> mListContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_one_key_sos);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initData() {
        initTopbar("一键求救");
        getSosContacts();
    }

    private void getSosContacts() {

        Map<String, String> params = new ArrayMap<>();

        NetRequestUtil.netSuccessRequest(this, params, "/v1/user/getContactList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                // Drops the first and last characters of the body, so a reply of ["111","222"]
                // becomes "111","222", and a reply of [] becomes an empty string.
                String data = response.substring(1, response.length() - 1);
                // An empty body means no contacts are stored: the list starts empty and no adapter
                // is built here; the first save will reload through getSosContacts.
                if (data.equals("")) {
                    //一键求援联系人列表为空
                    mListContent = new ArrayList<>();
                    mLlEmpty.setVisibility(View.VISIBLE);
                    state = 1;
                } else {
                    state = 2;
                    mListContent = new ArrayList<>();
                    List<String> list = Arrays.asList(data.split(","));
                    for (int i = 0; i < list.size(); i++) {
                        // Each piece still carries its surrounding quote characters, so "111" is
                        // trimmed to 111 before it is stored.
                        String str = list.get(i).substring(1, list.get(i).length() - 1);
                        mListContent.add(str);
                    }

                    mLlEmpty.setVisibility(View.GONE);
                    mRlOneKeySos.setVisibility(View.VISIBLE);

                    initRvList(mListContent);
                }

            }
        });

    }

    /**
     * Builds a new adapter and layout manager on every call, so a reload after a save replaces the
     * previous adapter together with its click listeners.
     */
    private void initRvList(List<String> mListContent) {
        mOneKeySosContactAdapter = new OneKeySosContactAdapter(this, R.layout.item_sos_contact, mListContent);
        mRvKeySos.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvKeySos.setAdapter(mOneKeySosContactAdapter);

        mOneKeySosContactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                phone = mListContent.get(position);
                // The adapter keeps the selected position, and the full refresh redraws every row
                // so that the previous highlight is cleared.
                mOneKeySosContactAdapter.setSelectItem(position);
                mOneKeySosContactAdapter.notifyDataSetChanged();

            }
        });

        mOneKeySosContactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // The entry is removed locally first, and then the shortened list is sent as
                    // the complete replacement; the adapter is only refreshed once the save
                    // callback runs.
                    mListContent.remove(position);
                    addOneKeySos(mListContent);
                }
            }
        });
    }


    @OnClick({R2.id.rl_add_address, R2.id.tv_sos})
    @Override
    public void onClick(View v) {
        // Both ids are wired through the binding class, so this method only dispatches: the add
        // row opens the source picker once the stored contacts have been fetched, and the distress
        // text sends the request.
        if (v.getId() == R.id.rl_add_address && mListContent != null) {
            showBottomView();
        } else if (v.getId() == R.id.tv_sos) {
            oneKeySos();
        }
    }

    /**
     * Sends the distress request with no parameters; the cool-down starts only inside the success
     * callback, so a failed request leaves the button active.
     */
    private void oneKeySos() {

        Map<String, String> params = new ArrayMap<>();
        NetRequestUtil.netSuccessRequest(this, params, "/v1/user/submitQuickHelp", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.showLong("一键求救已发送成功");
                // Greys the button for the cool-down; onFinish restores the original image.
                mTvSos.setBackground(getResources().getDrawable(R.drawable.shape_grey_state));

                // Counts down 30000 ms in 1000 ms steps, so the label reads roughly 29s, 28s and
                // so on down to 1s.
                timer = new CountDownTimer(Long.parseLong("30000"), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mTvSos.setText(millisUntilFinished / 1000 + "s");
                        // Reasserted on every tick so the button stays disabled for the whole
                        // countdown.
                        mTvSos.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        mTvSos.setBackground(getResources().getDrawable(R.drawable.img_one_key_sos_icon));
                        // Clears the seconds label so only the restored image shows.
                        mTvSos.setText("");
                        mTvSos.setClickable(true);
                    }
                };
                timer.start();

            }
        });

    }

    /**
     * Gate for saving a typed number: it loads the account info, shows a payment dialog to non-VIP
     * users, and lets only VIP users reach addOneKeySos.
     */
    private void getUserBaseInfo() {
        NetRequestUtil.netSuccessRequest(this, null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                UserInfo userInfo = DataAnalysisUtil.jsonToBean(response, UserInfo.class);

                // When the info cannot be parsed, nothing is saved, but the typed number already
                // added to mListContent stays in the local list.
                if (userInfo == null) return;
                if (userInfo.getIsVip() == 0) {
                    // For UI type "a", the third and second UI variants get the bottom pay sheet
                    // and any other variant gets the banner; every other UI type always gets the
                    // banner.
                    if (UserInfoManager.getShowUiType().equals("a")) {
                        if (AppCodeConstant.isBelongThirdUI()) {
                            ActivityUtil.showPayWayBottomDialog(ThirdOneKeySosActivity.this);
                        } else if (AppCodeConstant.isBelongSecondUI()) {
                            ActivityUtil.showPayWayBottomDialog(ThirdOneKeySosActivity.this);
                        } else {
                            ActivityUtil.showPayWayBannerDialog(ThirdOneKeySosActivity.this);
                        }
                    } else {
                        ActivityUtil.showPayWayBannerDialog(ThirdOneKeySosActivity.this);
                    }

                } else {
                    addOneKeySos(mListContent);
                }
            }
        });
    }

    /**
     * Joins the numbers with commas and no spaces, so [111, 222, 333] becomes 111,222,333, and an
     * empty list becomes an empty string that clears the stored contacts.
     */
    private void addOneKeySos(List<String> list) {

        StringBuilder stringBuilder = new StringBuilder();
        // This flag is true once the first item has been written, and from then on each later
        // item is prefixed with a comma.
        boolean afterFirst = false;
        for (String s : list) {
            if (afterFirst) {
                stringBuilder.append(",");
            } else {
                afterFirst = true;
            }
            stringBuilder.append(s);
        }

        Map<String, String> params = new ArrayMap<>();
        params.put("contacts", stringBuilder.toString());

        NetRequestUtil.netSuccessRequest(this, params, "/v1/user/editContactList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                // When the first fetch was empty, no adapter exists yet, so the list is fetched
                // again to build one; otherwise the existing adapter just redraws.
                if (state == 1) {
                    getSosContacts();
                } else {
                    mOneKeySosContactAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Bottom sheet with three choices: type a number, copy the watched-people phones, or cancel.
     * Each choice dismisses the sheet.
     */
    private void showBottomView() {
        View bottomView = LayoutInflater.from(this).inflate(R.layout.item_add_sos_bottom_view, null);
        BottomDialogView bottomDialogView = new BottomDialogView(this, bottomView, true, true);

        //手机查找
        mTvPhoneFind = bottomView.findViewById(R.id.tv_phone_find);
        mTvPhoneFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogView.dismiss();

                // A new input dialog is inflated on every tap, and the dialog and view fields are
                // overwritten each time.
                View view = LayoutInflater.from(ThirdOneKeySosActivity.this).inflate(R.layout.view_add_sos_contact_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(ThirdOneKeySosActivity.this);
                builder.setView(view);
                dialog = builder.create();
                mEtPhone = view.findViewById(R.id.et_phone);
                mRlOut = view.findViewById(R.id.rl_out);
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
                        // An empty input shows a toast and returns before the dismiss below, so
                        // the dialog stays open for another try.
                        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                            ToastUtils.showLong("请输入手机号");
                            return;
                        } else {
                            // The number is added before the limit check. With 10 numbers already
                            // stored, the new one makes 11, which fails the check, so it is taken
                            // off again, the toast is shown and no save is sent.
                            mListContent.add(mEtPhone.getText().toString());
                            if (mListContent.size() <= 10) {
                                getUserBaseInfo();
                            } else {
                                mListContent.remove(mListContent.size() - 1);
                                ToastUtils.showLong("最多只能添加10个");
                            }

                        }

                        // Reached after both the saved and the over-limit paths, so the dialog
                        // closes in either case.
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        //关心的人查找
        mTvLoveFind = bottomView.findViewById(R.id.tv_love_find);
        mTvLoveFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts the request; the list replacement happens later in the callback,
                // after the sheet has already closed.
                getDataList();

                bottomDialogView.dismiss();
            }
        });

        //取消按钮
        mTvCancel = bottomView.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogView.dismiss();
            }
        });

        bottomDialogView.show();
    }

    /**
     * Adds the phone numbers on the watched-people list that are not contacts yet and saves the
     * contacts straight away, with no VIP check.
     */
    private void getDataList() {

        Map<String, String> params = new ArrayMap<>();
        NetRequestUtil.netSuccessRequest(this, params, "/v1/watch/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                List<PersonListInfo> personList = DataAnalysisUtil.jsonToArrayList(response, PersonListInfo.class);
                // An empty reply leaves the contacts as they are.
                if (personList.size() != 0) {
                    //选择关心的人   获取所有关心人信息
                    for (int i = 0; i < personList.size(); i++) {
                        if (!mListContent.contains(personList.get(i).getPhone())) {
                            mListContent.add(personList.get(i).getPhone());
                        }
                    }

                    mLlEmpty.setVisibility(View.GONE);
                    mRlOneKeySos.setVisibility(View.VISIBLE);

                    // Sends the contacts with the copied numbers as the new complete contact list;
                    // no limit of ten is applied on this path.
                    addOneKeySos(mListContent);
                } else {
                    ToastUtils.showLong("暂未添加关心的人");
                }

            }
        });
    }
}
