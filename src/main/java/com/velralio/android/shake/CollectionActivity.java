/*
 * Lists the hotels saved under the "key_collection" cache key, newest first, and lets the user
 * pick one or remove one. Picking a row stores the hotel in Globals under "hotel_info" and closes
 * the screen with RESULT_OK. Removing goes through a tap on a row's "normal" layout, which deletes
 * that hotel by HotelId and reloads the list. bindItemView and onTouch share the summaryLayout,
 * detailLayout and selectedView fields, which always point at one row, while showPanel, hidePanel
 * and resetSelection act on whichever row those fields hold.
 */
package com.velralio.android.shake;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dp.android.elong.cache.CacheManager;
import com.dp.android.elong.cache.HistoryTracker;
import com.dp.android.util.Analytics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionActivity extends ListDataActivity implements View.OnTouchListener {
	/**
	 * Log tag field; no code here reads it.
	 */
	private String tag = "CollectionActivity";

	/**
	 * The two layouts of the row last tracked by bindItemView or onTouch; showPanel and hidePanel
	 * act on these, so they must be set before either is called.
	 */
	LinearLayout detailLayout = null;
	LinearLayout summaryLayout = null;
	GestureDetector gestureDetector = null;

	/**
	 * Neither of these two fields is read anywhere in this class.
	 */
	boolean verticalDrag = true;
	/**
	 * Updated in onTouch from the touched row's Integer tag; stays -1 until a touch succeeds.
	 */
	int selectedPosition = -1;
	View selectedView = null;

	/**
	 * 隐藏详情布局并显示普通布局
	 */
	final void hidePanel() {
		detailLayout.setVisibility(View.INVISIBLE);
		summaryLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 将本次选择的酒店信息保存到Globals的"hotel_info"中，并结束页面
	 * 
	 * @param hotelInfo
	 */
	void saveHotelAndFinish(JSONObject hotelInfo) {
		Globals.putTempObject("hotel_info", hotelInfo);
		setResult(RESULT_OK, new Intent());
		popActivity();
	}

	/**
	 * 显示详情布局并隐藏普通布局
	 */
	final void showPanel() {
		detailLayout.setVisibility(View.VISIBLE);
		summaryLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 重置选择状态
	 */
	final void resetSelection() {
		if (selectedView != null) {
			selectedView.findViewById(R.id.item_layout).setBackgroundResource(R.drawable.list_selector);
		}
	}

	/**
	 * 收藏列表的界面设置
	 */
	@Override
	protected final void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		String title_str = getResources().getString(R.string.shake_my_collection);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(title_str);
	}

	@Override
	public final void bindItemView(View view, ViewHolder viewHolder) {
		ListItemHolder holder = (ListItemHolder) viewHolder;
		holder.titleView = (TextView) view.findViewById(R.id.hotel_name);
		holder.priceView = (TextView) view.findViewById(R.id.price);
		holder.addressView = (TextView) view.findViewById(R.id.address);
		holder.ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
		holder.commentRatingBar = (RatingBar) view.findViewById(R.id.comment_rating_bar);
		holder.distanceView = (TextView) view.findViewById(R.id.distance);
		holder.countView = (TextView) view.findViewById(R.id.comment_count);
		view.setOnTouchListener(this);
		LinearLayout summaryLayout = (LinearLayout) view.findViewById(R.id.normal);
		LinearLayout detailLayout = (LinearLayout) view.findViewById(R.id.details);

		// Before switching the fields to the newly bound row, the previously tracked row is put
		// back to detail-visible, summary-invisible.
		if (this.summaryLayout != null && this.summaryLayout != summaryLayout) {
			showPanel();
		}
		this.summaryLayout = summaryLayout;
		this.detailLayout = detailLayout;

		// Every bound row ends in the same state: details shown, summary hidden.
		this.summaryLayout.setVisibility(View.INVISIBLE);
		this.detailLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void setupAdapter(ItemListAdapter adapter, ArrayList results) {
		// A null or empty result adds nothing and instead shows the "no favourite" dialog, whose
		// cancel action goes to HistoryCancelListener.
		if (results != null && results.size() > 0) {
			int size = results.size();
			for (int i = 0; i < size; i++) {
				adapter.addItem(results.get(i));
			}
		} else {
			AppUtils.showDialogWithAction(CollectionActivity.this, null,
					getString(R.string.shake_my_collection_no_favorite), new HistoryCancelListener(this));
		}
	}

	@Override
	public final void bindViewHolder(ViewHolder viewHolder, Object item) {
		try {
			JSONObject data = (JSONObject) item;
			String hotelName = "", address = "", price = "", priceAndCurrency = "", distanceOrAddress = "";
			hotelName = data.has("HotelName") ? (String) data.get("HotelName") : "";
			address = data.has("Address") ? (String) data.get("Address") : "";
			if (data.has("Distance")) {
				// Distance is divided by 1000 before formatting, e.g. 2500 gives 2.5; zero or
				// negative values fall back to the district name.
				double currDistance = Double.parseDouble(data.get("Distance").toString()) / 1000.0;
				if (currDistance > 0) {
					distanceOrAddress = String.format(getString(R.string.hotel_distance), currDistance);
				} else if (data.has("DistrictName")) {
					distanceOrAddress = distanceOrAddress + data.get("DistrictName");
				}
			} else if (data.has("DistrictName")) {
				distanceOrAddress = distanceOrAddress + data.get("DistrictName");
			}
			price = data.has("LowestPrice") ? price + data.get("LowestPrice") : price;
			String currency = data.has("Currency") ? "" + data.get("Currency") : "";
			// Both a price and a currency are needed; otherwise priceAndCurrency stays "".
			if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(currency)) {
				// Math.rint rounds to the nearest whole number, e.g. "349.6" becomes 350. A
				// non-numeric price throws NumberFormatException, which the catch below does not
				// handle.
				priceAndCurrency = Globals.formatPrice(Double.valueOf(Math.rint(Double.parseDouble(price))).intValue(),
						(new Object[] { currency }));
			}

			// 显示的数据部分
			ListItemHolder holder = (ListItemHolder) viewHolder;
			holder.titleView.setText(hotelName);
			// priceView is blanked; the formatted price goes to addressView, the address to
			// distanceView and the distance or district to countView.
			holder.priceView.setText("");
			holder.addressView.setText(priceAndCurrency);

			/* 关于星数的显示 */
			if (data.has("NewStarCode")) {
				// The value must be stored as an Integer, or the cast throws.
				int star = (Integer) data.get("NewStarCode");
				// Codes 1 to 5 are drawn as that many stars. Codes 25 to 50 are scaled by ten onto
				// the comment bar, e.g. 35 gives a 3.5 rating on round(3.5) = 4 stars. Anything
				// else hides both bars, with INVISIBLE keeping the space.
				if (star > 0 && star < 6) {
					holder.ratingBar.setVisibility(View.VISIBLE);
					holder.commentRatingBar.setVisibility(View.GONE);
					holder.ratingBar.setNumStars(star);
					holder.ratingBar.setRating(star);
				} else if (star >= 25 && star <= 50) {
					float rating = star / 10f;
					holder.ratingBar.setVisibility(View.GONE);
					holder.commentRatingBar.setVisibility(View.VISIBLE);
					holder.commentRatingBar.setNumStars(Math.round(rating));
					holder.commentRatingBar.setRating(rating);
				} else {
					holder.ratingBar.setVisibility(View.INVISIBLE);
					holder.commentRatingBar.setVisibility(View.GONE);
				}
			} else {
				holder.ratingBar.setVisibility(View.INVISIBLE);
				holder.commentRatingBar.setVisibility(View.GONE);
			}

			holder.distanceView.setText(address);
			holder.countView.setText(distanceOrAddress);
		} catch (JSONException e) {
			// On a JSONException, views already set above keep their new values, and the rest keep
			// whatever the recycled holder last showed.
			e.printStackTrace();
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.hotel_item_for_browse;
	}

	@Override
	public final ListView getListView() {
		return (ListView) findViewById(R.id.hotel_list);
	}

	@Override
	public final ItemListAdapter createAdapter() {
		return newAdapter();
	}

	@SuppressWarnings("unchecked")
	@Override
	public final ArrayList createItems() {
		ArrayList ret = new ArrayList();
		// The instance returned here is discarded.
		HistoryTracker.getInstance(this);
		ArrayList collect = CacheManager.loadOrders(this, "key_collection");
		if (collect != null && collect.size() > 0) {
			// Walks the stored list backwards, so the last stored hotel is listed first; entries
			// that are not valid JSON are skipped.
			for (int i = collect.size() - 1; i >= 0; --i) {
				String o = (String) collect.get(i);
				try {
					JSONObject hotel = new JSONObject(o);
					ret.add(hotel);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	@Override
	public final int getItemLayoutId() {
		return R.layout.hotel_brief_5;
	}

	@Override
	public final ViewHolder createViewHolder() {
		return new ListItemHolder();
	}

	@Override
	public final int getClickableViewId() {
		return R.id.normal;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final ArrayList loadItems() {
		// Each reload reads the cache again, so removals made in onClick show up after
		// refreshItems.
		return createItems();
	}

	/**
	 * 在点击事件中添加对返回键的监听，同时添加了《清空》监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			popActivity();
			break;
		case R.id.clear:
			AppUtils.createConfirmDialog(this, null, getString(R.string.shake_my_collection_clear_confirm),
					new ClearHistoryListener(this, "key_collection"));
			break;
		case R.id.normal:
			try {
				// The row position comes from the Integer tag stored under R.id.normal on the
				// clicked view; the size check guards against a stale position.
				int position = (Integer) v.getTag(R.id.normal);
				if (items != null && items.size() > position) {
					String hotelIDURI = ((JSONObject) items.get(position)).getString("HotelId");
					// Removes the entry whose "HotelId" matches from "key_collection", then
					// restores the panel state and reloads from the cache.
					CacheManager.removeOrder(this, "HotelId", "" + hotelIDURI, "key_collection");
					showPanel();
					refreshItems();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 返回键 */
		View back = findViewById(R.id.back_button);
		/* 清空键 */
		View clear = findViewById(R.id.clear);
		if (back != null) {
			back.setOnClickListener(this);
		}
		if (clear != null) {
			clear.setVisibility(View.VISIBLE);
			clear.setOnClickListener(this);
		}
		// Created here because onTouch passes every event to it; a touch before onCreate would
		// fail.
		gestureDetector = new GestureDetector(new CollectionGestureListener(this));
		getListView().setOnScrollListener(new ScrollListener(this));
	}

	/**
	 * 列表项点击监听，点击之后保存当前酒店数据，并结束页面
	 */
	@Override
	public void onItemClick(AdapterView av, View view, int position, long id) {
		// Bounds and null checks stop an out-of-range or empty slot from finishing the screen with
		// no hotel.
		if (items != null && items.size() > 0 && position < items.size()) {
			Object obj = items.get(position);
			if (obj != null) {
				saveHotelAndFinish((JSONObject) obj);
			}
		}
	}

	/**
	 * 列表项触摸监听，记录当前项并切换其背景
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touching a different row first restores the background of the previous one.
		if (selectedView != null && !selectedView.equals(v)) {
			resetSelection();
		}
		selectedView = v;
		// The fields are re-pointed at this row only while the tracked summary is hidden, which
		// bindItemView always leaves true.
		if (summaryLayout.getVisibility() == View.INVISIBLE) {
			detailLayout = (LinearLayout) v.findViewById(R.id.details);
			summaryLayout = (LinearLayout) v.findViewById(R.id.normal);
		}
		summaryLayout.setOnClickListener(this);
		try {
			View normal = v.findViewById(R.id.normal);
			// On any failure the stack trace is printed and selectedPosition keeps its old value.
			Integer position = (Integer) normal.getTag(R.id.normal); // 此处获取的Tag源数据类型为Integer
			selectedPosition = position;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// ACTION_DOWN highlights the row with the green gradient, and ACTION_UP puts back
		// list_selector.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			resetSelection();
			Analytics.track();
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (selectedView != null) {
				selectedView.findViewById(R.id.item_layout).setBackgroundResource(R.drawable.green_gradient_cell);
			}
			Analytics.track();
		}
		gestureDetector.onTouchEvent(event);
		// Returning true consumes the event, so the row view's own onTouchEvent never runs.
		return true;
	}
}
