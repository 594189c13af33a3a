/*
 * Declares one callback that hands back a Bitmap on request.
 */
package com.dp.android.dialog;

import android.graphics.Bitmap;

/**
 * 位图提供者
 * 
 */
public interface BitmapProvider {
    public abstract Bitmap getBitmap();
}
