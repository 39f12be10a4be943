/*
 * Binds each VIPAndDiamondInfo to one list row: name, price after a currency sign, a per-day
 * price, the description, an optional tag, and a background that marks the default plan. The view
 * fields are reassigned on every convert call, so they only hold the views of the row bound most
 * recently.
 */
package com.bridario.module_release_first.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.bridario.lib_common.bean.VIPAndDiamondInfo;
import com.bridario.module_release_first.R;

import java.util.List;

public class ReleaseFirstBuyVipAdapter extends BaseQuickAdapter<VIPAndDiamondInfo, BaseViewHolder> {

    private TextView mTvVipName;
    private TextView mTvVipRealPrice;
    private TextView mTvVipPerDayPrice;
    private TextView mTvVipDesc;
    private TextView mTvVipTag;
    private QMUIRelativeLayout mRlVip;
    private ImageView mImgVipMask;

    /**
     * The layout id and list go to the base adapter; the context is stored in the inherited
     * mContext because convert loads background drawables through it.
     */
    public ReleaseFirstBuyVipAdapter(Context mContext, int layoutResId, @Nullable List<VIPAndDiamondInfo> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, VIPAndDiamondInfo info) {
        mTvVipName = holder.getView(R.id.tv_vip_name);
        mTvVipName.setText(info.getName());
        mTvVipRealPrice = holder.getView(R.id.tv_vip_real_price);
        mTvVipRealPrice.setText("￥"+info.getRealAmount());
        mTvVipPerDayPrice = holder.getView(R.id.tv_vip_per_day_price);
        mTvVipPerDayPrice.setText("仅"+info.getPricePerDay()+"元/天");
        mTvVipDesc = holder.getView(R.id.tv_vip_desc);
        mTvVipDesc.setText(info.getDescri());
        mTvVipTag = holder.getView(R.id.tv_vip_tag);

        // A null or empty tag hides the view with INVISIBLE, not GONE, so it still takes its
        // space. The else branch sets VISIBLE again because a reused row may have been hidden
        // before.
        if (TextUtils.isEmpty(info.getTag())) {
            mTvVipTag.setVisibility(View.INVISIBLE);
        } else {
            mTvVipTag.setVisibility(View.VISIBLE);
            mTvVipTag.setText(info.getTag());
        }

        mRlVip = holder.getView(R.id.rl_vip);
        mImgVipMask = holder.getView(R.id.img_vip_mask);
        // Only isDefault equal to 1 gets the selected background; 0 or any other value gets the
        // normal one. Both branches set a drawable so a reused row never keeps the previous row's
        // look.
        if (info.getIsDefault() == 1) {
            mRlVip.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_release_first_vip_item_selected));
        } else {
            mRlVip.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_release_first_vip_item_normal));
        }
    }
}
