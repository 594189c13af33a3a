/*
 * Builds one row per recommendation or review, filling in the user name, the content, an icon
 * level and a yyyy-MM-dd date from the item map.
 */
package com.velralio.android.shake;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hotel Recommendation Adapter
 * 
 *
 */
final class HotelRecommendAdapter extends SimpleAdapter
{
	/**
	 * Hotel Recommend Activity
	 */
	final HotelRecommentActivity activity;
	
	/**
	 * Construct method
	 */
	HotelRecommendAdapter(final HotelRecommentActivity activity, Context context, List<? extends Map<String, ?>> data, String[] from)
	{
		// Layout 0 and null targets are passed because getView below fills every row itself and
		// never uses the superclass binding.
		super(context, data, 0, from, null);
		
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		HashMap recommendItem = (HashMap) getItem(position);
		int recommendType = (Integer) recommendItem.get("RecommendType");
		
		// A fresh row is inflated on every call; convertView is replaced rather than reused.
		convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.details_rec_new_item, null);
		((TextView) convertView.findViewById(R.id.recTitle)).setText(recommendItem.get("UserName").toString());
		((TextView) convertView.findViewById(R.id.recContent)).setText(recommendItem.get("Content")
				.toString());
		
		//设置推荐或者点评icon
		ImageView icon = (ImageView) convertView.findViewById(R.id.recIcon);
		// RecommendType 2 sets the icon drawable to level 1, and types 0, 1, 3 and 4 set it to
		// level 0. Any other value leaves the level as inflated.
		switch (recommendType) {
			case 0:
			case 1:
			case 3:
			case 4:
				icon.getDrawable().setLevel(0);
				break;
			case 2: 
				icon.getDrawable().setLevel(1);
		}
		
		((TextView) convertView.findViewById(R.id.recDate)).setText(AppUtils.formatJsonDate("yyyy-MM-dd",
			(String) recommendItem.get("CommentDateTime")));
		
		return convertView;
	}
}
