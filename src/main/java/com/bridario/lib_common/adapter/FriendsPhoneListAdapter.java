/*
 * List adapter for the contact picker popup: one row per name or phone number in the given list.
 * A popup position is the same index in the list, so the caller can look the contact up by it.
 */
package com.bridario.lib_common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridario.lib_common.R;

import java.util.List;

public class FriendsPhoneListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> data;

    public FriendsPhoneListAdapter(Context mContext, List<String> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout is a single TextView, so a recycled row only needs its text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_friends_phone_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText(data.get(position));
        return convertView;
    }
}
