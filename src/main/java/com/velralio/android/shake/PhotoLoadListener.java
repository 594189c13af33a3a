/*
 * Ties one image load to its list row. The progress bar is shown when loading starts and hidden on
 * failure or completion. A completed load also plays fade_out_animation on the image view.
 */
package com.velralio.android.shake;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Photo Load Complete Listenner
 * 
 *
 */
final class PhotoLoadListener extends SimpleImageLoadingListener
{
	/**
	 * Photo Adapter
	 */
	final SimpleAdapter adapter;
	
	/**
	 * ProgressBar
	 */
	private final ProgressBar progressBar;
	
	/**
	 * ImageView
	 */
	private final ImageView imageView;
	
	/**
	 * Construct method
	 * @param progressBar
	 * @param imageView
	 */
	PhotoLoadListener(SimpleAdapter adapter, ProgressBar progressBar, ImageView imageView)
	{
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view)
	{
		// A cancelled load is not handled here, so the bar keeps whatever visibility it had.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		progressBar.setVisibility(View.GONE);
		
		Animation fadeOut = AnimationUtils.loadAnimation(imageView.getContext(), R.anim.fade_out_animation);
		imageView.setAnimation(fadeOut);
		fadeOut.start();
	}
}
