/*
 * Shows the logged-in user's notice list and lets them accept or refuse each watch request in it.
 * onCreateView binds the views and calls initData. Both initData and onHiddenChanged check login:
 * when logged out they show the empty placeholder, otherwise they call initDefaultData, which
 * requests page 1 of type-0 notices and builds the RecyclerView adapter over the shared
 * mNoticeBeans list. The request callback refills that list in place, so the adapter only sees new
 * items through notifyDataSetChanged. Accepting goes through a confirmation dialog and refusing
 * does not; both post the decision to the server and set the row's watchStatus locally.
 */
package com.bridario.module_release_first.notice.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.NoticeBean;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.module_release_first.R;
import com.bridario.module_release_first.R2;
import com.bridario.module_release_first.home.activity.ReleaseFirstAddLoveTaActivity;
import com.bridario.module_release_first.notice.adapter.ReleaseFirstNoticeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReleaseFirstNoticeFragment extends BaseFragment {

    private View mView;
    private Unbinder unbinder;
    @BindView(R2.id.rv_notice)
    RecyclerView mRvNotice;
    @BindView(R2.id.ll_empty_notice)
    LinearLayout mLlEmptyNotice;
    /**
     * The adapter is given this same list instance, so a refresh must clear and refill it rather
     * than assign a new list.
     */
    private List<NoticeBean> mNoticeBeans = new ArrayList<>();
    private QMUIRelativeLayout mRlOut;
    private QMUIRelativeLayout mRlSure;
    /**
     * Holds the confirmation dialog built on each accept tap; the dialog's buttons dismiss it
     * through this field.
     */
    private AlertDialog dialog;
    private ReleaseFirstNoticeAdapter mNoticeAdapter;
    @BindView(R2.id.ll_add)
    LinearLayout mLlAdd;

    /**
     * Binding must happen before initData, because initData and the methods it calls use the bound
     * views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_release_first_notice, container, false);
        unbinder = ButterKnife.bind(this, mView);
        initData();
        return mView;
    }

    public static ReleaseFirstNoticeFragment newInstance() {
        return new ReleaseFirstNoticeFragment();
    }

    /**
     * Runs when the fragment is shown again after being hidden, so returning to it refetches the
     * list; when logged out it also hides the RecyclerView, which initData does not do.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            if (!LoginWidgetUtil.isLogin()){
                mRvNotice.setVisibility(View.GONE);
                mLlEmptyNotice.setVisibility(View.VISIBLE);
                return;
            }
            initDefaultData();
        }
    }

    /**
     * First load after the view is created; when logged out it only shows the empty placeholder
     * and sends no request.
     */
    private void initData() {
        if (!LoginWidgetUtil.isLogin()){
            mLlEmptyNotice.setVisibility(View.VISIBLE);
            return;
        }
        initDefaultData();
    }

    /**
     * Each refresh issues a new request and installs a new adapter. The success callback uses
     * mNoticeAdapter, so initRvList must have assigned it before that callback runs.
     */
    private void initDefaultData() {
        getDataList();
        initRvList();
    }

    /**
     * 获取默认列表
     */
    private void getDataList() {
        // Both values are sent as strings; page 1 is the only page this fragment asks for.
        Map<String, String> map = new ArrayMap<>();
        map.put("type", "0");
        map.put("page", "1");
        NetRequestUtil.netSuccessRequest(getBaseActivity(), map,
                "/v1/notice/getList"
                , new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Clearing first makes a refresh replace the list instead of appending to
                        // it; an empty result hides the list and shows the placeholder instead.
                        mNoticeBeans.clear();
                        ArrayList<NoticeBean> noticeBeans = DataAnalysisUtil.jsonToArrayList(result, NoticeBean.class);
                        if (noticeBeans.size() == 0) {
                            mRvNotice.setVisibility(View.GONE);
                            mLlEmptyNotice.setVisibility(View.VISIBLE);
                        } else {
                            mRvNotice.setVisibility(View.VISIBLE);
                            mLlEmptyNotice.setVisibility(View.GONE);
                            mNoticeBeans.addAll(noticeBeans);
                            mNoticeAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Vertical, non-reversed layout; rows use item_release_first_notice and read from
     * mNoticeBeans.
     */
    private void initRvList() {
        mRvNotice.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false));
        mNoticeAdapter = new ReleaseFirstNoticeAdapter(getBaseActivity(), R.layout.item_release_first_notice, mNoticeBeans);
        mRvNotice.setAdapter(mNoticeAdapter);
        mNoticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When ViewClickUtil.singleClick() returns false the tap is dropped.
                if (!ViewClickUtil.singleClick()) {
                    return;
                }
                // tv_confirm opens a confirmation dialog, while tv_cancel refuses at once.
                int id = view.getId();
                if (id == R.id.tv_confirm) {
                    //同意  同意需要二次确认弹窗
                    View layout = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_audit_watch_apply_dialog, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
                    builder.setView(layout);
                    dialog = builder.create();
                    // rl_out refuses (server status 2, local watchStatus 3) and rl_sure accepts
                    // (server status 1, local watchStatus 4); position is captured from the row
                    // tap, so both buttons act on the row that opened the dialog.
                    mRlOut = layout.findViewById(R.id.rl_out);
                    mRlSure = layout.findViewById(R.id.rl_sure);
                    mRlOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            auditWatchApply(mNoticeBeans.get(position).getWatchId(), 2);
                            // The local status is set right after the request is issued, without
                            // waiting for a reply, and the whole list is redrawn.
                            mNoticeBeans.get(position).setWatchStatus(3);
                            mNoticeAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });
                    mRlSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            auditWatchApply(mNoticeBeans.get(position).getWatchId(), 1);
                            mNoticeBeans.get(position).setWatchStatus(4);
                            mNoticeAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (id == R.id.tv_cancel) {
                    //拒绝
                    auditWatchApply(mNoticeBeans.get(position).getWatchId(), 2);
                    // Same outcome as the dialog's rl_out button: status 2 goes to the server and
                    // watchStatus becomes 3 locally.
                    mNoticeBeans.get(position).setWatchStatus(3);
                    mNoticeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 发送审核保护
     *
     * @param watchId
     */
    private void auditWatchApply(int watchId, int status) {
        // Both values are sent as strings; the success callback is empty, so the server's reply
        // has no effect on the screen.
        Map map = new ArrayMap();
        map.put("watchId", watchId + "");
        map.put("status", status + "");//1 同意, 2 拒绝
        NetRequestUtil.netSuccessRequest(getBaseActivity(), map,
                "/v1/watch/auditWatchApply"
                , new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                    }
                });
    }

    /**
     * Unbinding nulls the bound view fields, so mRvNotice and the other bound views must not be
     * used after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Opens the add screen; when LoginWidgetUtil.startLoginActivity returns true, the navigation
     * is skipped.
     */
    @OnClick({R2.id.ll_add})
    public void onClick() {
        if (LoginWidgetUtil.startLoginActivity(getActivity())) {
            return;
        }
        getBaseActivity().toActivity(ReleaseFirstAddLoveTaActivity.class);
    }
}
