/*
 * Turns a click on a whole row view into an item click on its list, so the list's item-click
 * listener fires for that row's position.
 */
package com.velralio.android.shake;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

final class AdapterItemClickListener implements View.OnClickListener {

	private final ViewGroup parent;

	private final int position;

	final ClickableSuggestAdapter adapter;

	AdapterItemClickListener(ClickableSuggestAdapter adapter,
			ViewGroup parent, int position)
	{
		super();
		this.adapter = adapter;
		this.parent = parent;
		this.position = position;
	}

	/**
	 * Passes 0 as the row id; the parent must be an AdapterView for the cast to succeed.
	 */
	@Override
	public final void onClick(View v)
	{
		((AdapterView)parent).performItemClick(v, position, 0L);
	}
}
