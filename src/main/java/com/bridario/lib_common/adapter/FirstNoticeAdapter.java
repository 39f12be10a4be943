/*
 * Binds friend notices to rows that show the title, time and content, action buttons or a status
 * label depending on the notice, and a red or grey marker for new or seen. Cancel and confirm are
 * registered as child clicks, and the owning screen handles them.
 */
package com.bridario.lib_common.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.R;
import com.bridario.lib_common.bean.NoticeBean;
import com.bridario.lib_common.util.L;

import java.util.List;

public class FirstNoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    public FirstNoticeAdapter(int layoutResId, @Nullable List<NoticeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreatedTime());
        helper.setText(R.id.tv_content, item.getContent());
        // Only handleType 1 shows any control. With watchStatus 1, setGone(id, true) shows the
        // cancel and confirm buttons. Any other status hides them and shows a label: 0 awaiting
        // review, 2 mutual follow, 3 rejected, anything else approved. Other handle types hide all
        // three views.
        if (item.getHandleType() == 1){
            if (item.getWatchStatus() == 1){
                helper.setGone(R.id.tv_cancel, true);
                helper.setGone(R.id.tv_confirm, true);
                helper.setGone(R.id.tv_validation, false);
            }else{
                helper.setGone(R.id.tv_cancel, false);
                helper.setGone(R.id.tv_confirm, false);
                helper.setGone(R.id.tv_validation, true);
                if (item.getWatchStatus() == 0){
                    helper.setText(R.id.tv_validation, "等待对方审核");
                }else if(item.getWatchStatus() == 2){
                    helper.setText(R.id.tv_validation, "相互关注");
                }else if(item.getWatchStatus() == 3){
                    helper.setText(R.id.tv_validation, "已驳回");
                }else{
                    helper.setText(R.id.tv_validation, "已通过");
                }
            }
        }else{
            helper.setGone(R.id.tv_cancel, false);
            helper.setGone(R.id.tv_confirm, false);
            helper.setGone(R.id.tv_validation, false);
        }
        // The id must be a numeric string. A notice is red when its id is greater than the stored
        // "friendLastNum", so with 40 stored, id "41" is red and "40" is grey.
        if (Integer.valueOf(item.getId()) > SPStaticUtils.getInt("friendLastNum")){
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.shape_red_state);
        }else{
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.shape_grey_state);
        }
        L.v("friendLastNum", SPStaticUtils.getInt("friendLastNum") + "");
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_confirm);
    }
}
