/*
 * Binds list-item data to ImageViews for SimpleAdapter, accepting bitmaps, drawables or resource
 * IDs, and starts frame animations for one range of resource IDs. A true return tells
 * SimpleAdapter the view is handled; false leaves it to the adapter's default binding.
 */
package com.dp.android.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.SimpleAdapter;

/**
 * 图片视图绑定器，负责显示图片或动画数据
 *
 */
public final class ImageViewBinder implements SimpleAdapter.ViewBinder {

    @Override
    public final boolean setViewValue(View view, Object data,
        String textRepresentation) {
        // Null data counts as handled, so the view keeps whatever it showed before.
        if (data == null) {
            return true;
        }
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            Object tag = iv.getTag();
            // A scale type saved in the tag by an earlier animation bind is restored here, so a
            // reused view does not stay centred.
            if (tag instanceof ScaleType) {
                iv.setScaleType((ScaleType) tag);
            }
            if (data instanceof Bitmap) {
                iv.setImageBitmap((Bitmap) data);
                return true;
            }
            if (data instanceof Drawable) {
                iv.setImageDrawable((Drawable) data);
                return true;
            }
            if (data instanceof Integer) {
                int drawableId = (Integer) data;
                // 该资源类型的 ID 按帧动画居中播放
                if ((drawableId & 0xffff0000) == 0x7f040000) {
                    ScaleType scaleType = iv.getScaleType();
                    if (scaleType != null) {
                        iv.setTag(scaleType);
                    }
                    iv.setScaleType(ScaleType.CENTER);
                    iv.setImageResource(drawableId);
                    AnimationDrawable ad = (AnimationDrawable) iv.getDrawable();
                    ad.start();
                    return true;
                }
                // -1 is treated as handled with no image set; any other ID returns false so the
                // adapter binds it by default.
                return ((Integer) data).intValue() == -1;
            }
        }
        return false;
    }
}
