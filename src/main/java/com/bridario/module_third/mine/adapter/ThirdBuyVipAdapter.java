/*
 * Fills each row of a VIP plan list from a VIPAndDiamondInfo: name, real and struck-through
 * original price with a yen sign, a per-day price line, an optional description and a highlight
 * for the default plan. BaseQuickAdapter calls convert for every bound row, and the view fields
 * are overwritten each time, so they only ever hold the most recent row's views.
 */
package com.bridario.module_third.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.bridario.lib_common.bean.VIPAndDiamondInfo;
import com.bridario.module_third.R;

import java.util.List;

public class ThirdBuyVipAdapter extends BaseQuickAdapter<VIPAndDiamondInfo, BaseViewHolder> {
    private TextView mTvVipName;
    private TextView mTvVipRealPrice;
    private TextView mTvVipOriginPrice;
    private TextView mTvVipPerDayPrice;
    private TextView mTvVipDesc;
    private QMUIRelativeLayout mRlVip;

    public ThirdBuyVipAdapter(Context context, int layoutResId, @Nullable List<VIPAndDiamondInfo> data) {
        super(layoutResId, data);
        // mContext is set here because convert needs it for the ContextCompat color lookups.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPAndDiamondInfo item) {
        mTvVipName = helper.getView(R.id.tv_vip_name);
        mTvVipName.setText(item.getName());

        mTvVipRealPrice = helper.getView(R.id.tv_vip_real_price);
        mTvVipRealPrice.setText("￥" + item.getRealAmount());

        mTvVipOriginPrice = helper.getView(R.id.tv_vip_origin_price);
        mTvVipOriginPrice.setText("￥" + item.getOriginAmount());
        // The strike-through marks the original price against the real price shown above it.
        mTvVipOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        mTvVipPerDayPrice = helper.getView(R.id.tv_vip_per_day_price);
        mTvVipPerDayPrice.setText("仅" + item.getPricePerDay() + "元/天");

        mTvVipDesc = helper.getView(R.id.tv_vip_desc);
        // A null or empty description hides the view; the else branch must restore VISIBLE because
        // recycled rows may arrive hidden.
        if (TextUtils.isEmpty(item.getDescri())) {
            mTvVipDesc.setVisibility(View.GONE);
        } else {
            mTvVipDesc.setVisibility(View.VISIBLE);
            mTvVipDesc.setText(item.getDescri());
        }

        mRlVip = helper.getView(R.id.rl_vip);
        // Only isDefault == 1 gets the highlight color and every other value gets white; both
        // branches set a color so a recycled row never keeps the previous row's background.
        if (item.getIsDefault() == 1) {
            mRlVip.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_F9E5C5));
        } else {
            mRlVip.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
        }
    }
}
