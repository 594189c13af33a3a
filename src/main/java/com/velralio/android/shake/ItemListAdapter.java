package com.velralio.android.shake;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Adapter for BaseListActivity screens that keeps its own item list and hands row building to the
 * activity. New rows come from getItemLayoutId, createViewHolder and bindItemView, and every row,
 * new or recycled, is filled by bindViewHolder. Each addItem or clearItems call notifies the list.
 */
public final class ItemListAdapter extends BaseAdapter
{
	private ArrayList items = new ArrayList();
	/**
	 * Positions in this set report view type 1. clearItems empties the set along with the items.
	 */
	private TreeSet viewTypeSet = new TreeSet();
	private LayoutInflater inflater;
	final BaseListActivity activity;

	public ItemListAdapter(BaseListActivity activity)
	{
	    super();
	    this.activity = activity;
		this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
	}

	public final void clearItems()
	{
		this.items.clear();
		this.viewTypeSet.clear();
		notifyDataSetChanged();
	}

	public final void addItem(Object item)
	{
		this.items.add(item);
		notifyDataSetChanged();
	}

	public final int getCount()
	{
		return this.items.size();
	}

	public final Object getItem(int paramInt)
	{
	    return this.items.get(paramInt);
	}

	public final int getItemViewType(int paramInt)
	{
		return this.viewTypeSet.contains(Integer.valueOf(paramInt)) ? 1 : 0;
	}

	public final int getViewTypeCount()
	{
		return 2;
	}

	public final long getItemId(int paramInt)
	{
	    return paramInt;
	}

	public final View getView(int position, View view, ViewGroup paramViewGroup)
	{
	    View localView = view;
		int viewType = getItemViewType(position);
		ViewHolder holder = null;

		if (localView == null)
		{
			holder = activity.createViewHolder();
			switch (viewType)
			{
			case 0:
				localView = this.inflater.inflate(this.activity.getItemLayoutId(), null);
				this.activity.bindItemView(localView, holder);
				break;
			case 1:
				break;
			}
			localView.setTag(holder);
		}
		else
		    holder = (ViewHolder)localView.getTag();

		// When the activity names a clickable child, that child is tagged with the row position,
		// keyed by its own id, so a click handler can find its row. The id must be a resource id,
		// as keyed setTag requires.
		if (activity.getClickableViewId() != -1)
		    localView.findViewById(activity.getClickableViewId()).setTag(activity.getClickableViewId(), Integer.valueOf(position));

		try
		{
		    // Binding errors are printed, and the row is still returned.
		    activity.bindViewHolder(holder, getItem(position));
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
		return localView;
	}
}
