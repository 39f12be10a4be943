/*
 * Asks for contacts access, reads the phone's contacts and lists them so the user can pick one.
 * The pick goes back to the caller as a remark name and a phone number. If access is denied, a
 * dialog offers to open the app's settings page and the list stays empty.
 */
package com.bridario.lib_common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.adapter.AddressBookListAdapter;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PhoneDto;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.lib_common.util.PhoneUtil;

import java.util.List;

public class AddressBookActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R2.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R2.id.rv_book)
    RecyclerView mRvBook;


    private AddressBookListAdapter mAddressBookListAdapter;
    /**
     * Filled only after permission is granted; the adapter and the click handler both read it by
     * position.
     */
    private List<PhoneDto> phoneDtos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        initTopbar("通讯录");
        // CONTACTS names a permission group; loading the contacts and building the list happen
        // only in the granted callback.
        PermissionUtils.permission("CONTACTS")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        PhoneUtil phoneUtil = new PhoneUtil(AddressBookActivity.this);
                        phoneDtos = phoneUtil.getPhone();
                        initRvList();
                    }

                    @Override
                    public void onDenied() {
                        MyDialogTool.showCustomDialog(AddressBookActivity.this,
                                "App需要访问手机通讯录权限才能正常使用", "去设置", "残忍拒绝", new MyDialogTool.DialogCallBack() {
                                    @Override
                                    public void setOnConfirmListener() {
                                        // Opens this app's system settings page so the user can
                                        // grant access there.
                                        PermissionUtils.launchAppDetailsSettings();
                                    }

                                    @Override
                                    public void setOnCancelListener() {
                                    }
                                });
                    }
                })
                .request();
    }

    private void initRvList() {
        // The first call builds the adapter, the layout manager and the click handler; any later
        // call only refreshes the existing adapter.
        if (mAddressBookListAdapter == null) {
            mAddressBookListAdapter = new AddressBookListAdapter(AddressBookActivity.this, R.layout.item_address_book, phoneDtos);
            mRvBook.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mRvBook.setAdapter(mAddressBookListAdapter);
            mAddressBookListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only a tap on the row's rl_address_books child returns a result; taps on
                    // other child views are ignored.
                    if (view.getId() == R.id.rl_address_books) {
                        //返回所选联系人
                        Intent intent = new Intent();
                        intent.putExtra("remarkName", phoneDtos.get(position).getName());
                        // Spaces are stripped, so a stored number such as 138 0000 0000 comes back
                        // as 13800000000.
                        intent.putExtra("phoneNum", phoneDtos.get(position).getTelPhone().replace(" ", ""));
                        // RESULT_OK with these two extras lets the caller read remarkName and
                        // phoneNum in its onActivityResult.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        } else {
            mAddressBookListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

}
