/*
 * Shows the hotels saved under the "key_history" cache key as a list, in the reverse of their
 * stored order. Tapping a row puts that hotel in Globals' temp objects under "hotel_info" and
 * returns RESULT_OK to the caller. Each row has a results layout and a clickable emptyLayout
 * tagged with the row's index; clicking the emptyLayout deletes that hotel from history by HotelId
 * and reloads the list. resultsLayout and emptyLayout track one row's pair of layouts at a time,
 * and onTouch relies on bindItemView having set them first. Touches also drive a pressed
 * background on each row's round view and go to a gesture detector.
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

public class HistoryShakeActivity extends ListDataActivity implements View.OnTouchListener {
	private String logTag = "HistoryShakeActivity";
	/**
	 * These track the inner layouts of one row at a time. That row is the last one bound, or the
	 * last one touched while its emptyLayout was hidden.
	 */
	LinearLayout resultsLayout = null;
	LinearLayout emptyLayout = null;
	GestureDetector gestureDetector = null;
	boolean verticalDrag = true;
	/**
	 * List position read from the emptyLayout tag of the last touched row, or -1 before any touch.
	 */
	int touchedIndex = -1;
	/**
	 * The last touched row. Its round view keeps the pressed background until
	 * clearSelectionHighlight resets it.
	 */
	View selectedItemView = null;

	/**
	 * The hotel is stored before finishing so the caller can read it with takeTempObject when it
	 * receives the RESULT_OK result.
	 */
	void saveHotelAndFinish(JSONObject hotel){
		
		Globals.putTempObject("hotel_info", hotel);
		setResult(RESULT_OK, new Intent());
		popActivity();
	}

	final void showResults()
	{
	  // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden layout keeps its space in the
	  // row.
	  this.resultsLayout.setVisibility(0);
	  this.emptyLayout.setVisibility(4);
	}

	final void showEmptyLayout()
	{
	  this.resultsLayout.setVisibility(4);
	  this.emptyLayout.setVisibility(0);
	}

	/**
	 * Puts the normal round background back on the last touched row, if there is one.
	 */
	final void clearSelectionHighlight()
	{
	  if (this.selectedItemView != null)
	    this.selectedItemView.findViewById(R.id.history_listitem_round).setBackgroundResource(R.drawable.shake_history_round);
	}

	@Override
	protected final void initViews(Bundle savedInstanceState){
		super.initViews(savedInstanceState);
		String hint = getResources().getString(R.string.shake_tips);
		((TextView)findViewById(R.id.history_listitem_hint)).setText(hint);
	}
	
	/**
	 * Caches the row's views in the holder and makes this row's layouts the tracked pair, with
	 * results showing.
	 */
	@Override
	public final void bindItemView(View view, ViewHolder vh){
		HistoryViewHolder holder = (HistoryViewHolder)vh;
		holder.titleView = ((TextView)view.findViewById(R.id.history_listitem_title));
		holder.distanceView = ((TextView)view.findViewById(R.id.history_listitem_distance));
		holder.priceView = ((TextView)view.findViewById(R.id.history_listitem_lowestprice));
		holder.ratingBar = ((RatingBar)view.findViewById(R.id.history_listitem_rating));
		holder.scoreBar = ((RatingBar)view.findViewById(R.id.shake_listitem_score));
		holder.addressView = ((TextView)view.findViewById(R.id.history_listitem_address));
		holder.commentView = ((TextView)view.findViewById(R.id.history_listitem_comments));
		view.setOnTouchListener(this);
		LinearLayout emptyLayout = (LinearLayout)view.findViewById(R.id.history_listitem_emptyLayout);
		LinearLayout resultsLayout = (LinearLayout)view.findViewById(R.id.history_listitem_resultsLayout);
		// When a different row was tracked before, its results are shown again before tracking
		// moves on. This way an emptyLayout left visible on the previous row is hidden.
		if ((this.emptyLayout != null) && (this.emptyLayout != emptyLayout))
		{
		      showResults();
		}
		      this.emptyLayout = emptyLayout;
		      this.resultsLayout = resultsLayout;
		      this.emptyLayout.setVisibility(4);
		      this.resultsLayout.setVisibility(0);
	}
	@Override
	public final void setupAdapter(ItemListAdapter adapter, ArrayList objects){
		// An empty or null history adds nothing and shows the no-history dialog, whose listener is
		// built with this activity.
		if ((objects != null) && (objects.size() > 0)) {
			for (int i = 0; i < objects.size(); i++) {
				adapter.addItem(objects.get(i));
			}
		} else {
			AppUtils.showDialogWithAction(this, null, getString(R.string.msg_no_histories), new HistoryCancelListener(this));
		}
	}
	@Override
	public final void bindViewHolder(ViewHolder vh, Object item){
		try {
			JSONObject json = (JSONObject) item;
			String hotelName = "";
			if (json.has("HotelName")) {
				hotelName = (String) json.get("HotelName");
			}
			String address = "";
			if (json.has("Address")) {
				address = (String) json.get("Address");
			}
			String distance = "";
			if (json.has("Distance")) {
				// Distance is divided by 1000 before formatting, so 2500 is shown as 2.5 in the
				// distance_from_entry pattern. A zero or negative value, or no Distance at all,
				// falls back to DistrictName, or to an empty string.
				double value = Double.parseDouble(json.get("Distance").toString()) / 1000;
				if (value > 0) {
					distance = String.format(getString(R.string.distance_from_entry), value);
				} else if (json.has("DistrictName")) {
					distance += json.get("DistrictName");
				}
			} else if (json.has("DistrictName")) {
				distance += json.get("DistrictName");
			}
			String value = "";
			String currency = "";
			if (json.has("LowestPrice")) {
				value = "" + json.get("LowestPrice");
			}
			if (json.has("Currency")) {
				currency = "" + json.get("Currency");
			}
			String priceText = "";
			// A price is shown only when both LowestPrice and Currency exist. Math.rint rounds
			// halves to even, so 199.5 becomes 200 and 198.5 becomes 198.
			if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(currency)) {
				double priceValue = Double.parseDouble(value);
				int price = Double.valueOf(Math.rint(priceValue)).intValue();
				priceText = Globals.formatPrice(price, new Object[] {
					currency
				});
			}
			HistoryViewHolder holder = (HistoryViewHolder) vh;
			holder.titleView.setText(hotelName);
			// distanceView is blanked; the distance or district text goes into commentView below.
			holder.distanceView.setText("");
			holder.priceView.setText(priceText);
			// NewStarCode 1 to 5 shows whole stars. A code from 25 to 50 is a score in tenths: 35
			// gives 3.5 rated out of Math.round(3.5)=4 stars. Any other code hides the rating but
			// keeps its space, as does an entry without a code.
			if (json.has("NewStarCode")) {
				int starCode = (Integer) json.get("NewStarCode");
		        if (starCode > 0 && starCode < 6) {
		          holder.ratingBar.setVisibility(0);  // 支持5星展现
		          holder.scoreBar.setVisibility(8);
		          holder.ratingBar.setNumStars(starCode);
		          holder.ratingBar.setRating(starCode); 
		          
		        } else if(starCode >= 25 && starCode <= 50) {  // 支持2.5- 5 分显示
		        	float scoreValue = starCode / 10f;
		        	holder.ratingBar.setVisibility(8);
		        	holder.scoreBar.setVisibility(0);
		        	holder.scoreBar.setNumStars(Math.round(scoreValue));
		        	holder.scoreBar.setRating(scoreValue);
		        }else
		        {
			          holder.ratingBar.setVisibility(4);    // 不展现   防止错位
			          holder.scoreBar.setVisibility(8);
		        }
			} else {
				holder.ratingBar.setVisibility(4);
				holder.scoreBar.setVisibility(8);
			}
			holder.addressView.setText(address);
			holder.commentView.setText(distance);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public final int getLayoutId(){
		return R.layout.market_list_activity;
	}
	@Override
	public final ListView getListView(){return ((ListView)findViewById(R.id.market_listView));}
	@Override
	public final ItemListAdapter createAdapter(){return newAdapter();}
	/**
	 * Each cached entry is a JSON string. Entries that fail to parse are skipped after their stack
	 * trace is printed.
	 */
	@Override
	public final ArrayList createItems(){
		ArrayList items = new ArrayList();
		HistoryTracker.getInstance(this);
		ArrayList values = CacheManager.loadOrders(this, "key_history");
		if (values != null && values.size() > 0){
		      int count = values.size();
		      // Walking from the last stored entry to the first puts the list in the reverse of
		      // its stored order.
		      for (int i = count - 1; i >= 0; i--){
		        try{
		          items.add(new JSONObject((String)values.get(i)));
		        } catch (JSONException e){
		          e.printStackTrace();
		        }
		      }
		    }
		    return items;
	}
	@Override
	public final int getItemLayoutId() {
		return R.layout.history_market_hotel_list_item;
	}
	@Override
	public final ViewHolder createViewHolder(){
		return new HistoryViewHolder();
	}
	@Override
	public final int getClickableViewId(){return R.id.history_listitem_emptyLayout;}
	@Override
	public final ArrayList loadItems(){
		return createItems();
	}
	@Override
	public void onClick(View view)
	{
		switch (view.getId()) {
		case R.id.history_listitem_emptyLayout:
		      try
		      {
		        // The row's index comes from the tag on the clicked view. An index at or past the
		        // end of items is ignored.
		        int index = ((Integer)view.getTag(R.id.history_listitem_emptyLayout)).intValue();
		        if ((this.items != null) && (this.items.size() > index))
		        {
		          JSONObject data = (JSONObject)this.items.get(index);
		          // The hotel is removed by HotelId. The results layout is shown again before the
		          // list reloads, so the deleted row's emptyLayout is not left showing.
		          CacheManager.removeOrder(this, "HotelId", "" + data.getString("HotelId"), "key_history");
		          showResults();
		          refreshItems();
		        }
		      }
		      catch (JSONException e)
		      {
		        e.printStackTrace();
		      }
		      return;
		case R.id.backButton:
		      popActivity();
		      return;
		case R.id.clearButton:
		      // Nothing is cleared until the user confirms. ClearHistoryListener gets the same
		      // cache key the list is read from.
		      AppUtils.createConfirmDialog(this, null, getString(R.string.msg_clear_histories), new ClearHistoryListener(this, "key_history"), new Object[0]);
		      return;
		}
		return;
		}
	
	@Override
	public void onCreate(Bundle paramBundle){
		super.onCreate(paramBundle);
		View backButton = findViewById(R.id.backButton);
		 View clearButton = findViewById(R.id.clearButton);
		 // Both buttons are optional in the layout. The clear button is made visible only when it
		 // exists.
		 if (backButton != null)
		   backButton.setOnClickListener(this);
		 if (clearButton != null)
		 {
		   clearButton.setVisibility(View.VISIBLE);
		   clearButton.setOnClickListener(this);
		 }
		 this.gestureDetector = new GestureDetector(new HistoryGestureListener(this));
		 getListView().setOnScrollListener(new HistoryScrollListener(this));
	}
	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id)
	{
		// Positions past the end of items and null entries are ignored. Otherwise the tapped hotel
		// is handed back to the caller.
		if ((this.items != null) && (this.items.size() > 0))
		      if (position < this.items.size())
		      {
		        Object item = this.items.get(position);
		        if (item != null)
		        {
		        	saveHotelAndFinish((JSONObject)item);
		        }
		      }
	}	
	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		// Touching a different row first drops the highlight from the previous one.
		if ((this.selectedItemView != null) &&
       (!this.selectedItemView.equals(paramView)))
     clearSelectionHighlight();
   this.selectedItemView = paramView;
   // While the tracked emptyLayout is hidden, tracking moves to the touched row. While it is
   // visible, it stays on the row that shows it.
   if (this.emptyLayout.getVisibility() == 4)
   {
     this.resultsLayout = ((LinearLayout)paramView.findViewById(R.id.history_listitem_resultsLayout));
     this.emptyLayout = ((LinearLayout)paramView.findViewById(R.id.history_listitem_emptyLayout));
   }
   // The tracked emptyLayout gets this activity as its click listener, so a click on it reaches
   // onClick.
   this.emptyLayout.setOnClickListener(this);
   try
   {
     // A missing or non-Integer tag leaves touchedIndex unchanged and only prints the exception.
     this.touchedIndex = ((Integer)paramView.findViewById(R.id.history_listitem_emptyLayout).getTag(R.id.history_listitem_emptyLayout)).intValue();
   }
   catch (Exception localException)
   {
     localException.printStackTrace();
   }
   // Action 1 is ACTION_UP and restores the normal background. Action 0 is ACTION_DOWN and sets
   // the pressed background on the touched row.
   if (paramMotionEvent.getAction() == 1)
   {
     clearSelectionHighlight();
     Analytics.trackEvent();
   }
   else
   {
	   if (paramMotionEvent.getAction() == 0)
	     {
	       if (this.selectedItemView != null)
	         this.selectedItemView.findViewById(R.id.history_listitem_round).setBackgroundResource(R.drawable.shake_history_round_down);
		   Analytics.trackEvent();        

	     }
   }
   // Every event is passed to the gesture detector, and returning true marks each touch on the row
   // as consumed.
   this.gestureDetector.onTouchEvent(paramMotionEvent);
	    return true;
	}
}
