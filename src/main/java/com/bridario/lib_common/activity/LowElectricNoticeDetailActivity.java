/*
 * Lists people from /v1/watch/getList and lets the user turn a low-battery reminder on or off for
 * each one. mPersonListInfos is the one list shared by the adapter, the load callback and the
 * refresh listener. Loading appends to it, pull-to-refresh clears it and loads again, and a tap on
 * an item's tv_add_notice flips that entry's watchPowerLow flag and reports the new state to
 * /v1/watch/powerLow. initRvList must run before initData, because the load callback calls
 * notifyDataSetChanged on the adapter that initRvList creates.
 */
package com.bridario.lib_common.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.adapter.LowElectricNoticeAdapter;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ViewClickUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LowElectricNoticeDetailActivity extends BaseActivity {
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;

    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;


    private LowElectricNoticeAdapter mLowElectricNoticeAdapter;

    /**
     * The same instance is handed to the adapter, so it is changed in place and never reassigned.
     */
    private List<PersonListInfo> mPersonListInfos = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_low_electric_notice_detail);
        ButterKnife.bind(this);
        initTopbar("低电量提醒");
        initRvList();
        initData();
    }

    private void initData() {
        NetRequestUtil.netSuccessRequest(this, null,
                "/v1/watch/getList", new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        List<PersonListInfo> infos = DataAnalysisUtil.jsonToArrayList(result, PersonListInfo.class);
                        // An empty result leaves both the list and the adapter untouched.
                        if (infos.size() != 0) {
                            // addAll appends, so entries stay unique only because refresh clears
                            // the list before reloading.
                            mPersonListInfos.addAll(infos);
                            mLowElectricNoticeAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initRvList() {
        mRvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mLowElectricNoticeAdapter = new LowElectricNoticeAdapter(this, R.layout.item_low_electric_notice, mPersonListInfos);
        mRvList.setAdapter(mLowElectricNoticeAdapter);
        mLowElectricNoticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A rejected tap changes nothing, neither the flag nor the server state.
                if (!ViewClickUtil.singleClick()) return;
                if (view.getId() == R.id.tv_add_notice){
                    PersonListInfo obj = mPersonListInfos.get(position);
                    // The new state comes from the current flag: true becomes false and sends
                    // status "2", and false becomes true and sends "1".
                    if (obj.isWatchPowerLow()){
                        obj.setWatchPowerLow(false);
                        addNotice(""+obj.getUid(), "2");
                    }else{
                        obj.setWatchPowerLow(true);
                        addNotice(""+obj.getUid(), "1");
                    }
                    // The flag changes and the list redraws right away, before the request
                    // returns; the server's answer only chooses the toast.
                    mLowElectricNoticeAdapter.notifyDataSetChanged();
                }
            }
        });
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first stops the append in initData from duplicating entries; the list
                // redraws at once, so no row is left that the reload does not bring back.
                mPersonListInfos.clear();
                mLowElectricNoticeAdapter.notifyDataSetChanged();
                initData();
                // finishRefresh is called as soon as the request starts, not when the data
                // arrives.
                mSmartRefresh.finishRefresh();
            }
        });
    }

    private void addNotice(String uid, String state) {
        // status carries "1" to turn the reminder on and "2" to turn it off, matching the toggle
        // in initRvList.
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", uid);
        map.put("status", state);
        NetRequestUtil.netSuccessRequest(this, map,
                "/v1/watch/powerLow", new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // state is the captured method argument, so the toast always matches the
                        // status that was sent.
                        if (state.equals("1")){
                            ToastUtils.showLong("设置成功,对方电量低于20%时，您将收到通知");
                        }else{
                            ToastUtils.showLong("取消设置");
                        }
                    }
                });
    }
}
