/*
 * Holds the text views and two rating bars of one history row, for the list's bind hooks to fill.
 */
package com.velralio.android.shake;

import android.widget.RatingBar;
import android.widget.TextView;

public final class HistoryViewHolder extends ViewHolder
{
    public TextView addressView;
    public TextView commentView;
    public TextView distanceView;
    public RatingBar ratingBar;
    public RatingBar scoreBar;
    public TextView priceView;
    public TextView titleView;
}
