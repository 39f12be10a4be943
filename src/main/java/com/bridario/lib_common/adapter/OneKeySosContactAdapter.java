/*
 * Binds the one-key SOS contact numbers to rows with a delete control. The row at the selected
 * position is highlighted; the owning screen sets it with setSelectItem and then refreshes the
 * list. Taps on iv_delete are reported as child clicks.
 */
package com.bridario.lib_common.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.R;

import java.util.List;

public class OneKeySosContactAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    /**
     * Position of the highlighted row; -1 until a row is picked.
     */
    private int selectItem = -1;

    public OneKeySosContactAdapter(Context mContext, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_phone, item);
        // Both branches set the colours, because rows are recycled.
        TextView mTvPhone = helper.getView(R.id.tv_phone);
        if (helper.getLayoutPosition() == selectItem) {
            helper.itemView.setBackgroundColor(0xFFEAF4FF);
            mTvPhone.setTextColor(ContextCompat.getColor(mContext, R.color.c_2397FF));
        } else {
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            mTvPhone.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
        }
        helper.addOnClickListener(R.id.iv_delete);
    }
}
