package com.dp.android.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

/**
 * URI 处理程序，支持分辨 assets、drawable URI 内容
 *
 */
public final class ResourceUriLoader extends BaseImageDownloader {
    private Context context;

    public ResourceUriLoader(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final InputStream getStream(String imageUri, Object extra) throws IOException {
        URI uri = URI.create(imageUri);
        InputStream stream = null;
        String scheme = uri.getScheme();
        if ("assets".equals(scheme)) {
            String path = uri.toString().substring("assets://".length());
            stream = context.getAssets().open(path);
        } else if ("drawable".equals(scheme)) {
            String idString = uri.toString().substring("drawable://".length());
            int drawableId = Integer.parseInt(idString);
            Bitmap b = ((BitmapDrawable) context.getResources().getDrawable(drawableId)).getBitmap();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The bitmap is re-encoded as PNG in memory; PNG is lossless, so the quality argument
            // of 0 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 0, baos);
            stream = new ByteArrayInputStream(baos.toByteArray());
        } else {
            stream = super.getStream(imageUri, extra);
        }
        return stream;
    }
}
