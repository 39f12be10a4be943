/*
 * Lists ringtone choices by title and shows a checkmark on the entry whose item is marked
 * selected. The checkmark follows only the items' own flags, so a new selection appears after the
 * items are updated and rebound.
 */
package com.bridario.lib_common.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.R;
import com.bridario.lib_common.bean.ChooseRingInfo;

import java.util.List;

public class ChooseRingAdapter extends BaseQuickAdapter<ChooseRingInfo, BaseViewHolder> {

    private Context mContext;

    public ChooseRingAdapter(Context mContext, int layoutResId, @Nullable List<ChooseRingInfo> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseRingInfo item) {
        // The title is looked up on every bind, through the context stored in the constructor.
        helper.setText(R.id.tv_name, item.getRingtone().getTitle(mContext));
        if (item.isSelected()){
            helper.setVisible(R.id.img_selected, true);
        }else {
            helper.setVisible(R.id.img_selected, false);
        }
    }
}
