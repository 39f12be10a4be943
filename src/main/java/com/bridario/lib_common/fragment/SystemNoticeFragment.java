/*
 * Shows a paged list of type-2 notices fetched from /v1/notice/getList, with pull-to-refresh and
 * load-more. onCreateView binds the views and, only when the user is logged in, asks for page 1.
 * Each answer replaces or extends mNoticeBean, which is the adapter's own list, so later loads
 * only notify the adapter. Refresh, load-more and setRefresh all share one page counter, and every
 * non-empty answer posts a SystemNoticeNumEvent. Rows that hold watch requests can be accepted or
 * rejected; this sends /v1/watch/auditWatchApply and updates the row locally.
 */
package com.bridario.lib_common.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.adapter.FirstSystemNoticeAdapter;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.NoticeBean;
import com.bridario.lib_common.event.SystemNoticeNumEvent;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.widget.LoginWidgetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists system notices (type 2) with paging, the tab beside FriendMessageFragment. Unread counts
 * are posted as SystemNoticeNumEvent and compared against the stored "systemLastNum".
 */
public class SystemNoticeFragment extends BaseFragment {
    private View mView;
    private Unbinder unbinder;
    /**
     * The next page to ask for. Every refresh resets it to 1, and each load-more raises it by one
     * before the request.
     */
    private int page = 1; //页数
    private static final String LOAD_MORE = "1";
    private static final String REFRESH = "2";

    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    @BindView(R2.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R2.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R2.id.rv_notice)
    RecyclerView mRvNotice;
    /**
     * The adapter is built over this same list, so changes made here show once the adapter is
     * notified.
     */
    private List<NoticeBean> mNoticeBean;
    private FirstSystemNoticeAdapter mFirstSystemNoticeAdapter;

    /**
     * Rebuilt on each confirm tap; the button listeners close the latest one.
     */
    private AlertDialog dialog;
    private QMUIRelativeLayout mRlOut;
    private QMUIRelativeLayout mRlSure;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_system_notice, container, false);
        unbinder = ButterKnife.bind(this, mView);
        initData();
        return mView;
    }

    private void initData() {
        mNoticeBean = new ArrayList<>();
        // When logged out, no request is sent, so the adapter and the refresh listeners are never
        // set up for this view.
        if (!LoginWidgetUtil.isLogin()) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mSmartRefresh.setVisibility(View.GONE);
            mTvEmptyContent.setText("您目前没有系统通知~");
        } else {
            getDataList(REFRESH);
        }
    }

    /**
     * 标记已读: stores the newest id as "systemLastNum", then reloads the first page.
     */
    public void setRefresh() {
        // With an empty list, the stored value stays as it was.
        if (mNoticeBean.size() != 0) {
            // A non-numeric id throws NumberFormatException, as in the friend tab.
            SPStaticUtils.put("systemLastNum", Integer.valueOf(mNoticeBean.get(0).getId()));
        }
        page = 1;
        getDataList(REFRESH);
        // This closes the refresh indicator at once; the request in flight answers later.
        mSmartRefresh.finishRefresh();
    }

    /**
     * tag REFRESH clears the list before adding results; LOAD_MORE appends.
     */
    public void getDataList(String tag) {
        Map<String, String> map = new ArrayMap<>();
        map.put("type", "2");
        // The page number is sent as a string; for example, page 3 sends "3".
        map.put("page", page + "");
        NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/notice/getList", new NetSuccessResultCallback() {

            @Override
            public void onSuccess(String result) {
                // tag is read when the answer arrives, so a refresh clears the list only then and
                // the old rows stay shown while it loads.
                if (REFRESH.equals(tag)) {
                    mNoticeBean.clear();
                }
                // The result must be a JSON array; each element becomes one NoticeBean.
                mNoticeBean.addAll(DataAnalysisUtil.jsonToArrayList(result, NoticeBean.class));
                // This checks the whole list, not just this page, so a load-more that brings
                // nothing keeps the earlier rows visible.
                if (mNoticeBean.size() == 0) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    mSmartRefresh.setVisibility(View.GONE);
                    mTvEmptyContent.setText("您目前没有系统通知~");
                } else {
                    // Posts the list size so far and the newest id; NoticeActivity turns them
                    // into the unread badge of this tab.
                    EventBus.getDefault().post(new SystemNoticeNumEvent(mNoticeBean.size() + "", mNoticeBean.get(0).getId()));
                    mSmartRefresh.setVisibility(View.VISIBLE);
                    mLlEmpty.setVisibility(View.GONE);
                    initRv();
                }
            }
        });
    }

    private void initRv() {
        // Listeners are set only on the first load; later loads just notify the adapter.
        if (mFirstSystemNoticeAdapter == null) {
            // The adapter wraps mNoticeBean itself, so later clears and additions reach it without
            // a new adapter.
            mFirstSystemNoticeAdapter = new FirstSystemNoticeAdapter(R.layout.item_notice, mNoticeBean);
            mRvNotice.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mRvNotice.setAdapter(mFirstSystemNoticeAdapter);

            mFirstSystemNoticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is the row's adapter position at the tap, and both dialog buttons
                    // below act on that same row.
                    int id = view.getId();
                    if (id == R.id.tv_confirm) {
                        View dialogView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_audit_watch_apply_dialog, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
                        builder.setView(dialogView);
                        dialog = builder.create();
                        mRlOut = dialogView.findViewById(R.id.rl_out);
                        mRlSure = dialogView.findViewById(R.id.rl_sure);
                        mRlOut.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reject sends status 2 and shows local watch status 3.
                                auditWatchApply(mNoticeBean.get(position).getWatchId(), 2);
                                // The local status changes at once, since auditWatchApply ignores
                                // the response.
                                mNoticeBean.get(position).setWatchStatus(3);
                                mFirstSystemNoticeAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                        mRlSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Accept sends status 1 and shows local watch status 4.
                                auditWatchApply(mNoticeBean.get(position).getWatchId(), 1);
                                mNoticeBean.get(position).setWatchStatus(4);
                                mFirstSystemNoticeAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else if (id == R.id.tv_cancel) {
                        // Rejects without a dialog, with the same request and local status as the
                        // dialog's reject button.
                        auditWatchApply(mNoticeBean.get(position).getWatchId(), 2);
                        mNoticeBean.get(position).setWatchStatus(3);
                        mFirstSystemNoticeAdapter.notifyDataSetChanged();
                    }
                }
            });

            mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    page = 1;
                    getDataList(REFRESH);
                    // finishRefresh runs right after the request is sent, not when it answers.
                    mSmartRefresh.finishRefresh();
                }
            });
            mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // page is raised before the request, so after pages 1 and 2 the next pull asks
                    // for 3. It is not lowered when a page comes back empty.
                    page = page + 1;
                    getDataList(LOAD_MORE);
                    mSmartRefresh.finishLoadmore();
                }
            });
        } else {
            // The listeners already exist; the adapter's list was changed in place.
            mFirstSystemNoticeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the result to the server and ignores the response.
     */
    private void auditWatchApply(int watchId, int status) {
        Map<String, String> map = new ArrayMap<>();
        // Both values are sent as decimal strings; for example, watchId 17 and status 1 become
        // "17" and "1".
        map.put("watchId", watchId + "");
        map.put("status", status + "");
        NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/watch/auditWatchApply", new NetSuccessResultCallback() {

            @Override
            public void onSuccess(String result) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onCreateView; a new binding is made on the next onCreateView.
        unbinder.unbind();
    }
}
