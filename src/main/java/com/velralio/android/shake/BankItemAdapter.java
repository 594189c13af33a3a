/*
 * Renders the rows of the bank selection dialog, giving the row at the fragment's selected index
 * the selected background and every other row the plain one.
 */
package com.velralio.android.shake;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;

final class BankItemAdapter extends SimpleAdapter {

	final BankSelectDialogFragment fragment;

	BankItemAdapter(BankSelectDialogFragment dialogFragment,
			Context context, List data,
			String[] from, int[] to)
	{
		super(context, data, R.layout.dialog_list_item, from, to);
		fragment = dialogFragment;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// Until the fragment has assigned its list view, the recycled view is handed back
		// unstyled, and it may be null.
		if (fragment.listView == null)
			return convertView;
		View newView = null;
		try
		{
			newView = super.getView(position, convertView, parent);
			if (fragment.selectedIndex == position)
				newView.findViewById(R.id.item).setBackgroundResource(R.drawable.list_view_item_selected);
			else
				newView.findViewById(R.id.item).setBackgroundResource(R.drawable.list_view_item);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Returning in finally falls back to convertView only when super.getView produced no
			// view; a failure while styling still returns the new view.
			return newView != null ? newView : convertView;
		}
	}
}
