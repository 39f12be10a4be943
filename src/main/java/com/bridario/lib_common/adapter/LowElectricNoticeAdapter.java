/*
 * Binds watched people to low-battery reminder rows: the name (remark name, or the phone number
 * when the remark is empty) and a switch label that shows whether the reminder is on. The switch
 * is registered as a child click; the owning screen flips the flag and posts it to the server.
 */
package com.bridario.lib_common.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.R;
import com.bridario.lib_common.bean.PersonListInfo;

import java.util.List;

public class LowElectricNoticeAdapter extends BaseQuickAdapter<PersonListInfo, BaseViewHolder> {

    private Context mContext;

    public LowElectricNoticeAdapter(Context mContext, int layoutResId, @Nullable List<PersonListInfo> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListInfo item) {
        if (item.getRemarkName().equals("")) {
            helper.setText(R.id.tv_user_name, item.getPhone());
        } else {
            helper.setText(R.id.tv_user_name, item.getRemarkName());
        }
        // Both branches set the label and the switch image, because rows are recycled.
        TextView mTvAddNotice = helper.getView(R.id.tv_add_notice);
        if (item.isWatchPowerLow()) {
            mTvAddNotice.setText("已开启");
            mTvAddNotice.setTextColor(ContextCompat.getColor(mContext, R.color.c_2397FF));
            mTvAddNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.setting_switch_open), null);
        } else {
            mTvAddNotice.setText("未开启");
            mTvAddNotice.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
            mTvAddNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.setting_switch_close), null);
        }
        helper.addOnClickListener(R.id.tv_add_notice);
    }
}
