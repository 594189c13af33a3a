/*
 * Builds room rows for the hotel details screen. It inflates hotel_detail_roomitem when no view is
 * recycled and hands the row to the activity's bindRoomItem to fill. The keys and view ids passed
 * to SimpleAdapter play no part here, because this getView never calls the base implementation.
 */
package com.velralio.android.shake;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;

final class HotelDetailsAdapter extends SimpleAdapter
{
    final HotelDetailsActivity activity;

    HotelDetailsAdapter(HotelDetailsActivity activity, Context context, List list, String[] keys, int[] values)
    {
        super(context, list, R.layout.hotel_detail_roomitem, keys, values);
        this.activity = activity;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        View itemView = null;
        try
        {
            if (view == null)
            {
                itemView = LayoutInflater.from(activity).inflate(R.layout.hotel_detail_roomitem, parent, false);
            }
            else
            {
                itemView = view;
            }
            this.activity.bindRoomItem(itemView, position);
        }
        catch (Exception exc)
        {
            Log.e("HotelDetailsActivity", exc.toString());
        }
        catch (Throwable th) {}

        // If inflation throws, itemView stays null and the recycled view, which is then null too,
        // is returned. If only bindRoomItem throws, the row is still returned.
        return itemView != null ? itemView : view;
    }
}
