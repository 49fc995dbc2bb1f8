/*
 * Supplies a list view with one row per string in the list, each row showing its string in a
 * single text view; a null list is treated as empty.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmero.hband.R;

import java.util.List;

/**
 * 邮箱适配器
 * 
 */
public class EmailAdater extends BaseAdapter {

	Context context;
	List<String> mStrList;

	public EmailAdater(Context context, List<String> strList) {
		this.context = context;
		this.mStrList = strList;
	}

	@Override
	public int getCount() {
		if (mStrList != null) {
			return mStrList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return mStrList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 // A new row is inflated on every call and convertView is never reused, so scrolling
		 // always builds new views; with a null parent the layout root gets no layout parameters
		 // from the list.
		 View view = LayoutInflater.from(context).inflate(R.layout.item_pop_email, null);
		 TextView textView = (TextView) view.findViewById(R.id.email_str);
		 textView.setText(mStrList.get(position));
		return view;
	}

}
