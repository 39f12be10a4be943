/*
 * Binds VIP plan offers to cards that show the name, a ￥ price, a per-day price, a description and
 * an optional tag, and highlights the plan whose isDefault is 1. The highlighted card gets the
 * selected background and white text. The other cards get the normal background and their own
 * color for each text. The fields hold only the views of the row bound last, and every convert
 * call refreshes them.
 */
package com.bridario.lib_common.adapter;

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
import com.bridario.lib_common.R;
import com.bridario.lib_common.bean.VIPAndDiamondInfo;

import java.util.List;

public class BuyVipDialogAdapter extends BaseQuickAdapter<VIPAndDiamondInfo, BaseViewHolder> {

    private TextView mTvVipName;
    private TextView mTvVipRealPrice;
    private TextView mTvVipPerDayPrice;
    private TextView mTvVipDesc;
    private TextView mTvVipTag;
    private QMUIRelativeLayout mRlVip;
    private ImageView mImgVipMask;

    public BuyVipDialogAdapter(Context mContext, int layoutResId, @Nullable List<VIPAndDiamondInfo> data) {
        super(layoutResId, data);
        // Fills the inherited mContext, which convert uses to resolve drawables and colors.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPAndDiamondInfo item) {
        mTvVipName = helper.getView(R.id.tv_vip_name);
        mTvVipName.setText(item.getName());
        mTvVipRealPrice = helper.getView(R.id.tv_vip_real_price);
        mTvVipRealPrice.setText("￥" + item.getRealAmount());
        mTvVipPerDayPrice = helper.getView(R.id.tv_vip_per_day_price);
        // The per-day value is joined to a "元/天" (yuan per day) suffix as it is, so a value of 1.5
        // shows as "1.5元/天".
        mTvVipPerDayPrice.setText(item.getPricePerDay() + "元/天");
        mTvVipDesc = helper.getView(R.id.tv_vip_desc);
        mTvVipDesc.setText(item.getDescri());
        mTvVipTag = helper.getView(R.id.tv_vip_tag);
        // INVISIBLE keeps the tag's space, so cards without a tag stay the same height as cards
        // with one.
        if (TextUtils.isEmpty(item.getTag())) {
            mTvVipTag.setVisibility(View.INVISIBLE);
        } else {
            mTvVipTag.setVisibility(View.VISIBLE);
            mTvVipTag.setText(item.getTag());
        }
        mRlVip = helper.getView(R.id.rl_vip);
        // Every text color is set in both branches, because a recycled row would otherwise keep
        // white text from an item that was highlighted before.
        if (item.getIsDefault() == 1) {
            mRlVip.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_first_vip_item_selected));
            mTvVipName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvVipPerDayPrice.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvVipRealPrice.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvVipDesc.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            mRlVip.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_first_vip_item_normal));
            mTvVipRealPrice.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            mTvVipName.setTextColor(ContextCompat.getColor(mContext, R.color.c_2397FF));
            mTvVipPerDayPrice.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
            mTvVipDesc.setTextColor(ContextCompat.getColor(mContext, R.color.c_2397FF));
        }
    }
}
