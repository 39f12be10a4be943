/*
 * Binds contact entries to list rows that show the name, the phone number and a short badge built
 * from the first characters of the name. Taps on the row container are reported as child clicks.
 */
package com.bridario.lib_common.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.R;
import com.bridario.lib_common.bean.PhoneDto;

import java.util.List;

public class AddressBookListAdapter extends BaseQuickAdapter<PhoneDto, BaseViewHolder> {

    private List<PhoneDto> data;

    private Context mContext;

    public AddressBookListAdapter(Context context,int layoutResId, @Nullable List<PhoneDto> data) {
        super(layoutResId, data);
        this.data=data;
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneDto item) {
        // The badge takes the first two characters, so "Anna" gives "An"; a shorter name (one
        // character or none) is shown whole.
        if (item.getName().length() >=2){
            helper.setText(R.id.tv_bg, item.getName().substring(0,2));
        }else {
            helper.setText(R.id.tv_bg, item.getName());
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getTelPhone());
        // Registers the row container so the adapter's child-click listener receives taps on it.
        helper.addOnClickListener(R.id.rl_address_books);
    }
}
