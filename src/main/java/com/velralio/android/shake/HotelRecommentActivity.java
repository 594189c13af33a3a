/*
 * Lists reviews of one hotel page by page, taking the hotel from the "hotel_list" temp object.
 * loadComments(1) fetches the first page with a progress dialog. Scrolling to the end while
 * reviews remain triggers loadComments(0) for the next page, without a dialog. Both responses
 * reach onTaskComplete, which updates the totals, creates the adapter for the first page or
 * appends later pages, and removes the footer once all reviews are loaded. The needLoadMore and
 * isLoading flags keep scrolling from requesting a page while one is pending.
 */
package com.velralio.android.shake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dp.android.task.ApiResponse;
import com.dp.android.util.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HotelRecommentActivity extends BaseActivity implements AbsListView.OnScrollListener {
	/**
	 * recommend count
	 */
	private int totalCount = 0;
	/**
	 * Positive reviews from the latest response, used only to compute the percentage.
	 */
	private int goodCount = 0;
	private int goodRatePercent;
	private HashMap hotelInfo;

	/**
	 * Grows by one page per response; its size decides both hasMoreComments and the next
	 * PageIndex.
	 */
	private ArrayList comments;
	private SimpleAdapter commentAdapter;
	/**
	 * needLoadMore is set while scrolling and acted on only when scrolling stops; isLoading is
	 * cleared in onTaskComplete.
	 */
	private boolean needLoadMore = false;
	private boolean isLoading = false;

	private final static int PAGE_SIZE = 10;
	private JSONObject requestParams;
	/**
	 * First visible row and its pixel offset, saved before a page load and restored after the
	 * append so the list does not jump.
	 */
	private int scrollTop = 0, scrollPosition = 0;
	private ListView listView;
	private View loadMoreView;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Flags a load only when the last row, footer included, is visible, more reviews exist and
		// no request is pending.
		if(hasMoreComments() && totalItemCount > 0 && (firstVisibleItem + visibleItemCount) >= totalItemCount && !isLoading){
			needLoadMore = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (needLoadMore
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// record current position
			scrollPosition = view.getFirstVisiblePosition();
			View itemView = view.getChildAt(0);
			// An empty list has no child, so offset 0 is used.
			scrollTop = itemView == null ? 0 : itemView.getTop();

			loadComments(0);
			needLoadMore = false;
			// Set after the request is queued and cleared when the response arrives, whether it
			// succeeds or not.
			isLoading=true;
		}
	}
	
	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.hotel_recommend);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read with the false flag; without a hotel, loadComments sends nothing.
		hotelInfo = (HashMap) Globals.takeTempObject(
				"hotel_list", false);
		setTitleById(R.string.hd_loadingrecommend);
		// The request completes later; its handler uses listView and the footer, which are set up
		// in the lines after this call.
		loadComments(1);
		listView = (ListView) findViewById(R.id.lv_recommends);
		loadMoreView = LayoutInflater.from(this).inflate(R.layout.loadmore_layout,
				null);
		loadMoreView.setVisibility(View.VISIBLE);
		listView.addFooterView(loadMoreView);
		listView.setOnScrollListener(this);
	}

	/**
	 * False before the first page arrives, when comments is null, and once the list holds
	 * TotalCount items; 10 of 23 gives true.
	 */
	private boolean hasMoreComments(){
		if (comments != null && (comments.size() < totalCount)) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onTaskComplete(ApiResponse apiResponse,
			Object responseObj) {
		int statusCode = apiResponse.getType();
		int tag = apiResponse.getKey();
		// A failed or rejected response only clears isLoading and defers to BaseActivity.
		if (statusCode != 0
				|| !Globals.handleResponse(this, responseObj)) {
			isLoading=false;
			super.onTaskComplete(apiResponse, responseObj);
			return;
		}

		switch (tag) {
		case 0:
			try {
				ViewSwitcher switcher = (ViewSwitcher) findViewById(R.id.vs_recommendinfo);
				JSONObject recommendObj = ((JSONObject) responseObj);
				// TotalCount is read before the null check below, so a null response fails here
				// and lands in the catch.
				totalCount = recommendObj.getInt("TotalCount");
				
				// With zero reviews the switcher shows child 1 and the load-more row is hidden.
				if (responseObj != null && totalCount > 0) {
					switcher.setDisplayedChild(0);
					goodCount = recommendObj.getInt("GoodCount");
					// Rounded to the nearest percent: 7 good of 9 gives 77.8, shown as 78.
					goodRatePercent = Math.round(goodCount * 100f / totalCount);

					((TextView) findViewById(R.id.tv_rec_count))
							.setText(String.format(
									HotelRecommentActivity.this
											.getString(R.string.hd_gotrecommends),
									totalCount));
					((TextView) findViewById(R.id.tv_rec_percent)).setText(String
							.format(
									HotelRecommentActivity.this
											.getString(R.string.hd_getgoodrate),
									goodRatePercent));

					ArrayList temp_comments = JsonHelper.parse(
							recommendObj.getJSONArray("Comments"),
							null);
					// The first successful page creates the adapter around comments; later pages
					// are appended to comments and the adapter is notified.
					if (commentAdapter == null) {
						comments = temp_comments;
						commentAdapter = new HotelRecommendAdapter(
								HotelRecommentActivity.this,
								HotelRecommentActivity.this, comments,
								new String[] { "UserName",
										"Content" });
						listView.setAdapter(commentAdapter);
					} else {
						comments.addAll(temp_comments);
						commentAdapter.notifyDataSetChanged();
						listView.setSelectionFromTop(scrollPosition, scrollTop);
					}
					// The footer is removed once the loaded count reaches TotalCount, which also
					// stops onScroll from asking for more.
					if (!hasMoreComments()) {
						listView.removeFooterView(loadMoreView);
					}
					if (comments.isEmpty()) {
						findViewById(R.id.ll_next_loadmore).setVisibility(View.GONE);
						switcher.setDisplayedChild(1);
					}

				} else {
					findViewById(R.id.ll_next_loadmore).setVisibility(View.GONE);
					switcher.setDisplayedChild(1);
				}

			} catch (Exception ex) {
				// Any parse error shows a generic message, and isLoading is still cleared below.
				AppUtils.showMessage(this, R.string.msg_generic_error);
			}
			break;
		}
		isLoading=false;
		super.onTaskComplete(apiResponse, responseObj);
	}

	/**
	 * Tag 1 requests the first page with a dialog; tag 0 requests a later page without one.
	 */
	private void loadComments(int tag) {
		try {
			if (hotelInfo != null) {

				// The request body is built once; later calls change only PageIndex.
				if (requestParams == null) {
					requestParams = RequestParams.toJson();

					requestParams.put("HotelId", hotelInfo.get("HotelId"));
					requestParams.put("PageIndex", 0);
					requestParams.put("PageSize", PAGE_SIZE);
				} else {
					// Zero-based index of the page after the rows already loaded: 10 rows give
					// 9/10+1 = 1, and 20 rows give 2.
					int pageIndex = (comments.size() - 1) / PAGE_SIZE + 1;
					requestParams.put("PageIndex", pageIndex);
				}

				if (tag == 0) {//next page
					// The second argument is 0 in both branches, which matches case 0 in
					// onTaskComplete.
					addTask(JsonRequestTask.execute(this, 0,
							"http://mobile-api.example/jsonservice/hotel.aspx", "GetHotelComments",
							requestParams, this,
							1));
				} else {//first page
					addTask(JsonRequestTask.executeWithDialog(this, 0,
							"http://mobile-api.example/jsonservice/hotel.aspx", "GetHotelComments",
							requestParams, this,
							0, true));
				}
			}
		} catch (Exception e) {
		}
	}

	
	
}
