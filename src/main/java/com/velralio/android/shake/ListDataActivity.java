/*
 * refreshItems empties the adapter and the list, then passes a freshly loaded list to
 * setupAdapter.
 */
package com.velralio.android.shake;

import java.util.ArrayList;

public abstract class ListDataActivity extends BaseListActivity
{
	public abstract ArrayList loadItems();

	public final void refreshItems()
	{
		resetData();
		this.items = loadItems();
		setupAdapter(this.adapter, this.items);
	}
}
