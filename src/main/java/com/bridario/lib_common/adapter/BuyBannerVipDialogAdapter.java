/*
 * Binds VIP plan offers to cards that show the name, a price with a ￥ prefix, a struck-through
 * original amount, a description and an optional tag. The card whose isDefault is 1 gets a pink
 * border and a visible tag icon; the others get a grey border and a hidden icon. The view fields
 * hold only the views of the row bound most recently, and every convert call overwrites them.
 */
package com.bridario.lib_common.adapter;

import android.content.Context;
import android.graphics.Paint;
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

public class BuyBannerVipDialogAdapter extends BaseQuickAdapter<VIPAndDiamondInfo, BaseViewHolder> {

    private TextView mTvVipName;
    private TextView mTvVipRealPrice;
    private TextView mTvVipPerDayPrice;
    private TextView mTvVipDesc;
    private TextView mTvVipTag;
    private QMUIRelativeLayout mRlVip;
    private ImageView mIvTag;

    public BuyBannerVipDialogAdapter(Context mContext, int layoutResId, @Nullable List<VIPAndDiamondInfo> data) {
        super(layoutResId, data);
        // Stores the context in the inherited mContext field, which convert uses to resolve
        // colors.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPAndDiamondInfo item) {
        mTvVipName = helper.getView(R.id.tv_vip_name);
        mTvVipName.setText(item.getName());
        mTvVipRealPrice = helper.getView(R.id.tv_vip_real_price);
        mTvVipRealPrice.setText("￥" + item.getRealAmount());
        mTvVipPerDayPrice = helper.getView(R.id.tv_vip_per_day_price);
        mTvVipPerDayPrice.setText(item.getOriginAmount());
        // The original amount is drawn struck through by setting the strike-through flag on the
        // TextView's paint.
        mTvVipPerDayPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTvVipDesc = helper.getView(R.id.tv_vip_desc);
        mTvVipDesc.setText(item.getDescri());
        mTvVipTag = helper.getView(R.id.tv_vip_tag);
        mIvTag = helper.getView(R.id.iv_tag);
        // INVISIBLE, not GONE, keeps the tag's space, so cards line up whether or not they have a
        // tag.
        if (TextUtils.isEmpty(item.getTag())) {
            mTvVipTag.setVisibility(View.INVISIBLE);
        } else {
            mTvVipTag.setVisibility(View.VISIBLE);
            mTvVipTag.setText(item.getTag());
        }
        mRlVip = helper.getView(R.id.rl_vip);
        // Both branches set the border and the icon, so a recycled row never keeps the previous
        // item's highlight.
        if (item.getIsDefault() == 1) {
            mRlVip.setBorderColor(ContextCompat.getColor(mContext, R.color.c_E9486C));
            mIvTag.setVisibility(View.VISIBLE);
        } else {
            mRlVip.setBorderColor(ContextCompat.getColor(mContext, R.color.c_BFBFBF));
            mIvTag.setVisibility(View.INVISIBLE);
        }
    }
}
