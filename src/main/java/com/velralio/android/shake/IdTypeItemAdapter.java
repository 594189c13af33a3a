/*
 * Renders the rows of the ID type dialog, giving the row at the fragment's selected index the
 * selected background and every other row the plain one.
 */
package com.velralio.android.shake;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;

final class IdTypeItemAdapter extends SimpleAdapter {

	final IdTypeDialogFragment fragment;

	IdTypeItemAdapter(IdTypeDialogFragment dialogFragment, Context context,
			List data, String[] from, int[] to)
	{
		super(context, data, R.layout.hotelorder_credit_idtypes_item, from,
				to);
		fragment = dialogFragment;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// Until the fragment has assigned its list view, the recycled view is returned unstyled,
		// and it may be null.
		if (fragment.listView == null)
			return convertView;
		View newView = null;
		try
		{
			newView = super.getView(position, convertView, parent);
			if (fragment.selectedIndex == position)
				newView.findViewById(R.id.idtype_item).setBackgroundResource(R.drawable.list_view_item_selected);
			else
				newView.findViewById(R.id.idtype_item).setBackgroundResource(R.drawable.list_view_item);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Falls back to convertView only when super.getView yielded nothing; if styling
			// throws, the unstyled new view is still returned.
			return newView != null ? newView : convertView;
		}
	}
}
