/*
 * Plain holder for one list row's title, address, price, distance, count and two rating views.
 */
package com.velralio.android.shake;

import android.widget.RatingBar;
import android.widget.TextView;

public final class ListItemHolder extends ViewHolder
{

    public ListItemHolder()
    {
    }

    public TextView addressView;
    public RatingBar commentRatingBar;
    public TextView countView;
    public TextView distanceView;
    public TextView priceView;
    public RatingBar ratingBar;
    public TextView titleView;
}
