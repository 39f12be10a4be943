/*
 * Manages a list of emergency contact phone numbers and sends a one-key help request. On create it
 * fetches stored contacts from /v1/user/getContactList, parses the bracketed response by hand into
 * mListContent, and shows either the empty view or a list. Deleting, manual adds and imports from
 * /v1/watch/getList all change mListContent, and then the whole list is rewritten through
 * /v1/user/editContactList. Manual adds first pass a /v1/user/baseInfo check that shows a pay
 * dialog to non-VIP users. The SOS button posts /v1/user/submitQuickHelp and disables itself
 * during a 30-second countdown.
 */
package com.bridario.lib_common.activity;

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
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 一键求救
 */
public class OneKeySosActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R2.id.rv_key_sos)
    RecyclerView mRvKeySos;
    @BindView(R2.id.rl_add_address)
    RelativeLayout mRlAddAddress;
    @BindView(R2.id.rl_one_key_sos)
    LinearLayout mRlOneKeySos;
    @BindView(R2.id.tv_sos)
    TextView mTvSos;
    /**
     * This list stays null until the first contact fetch succeeds; onClick refuses adds until
     * then.
     */
    private List<String> mListContent;
    private OneKeySosContactAdapter mOneKeySosContactAdapter;
    private TextView mTvPhoneFind;
    private TextView mTvLoveFind;
    private TextView mTvCancel;

    private EditText mEtPhone;
    private AlertDialog dialog;
    private QMUIRelativeLayout mRlOut;
    private QMUIRelativeLayout mRlSure;
    private String phoneStr = "";
    private String phone = "";
    /**
     * The timer is held so onDestroy can cancel the running countdown.
     */
    private CountDownTimer timer;
    @BindView(R2.id.ll_empty)
    LinearLayout mLlEmpty;
    /**
     * Values: 0 before the first fetch, 1 when it returned no contacts, 2 when it returned some.
     * addOneKeySos uses this to choose between a reload and an adapter refresh.
     */
    private int state = 0;
    @BindView(R2.id.tv_empty_content)
    TextView mTvEmptyContent;


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_sos);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching mTvSos after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initData() {
        /**
         * 初始化TopBar
         */
        initTopbar("一键求救");
        getSosContacts();
    }

    private void getSosContacts() {
        Map<String, String> mMap = new ArrayMap<>();
        NetRequestUtil.netSuccessRequest(this, mMap, "/v1/user/getContactList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                // The first and last characters of the response are dropped. For example,
                // ["a","b"] becomes "a","b", and [] becomes "". A response shorter than two
                // characters makes substring throw.
                String substring = response.substring(1, response.length() - 1);
                if(substring.equals("")){
                    mListContent = new ArrayList<>();
                    mLlEmpty.setVisibility(View.VISIBLE);
                    // No adapter is created in this branch, so state 1 makes addOneKeySos refetch
                    // instead of calling notifyDataSetChanged on a null adapter.
                    state = 1;
                }else{
                    state = 2;
                    mListContent = new ArrayList<>();
                    // Each comma-separated piece then loses its first and last character, so
                    // "a","b" yields a and b.
                    List<String> asList = Arrays.asList(substring.split(","));
                    for(int i = 0;i<asList.size();i++){
                        mListContent.add(asList.get(i).substring(1, asList.get(i).length() - 1));
                    }
                    mLlEmpty.setVisibility(View.GONE);
                    mRlOneKeySos.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are installed on each non-empty fetch.
                    initRvList(mListContent);
                }
            }
        });
    }

    private void initRvList(final List<String> mListContent) {
        mOneKeySosContactAdapter = new OneKeySosContactAdapter(this, R.layout.item_sos_contact, mListContent);
        mRvKeySos.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvKeySos.setAdapter(mOneKeySosContactAdapter);
        //点击某一项
        mOneKeySosContactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is recorded and marked selected, and a full refresh redraws the
                // highlight.
                phone = mListContent.get(position);
                //当前被点击的那条数据
                mOneKeySosContactAdapter.setSelectItem(position);
                mOneKeySosContactAdapter.notifyDataSetChanged();
            }
        });
        //点击删除
        mOneKeySosContactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // The local list changes before the request is sent, and only a success
                    // callback is supplied, so a failed save leaves the removal in place locally.
                    mListContent.remove(position);
                    addOneKeySos(mListContent);
                }
            }
        });
    }

    @Override
    @OnClick({R2.id.rl_add_address, R2.id.tv_sos})
    public void onClick(View view) {
        int id = view.getId();
        // Contacts can be added only once the stored ones have been fetched.
        if (id == R.id.rl_add_address && mListContent != null) {
            showBottomView();
        } else if (id == R.id.tv_sos) {
            oneKeySos();
        }
    }

    private void oneKeySos() {
        Map<String, String> mMap = new ArrayMap<>();
        NetRequestUtil.netSuccessRequest(this, mMap, "/v1/user/submitQuickHelp", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.showLong("一键求救已发送成功");
                mTvSos.setBackground(getResources().getDrawable(R.drawable.shape_grey_state));
                // Over 30000 ms with 1000 ms ticks, l / 1000 truncates, so 4500 ms left shows
                // "4s". Each tick keeps the button unclickable, and onFinish restores the icon and
                // clickability.
                timer = new CountDownTimer(Long.parseLong("30000"), 1000) {
                    @Override
                    public void onTick(long l) {
                        mTvSos.setText(l / 1000 + "s");
                        mTvSos.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        mTvSos.setBackground(getResources().getDrawable(R.drawable.img_one_key_sos_icon));
                        mTvSos.setText("");
                        mTvSos.setClickable(true);
                    }
                }.start();
            }
        });
    }

    /**
     * Gates the save after a manual add. A null result does nothing. isVip 0 opens a pay dialog
     * instead: UI type "a" gets the bottom dialog for the second or third UI groups and the banner
     * otherwise, and every other type gets the banner. Any other isVip value saves the whole list.
     */
    private void getUserBaseInfo() {
        NetRequestUtil.netSuccessRequest(OneKeySosActivity.this, null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                UserInfo userInfo = DataAnalysisUtil.jsonToBean(data, UserInfo.class);
                if (userInfo == null) return;
                if (userInfo.getIsVip() == 0) {
                    if(UserInfoManager.getShowUiType().equals("a")){
                        if (AppCodeConstant.isBelongThirdUI()) {
                            ActivityUtil.showPayWayBottomDialog(OneKeySosActivity.this);
                        }else if (AppCodeConstant.isBelongSecondUI()) {
                            ActivityUtil.showPayWayBottomDialog(OneKeySosActivity.this);
                        } else {
                            ActivityUtil.showPayWayBannerDialog(OneKeySosActivity.this);
                        }
                    }else{
                        ActivityUtil.showPayWayBannerDialog(OneKeySosActivity.this);
                    }

                } else {
                    addOneKeySos(mListContent);
                }
            }
        });
    }

    /**
     * Joins the contacts with commas and no trailing comma, so [x, y, z] becomes "x,y,z". An empty
     * list sends "". After success, state 1 reloads from the server, which also builds the
     * adapter; otherwise the existing adapter is refreshed.
     */
    private void addOneKeySos(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean flag = false;
        for (String contact : list) {
            if (flag) {
                stringBuilder.append(",");
            } else {
                flag = true;
            }
            stringBuilder.append(contact);
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("contacts", stringBuilder.toString());
        NetRequestUtil.netSuccessRequest(OneKeySosActivity.this, map, "/v1/user/editContactList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                if(state == 1){
                    getSosContacts();
                }else{
                    mOneKeySosContactAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //弹出底部弹窗
    private void showBottomView() {
        // This bottom sheet offers manual entry, importing from the watched people, or cancel.
        View view = LayoutInflater.from(this).inflate(R.layout.item_add_sos_bottom_view, null);
        final BottomDialogView bottomDialogView = new BottomDialogView(this, view, true, true);

        mTvPhoneFind = view.findViewById(R.id.tv_phone_find);
        mTvPhoneFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogView.dismiss();
                View view = LayoutInflater.from(OneKeySosActivity.this).inflate(R.layout.view_add_sos_contact_dialog, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(OneKeySosActivity.this);
                //  把自定义的布局设置过去
                builder.setView(view);
                dialog = builder.create();
                mEtPhone = view.findViewById(R.id.et_phone);
                mRlOut = view.findViewById(R.id.rl_out);
                mRlSure = view.findViewById(R.id.rl_sure);
                mRlOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消时关闭弹窗
                        dialog.dismiss();
                    }
                });
                mRlSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input only shows a toast and leaves the dialog open.
                        if(TextUtils.isEmpty(mEtPhone.getText().toString())){
                            ToastUtils.showLong("请输入手机号");
                        }else{
                            // The number is added first and the size checked afterwards. With 10
                            // contacts already stored, the size becomes 11, so the number is
                            // removed again and a toast is shown. That caps the list at 10.
                            mListContent.add(mEtPhone.getText().toString());
                            if(mListContent.size()<=10){
                                // The save is not sent directly; it goes through the VIP check in
                                // getUserBaseInfo.
                                getUserBaseInfo();
                            }else{
                                mListContent.remove(mListContent.size() - 1);
                                ToastUtils.showLong("最多只能添加10个");
                            }
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        });

        mTvLoveFind = view.findViewById(R.id.tv_love_find);
        mTvLoveFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataList();
                bottomDialogView.dismiss();
            }
        });
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogView.dismiss();
            }
        });
        bottomDialogView.show();
    }
    //查询已添加的关心的人
    private void getDataList() {
        Map<String, String> mMap = new ArrayMap<>();
        NetRequestUtil.netSuccessRequest(this, mMap, "/v1/watch/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                // Each watched person's phone is added only if the same string is not already in
                // the list. The merged list is then saved, and an empty result shows a toast and
                // changes nothing.
                List<PersonListInfo> watchedPeople = DataAnalysisUtil.jsonToArrayList(data, PersonListInfo.class);
                if(watchedPeople.size() != 0){
                    for(int i = 0;i<watchedPeople.size();i++){
                        if(!mListContent.contains(watchedPeople.get(i).getPhone())){
                            mListContent.add(watchedPeople.get(i).getPhone());
                        }
                    }
                    // The list views are shown here because an import can start from the empty
                    // state. addOneKeySos then reloads when state is 1.
                    mLlEmpty.setVisibility(View.GONE);
                    mRlOneKeySos.setVisibility(View.VISIBLE);
                    addOneKeySos(mListContent);
                }else{
                    ToastUtils.showLong("暂未添加关心的人");
                }
            }
        });
    }
}
