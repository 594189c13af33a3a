/*
 * Shows a hotel's photos full-screen: the list is taken once from Globals' temp store under
 * "hotel_photos" and displayed in a SimpleGallery through HotelPhotoAdapter. The previous and next
 * buttons move the gallery selection by one. onItemSelected then updates the "n/total" label and
 * hides whichever button would step past either end. With no photos, the ViewSwitcher flips to its
 * other child and the gallery gets a null adapter.
 */
package com.velralio.android.shake;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dp.android.dialog.ImageViewBinder;
import com.dp.android.widget.SimpleGallery;

import java.util.ArrayList;

public class HotelPhotosActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener {
	
	private View prevButton;
	private View nextButton;
	private SimpleGallery gallery;
	private SimpleAdapter photoAdapter;
	/**
	 * Raw list of photo maps; its size drives the index label and button visibility.
	 */
	ArrayList photoList;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
    private final String logTag = "HotelPhotosActivity";
    
	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.hotel_photos);

	}

	@Override
	public void onClick(View v) {

		// Changing the selection fires onItemSelected, which refreshes the label and the buttons.
		if (nextButton == v) {
			int position = gallery.getSelectedItemPosition();
			gallery.setSelection(position + 1);
		} else if (prevButton == v) {
			int position = gallery.getSelectedItemPosition();
			gallery.setSelection(position - 1);
		}

		// Clicks on other views still reach BaseActivity's handling.
		super.onClick(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true)
				.cacheOnDisk(true).build();

		setTitleById(R.string.hd_loadingphotos);
		getIntent();
		// Read once through removeTempObject; a null list and an empty one are treated alike.
		photoList = (ArrayList)Globals.removeTempObject("hotel_photos");
		if (photoList != null && photoList.size() > 0) {
			photoAdapter = new HotelPhotoAdapter(this, this, photoList,
					new String[] {"default_image" }, new int[] {
							R.id.galleryImgView});
			photoAdapter
					.setViewBinder(new ImageViewBinder());
		} else {
			// Switches to the other child of vs_photoinfo when there is nothing to show.
			ViewSwitcher switcher = (ViewSwitcher) this
					.findViewById(R.id.vs_photoinfo);
			switcher.showNext();
		}

		prevButton = findViewById(R.id.btn_prev_image);
		prevButton.setOnClickListener(this);
		nextButton = findViewById(R.id.btn_next_image);
		nextButton.setOnClickListener(this);
		gallery = (SimpleGallery) findViewById(R.id.hotelimagegallery);
		gallery.setOnItemSelectedListener(this);
		gallery.setAdapter(photoAdapter);
		// Starts at the "idx" extra, or at the first photo when it is absent.
		gallery.setSelection(getIntent().getIntExtra("idx", 0));

	}
	
	@Override
	protected void onDestroy() {
		
		// Drops references to views and data before the superclass tears down, then asks the JVM
		// to collect.
		photoAdapter = null;
		photoList = null;
		gallery = null;
		prevButton = null;
		nextButton = null;
		super.onDestroy();
		System.gc();
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		TextView tv = (TextView) findViewById(R.id.tv_photo_index);
		// position is zero-based, so the third of ten photos shows "3/10".
		tv.setText((position + 1) + "/" + photoList.size());
		prevButton.setVisibility(position == 0 ? View.INVISIBLE
				: View.VISIBLE);

		// The last index is size - 1; with a single photo both buttons are hidden.
		nextButton.setVisibility(position == photoList.size() - 1 ? View.INVISIBLE
				: View.VISIBLE);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}

}
