/*
 * Draws one row per arrival time slot from the order form's timeSlots list, not from the adapter's
 * own data. Each row gets a time label, a guarantee fee when the slot needs one, and a selected
 * background for the highlighted index.
 */
package com.velralio.android.shake;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Retention Time Adapter
 * 
 *
 */
final class RetentionTimeAdapter extends SimpleAdapter {
	/**
	 * Retention time dialog fragment
	 */
	final RetentionTimeDialog dialog;

	/**
	 * Construct method
	 */
	RetentionTimeAdapter(final RetentionTimeDialog dialog, Context context, List<? extends Map<String, ?>> data, String[] from,
			int[] to) {
		super(context, data, R.layout.retention_time_fragment_item, from, to);

		this.dialog = dialog;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		// With a null or empty slot list, the incoming convertView is returned unchanged.
		if ((dialog.activity.timeSlots != null) && (dialog.activity.timeSlots.size() > 0)) {
			try {
				if (convertView == null) {
					view = LayoutInflater.from(dialog.activity)
							.inflate(R.layout.retention_time_fragment_item, parent, false);
				} else {
					view = convertView;
				}
				HashMap item = (HashMap) dialog.activity.timeSlots.get(position);
				boolean needVouch = false;
				if (item.containsKey("NeedVouch")) {
					// NeedVouch is parsed from its text, so only a value that reads true, in any
					// letter case, counts. A missing key means no guarantee.
					needVouch = Boolean.valueOf(item.get("NeedVouch").toString());
				}
				TextView time = (TextView) view.findViewById(R.id.leftTime);
				// Row labels are ranges. With ShowTime values 18:00 and 20:00 at positions 0 and
				// 1, row 0 uses time_fmt1 with 18:00, and row 1 uses time_fmt2 with 18:00 and
				// 20:00.
				if (position > 0) {
					HashMap previousItem = (HashMap) dialog.activity.timeSlots.get(position - 1);
					time.setText(dialog.getString(R.string.time_fmt2, previousItem.get("ShowTime"), item.get("ShowTime")));
				} else {
					time.setText(dialog.getString(R.string.time_fmt1, item.get("ShowTime")));
				}
				if (needVouch) {
					view.findViewById(R.id.vouch_fee_layout).setVisibility(View.VISIBLE);
					TextView feeView = (TextView) view.findViewById(R.id.vouch_fee);
					// The fee is taken from VouchState for this slot position and formatted with
					// VouchState's currency.
					feeView.setText(Globals.formatPrice(VouchState.getVouchAmount(position), new Object[] {VouchState.currency}));
				} else {
					view.findViewById(R.id.vouch_fee_layout).setVisibility(View.GONE);
				}
				// highlightedTimeIndex holds the last clicked position, which the dialog sets on click, so
				// that row is drawn as selected.
				if (dialog.activity.highlightedTimeIndex == position) {
					view.findViewById(R.id.timeItemPanel).setBackgroundResource(R.drawable.button_caldav_sel);
				} else {
					view.findViewById(R.id.timeItemPanel).setBackgroundResource(R.drawable.button_caldav_nor);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				// other errors are ignored
			} finally {
				if (view != null) {
					convertView = view;
				}
			}
		}

		return convertView;
	}

}
