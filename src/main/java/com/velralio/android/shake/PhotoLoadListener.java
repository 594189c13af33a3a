package com.velralio.android.shake;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Photo Load Complete Listenner
 * 
 *
 */
final class PhotoLoadListener implements com.b.a.b.a.c
{
	/**
	 * Photo Adapter
	 */
	final HotelPhotoAdapter adapter;
	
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
	PhotoLoadListener(HotelPhotoAdapter adapter, ProgressBar progressBar, ImageView imageView)
	{
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public final void a()
	{
		// Loading has started, so the spinner is shown over the image.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void b()
	{
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void c()
	{
		// On completion the spinner is hidden and the loaded image plays the fade animation.
		progressBar.setVisibility(View.GONE);
		
		Animation fadeOut = AnimationUtils.loadAnimation(adapter.activity, R.anim.fade_out_animation);
		imageView.setAnimation(fadeOut);
		fadeOut.start();
	}
}
