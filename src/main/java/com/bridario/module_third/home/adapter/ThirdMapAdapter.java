/*
 * Binds avatar rows in which a person with a null remark name stands for an add slot rather than a
 * named entry.
 */
package com.bridario.module_third.home.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.module_third.R;

import java.util.List;

public class ThirdMapAdapter extends BaseQuickAdapter<PersonListInfo, BaseViewHolder> {
  private List<PersonListInfo> data;
  private Context mContext;
  private int isVip;

  public ThirdMapAdapter(int isVip, Context mContext, @LayoutRes int layoutResId, @Nullable List<PersonListInfo> data) {
    super(layoutResId, data);
    this.data = data;
    this.mContext = mContext;
    this.isVip = isVip;

  }

  @Override
  protected void convert(BaseViewHolder helper, PersonListInfo item) {
    // Only null, not empty, selects the add layout; an empty remark name still shows the info
    // layout, with the phone number as the name.
    if (item.getRemarkName() == null) {
      //添加
      helper.setGone(R.id.ll_add, true);
      helper.setGone(R.id.ll_info, false);
    } else {
      helper.setGone(R.id.ll_info, true);
      helper.setGone(R.id.ll_add, false);
      if (item.getRemarkName().equals("")) {
        helper.setText(R.id.tv_name, item.getPhone());
      } else {
        helper.setText(R.id.tv_name, item.getRemarkName());
      }
    }

    //头像
    ImageloaderUtil.load(helper.getView(R.id.img_user_icon), item.getAvatar());
    // Both the avatar click and the add-button click are registered for every row, whichever
    // layout is visible.
    helper.addOnClickListener(R.id.img_user_add);
    helper.addOnClickListener(R.id.img_user_icon);
  }
}
