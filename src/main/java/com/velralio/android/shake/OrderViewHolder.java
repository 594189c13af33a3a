package com.velralio.android.shake;

import android.widget.TextView;

/**
 * The views of one order row in OrderListActivity.
 */
public final class OrderViewHolder extends ViewHolder
{
    public TextView titleView;
    public TextView dateView;
    public TextView priceView;
    public TextView statusView;
    public TextView countView;
}
