/*
 * Shows a city list split into sections and lets the user type to filter it, returning the chosen
 * name as the city_name result. onCreate reads Globals.sectionData as a map from section to city
 * strings, a list of section names and a list of header positions. It flattens these into the
 * sectioned list. afterTextChanged matches typed text against the comma-split fields of
 * non-first-section cities, following a priority order, and shows matches in a drop-down popup.
 * Picking from either list calls finishWithCity. onScroll keeps the floating letter label in step
 * with the list's middle row.
 */
package com.velralio.android.shake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class CitySelectActivity extends BaseActivity implements TextWatcher,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private final String tag = "CitySelectActivity";

	private HashMap hotCityList;

	private ArrayList regionNames;

	/** 各个区域城市列表在listview中的位置 */
	private ArrayList positionList;

	private ListView cityListView;

	private TextView midLetter;

	private EditText etCity;

	PopupWindow popup;

	ListView searchResultList;

	/** 搜索匹配到的城市名称 */
	ArrayList filteredNames;

	/**
	 * Indexes into each city's comma-split fields, tried in this order. It is used when the intent
	 * gives no city_searchpriority.
	 */
	private int[] defaultSearchPriority = { 3, 2, 1, 0 };

	private int[] searchPriority = null;

	/** 完整名称与拼音，简写的对应关系 */
	private ArrayList maps;

	/**
	 * Indexes found in positionList become separators, and all others become selectable items.
	 * Example: for [Hot, c1, c2, A, a1] with positions [0, 3], "Hot" and "A" are separators.
	 */
	private static void fillAdapter(ArrayList cList, ArrayList positionList,
			CityListAdapter adapter) {

		int size = cList.size();
		for (int i = 0; i < size; i++) {
			String str = (String) cList.get(i);
			if (positionList.contains(i)) {
				adapter.addSeparator(str);
			} else {
				adapter.addItem(str);
			}
		}
	}

	/**
	 * 关闭Activity, 并返回结果city
	 * 
	 * @param city
	 */
	private void finishWithCity(String city) {
		dismissPopup();

		// With a null or empty city, no result is set before the screen closes.
		if (null != city && !"".equals(city)) {
			Intent cityIntent = new Intent();
			cityIntent.putExtra("city_name", city);
			setResult(Activity.RESULT_OK, cityIntent);
		}

		// 关闭Activity
		popActivity();
	}

	/**
	 * 关闭正在显示的搜索弹出框，返回是否关闭了弹出框。
	 */
	private boolean dismissPopup() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
			return true;
		}

		return false;
	}

	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.citylistactivity);
	}

	@Override
	public void afterTextChanged(Editable s) {
		String string = s.toString().trim();
		// Blank input hides the popup and leaves the previous matches unchanged.
		if (AppUtils.isNullOrEmpty(string)) {
			dismissPopup();
			return;
		}
		int[] priority = searchPriority;
		if (filteredNames == null) {
			filteredNames = new ArrayList();
		} else {
			filteredNames.clear();
		}

		int size = maps.size();
		for (int i = 0; i < size; i++) {
			String[] ni = (String[]) maps.get(i);
			for (int j = 0; j < priority.length; j++) {
				String pinyin = null;
				// A priority index past the end of the array falls back to the first field.
				// Example: for three fields and priority {3, 2, 1, 0}, the fields are tried in the
				// order 0, 2, 1, 0.
				if (priority[j] < ni.length) {
					pinyin = ((ni.length > priority[j]) ? ni[priority[j]]
							: null);
				} else {
					pinyin = ni[0];
				}
				if (string.length() > 0 && pinyin != null
						&& (pinyin.startsWith(string.toLowerCase())
								|| pinyin.startsWith(string.toUpperCase()))) {
					// Adds the display name once, at the first field that matches in lower or
					// upper case, so a city appears only once.
					filteredNames.add(ni[0]);
					break;
				}
			}
		}

		if (filteredNames == null || filteredNames.isEmpty()) {
			dismissPopup();
			return;
		}
		View popView = LayoutInflater.from(this).inflate(
				R.layout.searchdropdownmenu, null);
		// The list view and popup are made on the first match and then reused. Later calls only
		// swap in a new adapter.
		if (searchResultList == null) {
			searchResultList = (ListView) popView
					.findViewById(R.id.dropdownList);
		}
		CityAdapter adapter = new CityAdapter(this, this, filteredNames);
		searchResultList.setAdapter(adapter);
		searchResultList.setOnItemClickListener(this);

		if (popup == null) {
			popup = new PopupWindow(popView, LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			popup.setBackgroundDrawable(new ColorDrawable(
					getResources().getColor(android.R.color.darker_gray)));

			popup.setTouchInterceptor(new TouchInterceptor(this));
			popup.setOutsideTouchable(true);
			popup.setWindowLayoutMode(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

			popup.showAsDropDown(etCity, 0, -2);
		}

		// The popup is refreshed when it is showing, and shown again under the text field after a
		// dismissal.
		if (popup.isShowing()){
			popup.update();
		}
		else {
			popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popup.showAsDropDown(etCity, 0, -2);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Back closes an open popup first, and the next Back goes on to the default handling.
			if (dismissPopup())
				return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.city_btn_back: {
			popActivity();
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		searchPriority = intent.getIntArrayExtra("city_searchpriority");
		if (searchPriority == null) {
			searchPriority = defaultSearchPriority;
		}

		findViewById(R.id.top_city_text).setVisibility(View.VISIBLE);
		findViewById(R.id.city_search).setVisibility(View.VISIBLE);
		findViewById(R.id.city_btn_back).setOnClickListener(this);

		ArrayList cityListData = Globals.sectionData;

		etCity = (EditText) findViewById(R.id.city_et);
		etCity.setHint(R.string.city_name);
		etCity.addTextChangedListener(this);

		// sectionData is expected to hold the map, the section names and the header positions at
		// indexes 0, 1 and 2.
		hotCityList = (HashMap) cityListData.get(0);
		regionNames = (ArrayList) cityListData.get(1);
		positionList = (ArrayList) cityListData.get(2);

		int title = intent.getIntExtra("title", 0);
		if (0 != title) {
			setTitleById(title);
		}
		midLetter = (TextView) findViewById(R.id.city_mid_letter_hot);
		midLetter.setText((CharSequence) regionNames.get(0));
		cityListView = (ListView) findViewById(R.id.citylistview);
		cityListView.setOnScrollListener(this);

		ArrayList cList = new ArrayList();
		int size = regionNames.size();
		maps = new ArrayList();
		// Adds each section name, then its cities' display names, so the header positions must
		// match this layout.
		for (int i = 0; i < size; i++) {
			String key = (String) regionNames.get(i);
			cList.add(key);
			ArrayList nameList = (ArrayList) hotCityList.get(key);
			if (nameList != null) {
				int s = nameList.size();
				for (int j = 0; j < s; j++) {
					String names = (String) nameList.get(j);
					String[] ni = names.split(",");
					String show = ni[0];
					cList.add(show);

					/** 字母区域下的城市不是热门城市 */
					if (i > 0) {
						maps.add(ni);
					}
				}
			}
		}

		CityListAdapter adapter = new CityListAdapter(this);

		fillAdapter(cList, positionList, adapter);
		cityListView.setAdapter(adapter);
		cityListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (parent == searchResultList) {
			ListAdapter adapter = searchResultList.getAdapter();
			String result = (String) adapter.getItem(position);
			finishWithCity(result);
		} else if (parent == cityListView) {
			ListAdapter adapter = cityListView.getAdapter();
			int type = adapter.getItemViewType(position);
			String result = "";
			// Only view type 0 returns a city, so taps on section headers do nothing.
			if (type == 0) {
				result = (String) adapter.getItem(position);
				finishWithCity(result);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (view == cityListView) {
			// Example: with header positions [0, 3, 10], a first visible row of 4 and 6 visible
			// rows, the middle row is 7. The first header after 7 is at index 2, so the name at
			// index 1 is shown. This relies on the first header position being 0, so the index
			// before a match is never -1.
			int middle = firstVisibleItem + visibleItemCount / 2;
			int s = positionList.size();
			for (int position = 0; position < s; position++) {
				if (middle < (Integer) positionList.get(position)) {
					midLetter.setText((CharSequence) regionNames.get(position - 1));
					break;
				}
				midLetter.setText((CharSequence) regionNames.get(position));
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
