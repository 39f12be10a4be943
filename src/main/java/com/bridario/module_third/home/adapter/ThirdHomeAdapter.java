/*
 * Binds one watched person per row: a display name, an online label, an address area and an
 * avatar. The address is hidden behind a blurred image when the isVip value given at construction
 * is 0. Four child views are registered, so taps on them reach the adapter's child-click listener
 * together with the row position.
 */
package com.bridario.module_third.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.util.FastBlurUtil;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.module_third.R;

import java.util.List;

public class ThirdHomeAdapter extends BaseQuickAdapter<PersonListInfo, BaseViewHolder> {
  private List<PersonListInfo> data;
  private Context mContext;
  private int isVip;

  public ThirdHomeAdapter(int isVip, Context mContext, @LayoutRes int layoutResId, @Nullable List<PersonListInfo> data) {
    super(layoutResId, data);
    this.data = data;
    this.mContext = mContext;
    this.isVip = isVip;

  }

  @Override
  protected void convert(BaseViewHolder helper, PersonListInfo item) {
    // An empty remark name falls back to the phone number; the remark name itself must not be null
    // here.
    if (item.getRemarkName().equals("")) {
      helper.setText(R.id.tv_user_name, item.getPhone());
    } else {
      helper.setText(R.id.tv_user_name, item.getRemarkName());
    }


    // An empty online time is shown as the offline label.
    if (item.getOnlineTime().equals("")){
      helper.setText(R.id.tv_time, "离线");
    }else {
      helper.setText(R.id.tv_time, item.getOnlineTime());

    }

    if (isVip == 0) {
      helper.setGone(R.id.iv_mosaic, true);
      helper.setText(R.id.tv_address, "刚刚到达");
      // The drawable is decoded and blurred again every time a row binds.
      Bitmap blurredBitmap = FastBlurUtil.toBlur(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_address_slur_icon), 10);
      ((ImageView) helper.getView(R.id.iv_mosaic)).setScaleType(ImageView.ScaleType.CENTER_CROP);
      ((ImageView) helper.getView(R.id.iv_mosaic)).setImageBitmap(blurredBitmap);
    } else {
      helper.setGone(R.id.iv_mosaic, false);
      // An empty geo description shows the unknown label.
      if (item.getGeoDesc().equals("")) {
        helper.setText(R.id.tv_address, "未知");
      } else {
        helper.setText(R.id.tv_address, item.getGeoDesc());
      }
    }
    //头像

    ImageloaderUtil.load(helper.getView(R.id.img_user_icon), item.getAvatar());


    // The fragment's child-click listener receives these ids and branches on the view id.
    helper.addOnClickListener(R.id.tv_address_remind);
    helper.addOnClickListener(R.id.tv_setting);
    helper.addOnClickListener(R.id.ll_info);
    helper.addOnClickListener(R.id.btnDelete);
  }
}
