/*
 * Binds system notices to rows that show the title, time, content, optional cancel and confirm
 * buttons or a status label, and a red or grey marker. The marker is compared against a stored
 * "systemLastNum" counter, which is kept separate from the counter that friend notices use.
 */
package com.bridario.lib_common.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.R;
import com.bridario.lib_common.bean.NoticeBean;

import java.util.List;

public class FirstSystemNoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    public FirstSystemNoticeAdapter(int layoutResId, @Nullable List<NoticeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreatedTime());
        helper.setText(R.id.tv_content, item.getContent());
        // setGone(id, true) makes a view visible and false makes it gone. watchStatus 1 shows both
        // buttons. Other statuses show the label: 0 awaiting review, 2 mutual follow, 3 rejected,
        // else approved.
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
        // Integer.valueOf throws for an id that is not numeric. With 7 stored, id "8" gets the red
        // marker and "7" the grey one.
        if (Integer.valueOf(item.getId()) > SPStaticUtils.getInt("systemLastNum")){
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.shape_red_state);
        }else{
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.shape_grey_state);
        }
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_confirm);
    }
}
