/*
 * Abstract base for list screens. initViews sets the layout, then asks the subclass for the list
 * view, the item list and the adapter, and lets setupAdapter fill the adapter. Only after that
 * does it attach the adapter and register itself as the click listener. Subclasses supply layouts,
 * view holders and row binding through the abstract hooks that ItemListAdapter calls while
 * building rows. resetData empties the adapter and item list, or creates them, so they can be
 * refilled.
 */
package com.velralio.android.shake;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public abstract class BaseListActivity extends BaseActivity
	implements AdapterView.OnItemClickListener
{
	protected ListView listView = null;
	protected ItemListAdapter adapter;

	protected ArrayList items = null;

	public final int defaultItemType;

	public BaseListActivity()
	{
		defaultItemType = -1;
	}

	@Override
	protected void initViews(Bundle paramBundle)
	{
		setContentView(getLayoutId());

		this.listView = getListView();
		this.items = createItems();
		this.adapter = createAdapter();
		setupAdapter(this.adapter, this.items);

		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this);
	}

	public abstract void setupAdapter(ItemListAdapter adapter, ArrayList items);

	public abstract void bindViewHolder(ViewHolder holder, Object item);

	public abstract int getLayoutId();

	public abstract ListView getListView();

	public abstract ItemListAdapter createAdapter();

	public abstract ArrayList createItems();

	public abstract int getItemLayoutId();

	public abstract ViewHolder createViewHolder();

	public abstract void bindItemView(View view, ViewHolder holder);
	
	/**
	 * -1 means no clickable child, and ItemListAdapter then skips tagging a child view with the
	 * row position.
	 */
	public int getClickableViewId()
	{
	    return -1;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
	}

	public final ItemListAdapter newAdapter()
	{
		return new ItemListAdapter(this);
	}

	public final void resetData()
	{
		if (adapter == null)
			adapter = new ItemListAdapter(this);
		else
		    adapter.clearItems();

		if (this.items == null)
			this.items = new ArrayList();
		else
		    this.items.clear();
	}
}
