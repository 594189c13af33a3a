/*
 * Binds suggestion rows with the suggest_item layout and makes each whole row clickable, reporting
 * the click to the list as an item click.
 */
package com.velralio.android.shake;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;

final class ClickableSuggestAdapter extends SimpleAdapter {

	final HotelListMapActivity activity;

	ClickableSuggestAdapter(HotelListMapActivity activity,
			Context context,
			List data, String[] from,
			int[] to)
	{
		super(context, data, R.layout.suggest_item, from, to);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view = super.getView(position, convertView, parent);
		// A fresh listener is attached on every bind, so a recycled row reports its current
		// position rather than an old one.
		view.setOnClickListener(new AdapterItemClickListener(this, parent, position));
		return view;
	}
}
