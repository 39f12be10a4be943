/*
 * Binds saved location reminders to rows that show the key name, the address, an on/off switch
 * icon and edit and delete controls. Taps on edit, the switch and delete are all registered as
 * child clicks, so the owner's listener decides by view id what each one does.
 */
package com.bridario.lib_common.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.R;
import com.bridario.lib_common.bean.PersonListInfo;

import java.util.List;

public class AddressRemindSettingAdapter extends BaseQuickAdapter<PersonListInfo.InOutLocationsBean, BaseViewHolder> {
    public AddressRemindSettingAdapter(int layoutResId, @Nullable List<PersonListInfo.InOutLocationsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListInfo.InOutLocationsBean item) {
        helper.setText(R.id.tv_address_name,item.getKeyName());
        helper.setText(R.id.tv_address,item.getGeoDesc());
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.iv_setting_switch);
        // The icon is set in both branches because rows are recycled. An item whose isEffect is
        // true gets setting_switch_close, and any other item gets setting_switch_open.
        if (item.isEffect()) {
            //已经开启
            ((ImageView) helper.getView(R.id.iv_setting_switch)).setImageResource(R.drawable.setting_switch_close);
        }else{
            //已经关闭
            ((ImageView) helper.getView(R.id.iv_setting_switch)).setImageResource(R.drawable.setting_switch_open);
        }

        helper.addOnClickListener(R.id.btnDelete);
    }

}
