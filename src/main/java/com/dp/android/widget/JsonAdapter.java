package com.dp.android.widget;

import android.widget.BaseAdapter;

/**
 * An adapter whose rows are JSON items; the image loader of the base screens refreshes it when a
 * row's bitmap arrives.
 */
public abstract class JsonAdapter extends BaseAdapter {
}
