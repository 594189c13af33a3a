/*
 * Builds photo items for the hotel details screen. Each item shows the URL stored under
 * default_key in the activity's picUrls entry at the same position. The image is loaded through
 * the activity's image loader, with a PhotoLoadListener that receives the item's progress bar and
 * image view. Without picUrls the passed view is returned unchanged.
 */
package com.velralio.android.shake;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;

final class HotelImageAdapter extends SimpleAdapter
{
    final HotelDetailsActivity activity;

    HotelImageAdapter(HotelDetailsActivity activity, Context context, List list, String[] keys, int[] values)
    {
        super(context, list, R.layout.hotel_detail_photo_item, keys, values);
        this.activity = activity;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        // When picUrls is null nothing is inflated, so a null recycled view leads to a null
        // return.
        if (this.activity.picUrls != null)
        {
            View itemView = view;
            try
            {
                if (view == null)
                {
                    itemView = LayoutInflater.from(activity).inflate(R.layout.hotel_detail_photo_item, parent, false);
                }
                ImageView imageView = (ImageView)itemView.findViewById(R.id.hotel_detail_photo_item);
                ProgressBar progressBar = (ProgressBar)itemView.findViewById(R.id.hotel_photoview_loading);
                // picUrls must hold a map at this position. An index out of range or an entry of
                // the wrong type throws, and the error is only logged.
                String url = (String)((HashMap)this.activity.picUrls.get(position)).get("default_key");
                this.activity.imageLoader.displayImage(url, imageView, this.activity.imageOptions,
                        new PhotoLoadListener(this, progressBar, imageView));
            }
            catch (Exception exc)
            {
                Log.e("HotelDetailsActivity", exc.toString());
            }
            catch (Throwable th) {}
            if (itemView != null)
            {
                view = itemView;
            }
        }
        return view;
    }
}
