/*
 * Shows the paged friend-message list, notice type 1, loaded from /v1/notice/getList, or an
 * empty-state message when the user is not logged in or no rows come back. onCreateView binds the
 * views and calls initData; setUserVisibleHint, setRefresh, setData and pull-to-refresh reset page
 * to 1 and reload, while load-more raises page and appends. Each successful response updates
 * mNoticeBean, posts FriendMessageNumEvent with the list size and the first id, and builds or
 * refreshes the adapter in initRv. Confirm and cancel buttons on a row send
 * /v1/watch/auditWatchApply and mark the row locally. newInstance always hands out one shared
 * instance.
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
import com.bridario.lib_common.adapter.FirstNoticeAdapter;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.NoticeBean;
import com.bridario.lib_common.event.FriendMessageNumEvent;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.widget.LoginWidgetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FriendMessageFragment extends BaseFragment {
    private View mView;
    private Unbinder unbinder;
    /**
     * Sent as the page parameter; it is set to 1 before every REFRESH and raised by one before
     * each LOAD_MORE.
     */
    private int page = 1; //页数
    /**
     * Tags for getDataList: only REFRESH clears the list before appending, and any other tag
     * appends.
     */
    private static final String LOAD_MORE = "1";
    private static final String REFRESH = "2";
    /**
     * The instance returned by newInstance; it is static, so it outlives each of its views.
     */
    private static FriendMessageFragment sFragment;

    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    @BindView(R2.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R2.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R2.id.rv_notice)
    RecyclerView mRvNotice;
    /**
     * The same list object is handed to the adapter in initRv, so clear and addAll show up after
     * notifyDataSetChanged.
     */
    private List<NoticeBean> mNoticeBean;
    private FirstNoticeAdapter mFirstNoticeAdapter;

    /**
     * These are overwritten each time a row's confirm button is tapped; the click listeners read
     * the dialog field, which is the latest one built.
     */
    private AlertDialog dialog;
    private QMUIRelativeLayout mRlOut;
    private QMUIRelativeLayout mRlSure;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_system_notice, container, false);
        // Binding must come before initData, which reads the bound views.
        unbinder = ButterKnife.bind(this, mView);
        initData();
        return mView;
    }

    /**
     * Called by the pager, possibly before onCreateView; without a view yet it does nothing, as
     * onCreateView loads the list itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            if (!LoginWidgetUtil.isLogin()) {
                mLlEmpty.setVisibility(View.VISIBLE);
                mSmartRefresh.setVisibility(View.GONE);
                mTvEmptyContent.setText("您目前没有好友消息~");
            } else {
                // When the page becomes visible while logged in, the list reloads from page one.
                page = 1;
                getDataList(REFRESH);
            }
        }
    }

    /**
     * A new list is made each time a view is created; because onDestroyView drops the adapter,
     * initRv then builds a new adapter on this new list.
     */
    private void initData() {
        mNoticeBean = new ArrayList<>();
        page = 1;
        if (!LoginWidgetUtil.isLogin()) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mSmartRefresh.setVisibility(View.GONE);
            mTvEmptyContent.setText("您目前没有好友消息~");
        } else {
            getDataList(REFRESH);
        }
    }

    /**
     * Stores the first row's id under friendLastNum before reloading; Integer.valueOf needs the id
     * to be a decimal string. finishRefresh runs right away, without waiting for the response.
     */
    public void setRefresh() {
        if (mNoticeBean.size() != 0) {
            SPStaticUtils.put("friendLastNum", Integer.valueOf(mNoticeBean.get(0).getId()));
        }
        page = 1;
        getDataList(REFRESH);
        mSmartRefresh.finishRefresh();
    }
    /**
     * Reloads from page one without recording the last id or touching the refresh layout.
     */
    public void setData() {
        page = 1;
        getDataList(REFRESH);
    }

    /**
     * Sends type 1 and the current page as strings; for example, after two load-mores page is 3
     * and the request carries page=3.
     */
    public void getDataList(String tag) {
        Map<String, String> map = new ArrayMap<>();
        map.put("type", "1");
        map.put("page", page + "");
        NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/notice/getList", new NetSuccessResultCallback() {

            @Override
            public void onSuccess(String result) {
                // The view may be gone by the time the answer comes (the screen was left).
                if (getView() == null) {
                    return;
                }
                // On REFRESH the list is rebuilt; on LOAD_MORE rows are appended, so 10 loaded
                // rows plus a 10-row page make 20.
                if (REFRESH.equals(tag)) {
                    mNoticeBean.clear();
                }
                mNoticeBean.addAll(DataAnalysisUtil.jsonToArrayList(result, NoticeBean.class));
                // The empty state is chosen only when the whole merged list is empty, so a
                // load-more that returns nothing leaves the shown rows as they are.
                if (mNoticeBean.size() == 0) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    mSmartRefresh.setVisibility(View.GONE);
                    mTvEmptyContent.setText("您目前没有好友消息~");
                } else {
                    // The count is the total number of loaded rows, not just this page's; 20 rows
                    // post "20" with the first row's id.
                    EventBus.getDefault().post(new FriendMessageNumEvent(mNoticeBean.size()+"",mNoticeBean.get(0).getId()));
                    mSmartRefresh.setVisibility(View.VISIBLE);
                    mLlEmpty.setVisibility(View.GONE);
                    initRv();
                }
            }
        });
    }

    private void initRv() {
        // Builds the adapter and registers the listeners only once per view; later calls just
        // redraw the shared list.
        if (mFirstNoticeAdapter == null) {
            mFirstNoticeAdapter = new FirstNoticeAdapter(R.layout.item_notice, mNoticeBean);
            mRvNotice.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mRvNotice.setAdapter(mFirstNoticeAdapter);

            mFirstNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            mFirstNoticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int id = view.getId();
                    // Confirm opens a dialog where rl_out rejects (request status 2, row status 3)
                    // and rl_sure accepts (request status 1, row status 4); the cancel button
                    // rejects directly with the same values as rl_out.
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
                                // The row is updated at once, without waiting for the server's
                                // answer; position is the one captured when the row was tapped.
                                auditWatchApply(mNoticeBean.get(position).getWatchId(), 2);
                                mNoticeBean.get(position).setWatchStatus(3);
                                mFirstNoticeAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                        mRlSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                auditWatchApply(mNoticeBean.get(position).getWatchId(), 1);
                                mNoticeBean.get(position).setWatchStatus(4);
                                mFirstNoticeAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else if (id == R.id.tv_cancel) {
                        auditWatchApply(mNoticeBean.get(position).getWatchId(), 2);
                        mNoticeBean.get(position).setWatchStatus(3);
                        mFirstNoticeAdapter.notifyDataSetChanged();
                    }
                }
            });

            mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // As with setRefresh, the refresh is finished immediately and the new rows
                    // arrive later through onSuccess.
                    page = 1;
                    getDataList(REFRESH);
                    mSmartRefresh.finishRefresh();
                }
            });
            mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // The page is raised before the request, so from page 1 the call fetches page
                    // 2.
                    page = page + 1;
                    getDataList(LOAD_MORE);
                    mSmartRefresh.finishLoadmore();
                }
            });
        } else {
            mFirstNoticeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends watchId and status as strings; the response is ignored, since the caller has already
     * changed the row locally.
     */
    private void auditWatchApply(int watchId, int status) {
        Map<String, String> map = new ArrayMap<>();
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
        // Clears the bound views and the adapter of the list that goes with them; the kept
        // singleton then holds nulls until bound again, and the next view gets a new adapter.
        unbinder.unbind();
        // Only dropping the adapter makes initRv build a new one for the next view, bound to that
        // view's RecyclerView.
        mFirstNoticeAdapter = null;
    }

    /**
     * Creates the instance lazily under the class lock, so every caller gets the same fragment
     * object.
     */
    public static synchronized FriendMessageFragment newInstance() {
        if (sFragment == null) {
            sFragment = new FriendMessageFragment();
        }
        return sFragment;
    }
}
