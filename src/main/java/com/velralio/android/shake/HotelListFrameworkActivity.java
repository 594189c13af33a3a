/*
 * Subclasses supply the list view, footer, adapter and row binding. onCreate fetches the list view
 * and sends item clicks to onItemClick, which does nothing here. Each reply reaching cacheResult
 * is parsed from its dataKey array and appended to items. The adapter is then either created once
 * or notified, and the footer is added or removed by hasMorePages. The refresh button empties the
 * rows and asks for data again.
 */
package com.velralio.android.shake;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

import com.dp.android.util.JsonHelper;

/**
 * Base of a paged list screen: each page's rows (the array under dataKey in the reply) are
 * appended to items, which the adapter keeps; a footer row shows while more pages are left.
 */
public abstract class HotelListFrameworkActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private static boolean itemsEnabled = true;

	protected ArrayList items;
	protected SimpleAdapter adapter;
	protected AdapterView listView;
	protected String dataKey;
	protected int layoutResId = R.layout.hotel_list_item;
	private View footerView;

	static boolean isEnabledItem() {
		return itemsEnabled;
	}

	protected abstract void bindItemView(View item, int position);

	protected abstract AdapterView findListView();

	protected abstract View createFooterView();

	protected abstract SimpleAdapter createAdapter();

	protected boolean hasMorePages() {
		return false;
	}

	protected void updateFooter() {
		ListView list = (ListView) findListView();
		// The footer is built once and reused, so the same instance can later be removed.
		if (footerView == null) {
			footerView = createFooterView();
		}
		// With the default hasMorePages the footer is always removed.
		if (!hasMorePages()) {
			list.removeFooterView(footerView);
		} else if (list.getFooterViewsCount() == 0) {
			list.addFooterView(footerView, null, false);
		}
	}

	@Override
	public void cacheResult(Object result) {
		try {
			// dataKey must be set by the subclass. A reply without that array is skipped, yet the
			// adapter and footer are still refreshed below.
			ArrayList rows = JsonHelper.parse(((JSONObject) result).getJSONArray(dataKey), null);
			if (items == null) {
				items = new ArrayList();
			}
			items.addAll(rows);
		} catch (Exception e) {
		}
		if (adapter == null) {
			// The adapter is created on the first reply, when at least one reply has reached this
			// point.
			adapter = createAdapter();
			((ListView) listView).setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		updateFooter();
		super.cacheResult(result);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.refresh_hotel_list) {
			// items stays null until the first reply has been parsed.
			if (items != null) {
				items.clear();
				adapter.notifyDataSetChanged();
			}
			requestData();
		}
		super.onClick(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = findListView();
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}
}
