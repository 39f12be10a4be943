/*
 * Binds one PersonListInfo per row of the person list. The name and the last online time fall back
 * to the phone number and "离线" when empty, and the online time also picks a green or grey state
 * dot. The current user's own row always shows the real address. Other users' rows show it only
 * when isVip is nonzero; otherwise they show "刚刚到达" under a blurred overlay. Clicks on the row's
 * info area and its two buttons are reported as item-child clicks.
 */
package com.bridario.module_release_first.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.util.FastBlurUtil;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.module_release_first.R;

import java.util.List;

public class ReleaseFirstHomeAdapter extends BaseQuickAdapter<PersonListInfo, BaseViewHolder> {

    private List<PersonListInfo> data;
    /**
     * 0 masks other users' addresses; any other value shows them.
     */
    private int isVip;
    private Context mContext;

    public ReleaseFirstHomeAdapter(int isVip,Context context,int layoutResId, @Nullable List<PersonListInfo> data) {
        super(layoutResId, data);
        this.data = data;
        mContext = context;
        this.isVip = isVip;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListInfo item) {
        //备注名
        if (item.getRemarkName().equals("")){
            // Only an empty remark name falls back to the phone; equals is called directly on the
            // value, so a null remark name throws.
            helper.setText(R.id.tv_user_name,item.getPhone());
        }else {
            helper.setText(R.id.tv_user_name,item.getRemarkName());
        }
            //上次在线时间
        if (item.getOnlineTime().equals("")){
            helper.setText(R.id.tv_time,"离线");
            // An empty online time counts as offline, shown with the grey dot; any other value is
            // shown with the green dot.
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.shape_grey_state);
        }else {
            helper.setText(R.id.tv_time,item.getOnlineTime());
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.shape_green_state);
        }
        //地址
        if (UserInfoManager.getUserId() == item.getUid()) {
            // setGone(id, false) hides the view and setGone(id, true) shows it; the own row hides
            // the mosaic and shows "未知" for an empty address.
            helper.setGone(R.id.iv_mosaic,false);
            if(item.getGeoDesc().equals("")){
                helper.setText(R.id.tv_address,"未知");
            }else {
                helper.setText(R.id.tv_address,item.getGeoDesc());
            }
        }else {
            if (isVip == 0) {
                helper.setGone(R.id.iv_mosaic,true);
                helper.setText(R.id.tv_address,"刚刚到达");
                // The overlay is rebuilt on every bind of a masked row by decoding a bundled
                // drawable and passing it to FastBlurUtil.toBlur with 10.
                Bitmap src = BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.img_address_slur_icon);
                Bitmap blurredBitmap = FastBlurUtil.toBlur(src, 10);
                ((ImageView)helper.getView(R.id.iv_mosaic)).setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((ImageView)helper.getView(R.id.iv_mosaic)).setImageBitmap(blurredBitmap);
            } else {
                helper.setGone(R.id.iv_mosaic,false);
                if(item.getGeoDesc().equals("")){
                    helper.setText(R.id.tv_address,"未知");
                }else {
                    helper.setText(R.id.tv_address,item.getGeoDesc());
                }
            }
        }

        if (UserInfoManager.getUserId() == item.getUid()) {
            // The tv_trick button is shown on every row, and tv_setting only on other users' rows.
            helper.setGone(R.id.tv_trick,true);
            helper.setGone(R.id.tv_setting,false);
        } else {
            helper.setGone(R.id.tv_trick,true);
            helper.setGone(R.id.tv_setting,true);
        }

        ImageloaderUtil.load(helper.getView(R.id.img_user_icon),item.getAvatar());
        // Child clicks registered here reach the adapter's item-child click listener with the view
        // id.
        helper.addOnClickListener(R.id.tv_trick);
        helper.addOnClickListener(R.id.tv_setting);
        helper.addOnClickListener(R.id.ll_info);
        helper.addOnClickListener(R.id.tv_trick);
    }
}
