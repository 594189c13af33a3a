/*
 * Feeds a city list view in which section headers and city names share one ordered list.
 * addSeparator records each header's position in a set. getItemViewType, isEnabled and getView all
 * look up that set, so headers get their own layout and cannot be clicked. For example,
 * addSeparator("A") then addItem("Anqing") gives items [A, Anqing] with the set {0}, so position 0
 * is type 1 and position 1 is type 0.
 */
package com.velralio.android.shake;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Sectioned city list: city rows have view type 0, section headers view type 1 and cannot be
 * chosen.
 */
final class CityListAdapter extends BaseAdapter {

	private final ArrayList items = new ArrayList();
	private final TreeSet separators = new TreeSet();
	private final LayoutInflater inflater;
	final CitySelectActivity activity;

	CityListAdapter(CitySelectActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	final void addItem(String name) {
		items.add(name);
		notifyDataSetChanged();
	}

	final void addSeparator(String name) {
		items.add(name);
		// Items are only ever appended, so a recorded position stays valid.
		separators.add(Integer.valueOf(items.size() - 1));
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		return separators.contains(Integer.valueOf(position)) ? 1 : 0;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final boolean isEnabled(int position) {
		return getItemViewType(position) == 0;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		boolean separator = getItemViewType(position) == 1;
		// With two view types, the list only hands back a recycled view of the same type, so a
		// reused view already holds the right text field.
		if (view == null) {
			view = inflater.inflate(separator ? R.layout.city_header : R.layout.city_select_item, parent, false);
		}
		((TextView) view.findViewById(separator ? R.id.textSeparator : R.id.cityselect_item_name))
				.setText((String) items.get(position));
		return view;
	}
}
