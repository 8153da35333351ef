/*
 * Adapter for a presentation's slide list. The row count comes from the presentation's slide count
 * for the online or offline mode, and each row loads one slide image by its 1-based number through
 * the given ImageLoader. The adapter holds no item list, so the position alone picks the slide.
 * Each image gets a SlideClickListener built with the adapter and the row position.
 */
package com.velnevio.mydefaultpname.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.interfaces.SlideListener;
import com.velnevio.mydefaultpname.presentations.Presentation;

public final class SlideAdapter extends ArrayAdapter {

	Presentation presentation = null;
	int position;
	AccountDetails accountDetails = null;
	SlideListener listener = null;
	LayoutInflater inflater = null;
	private boolean offline = false;
	private ImageLoader imageLoader = null;

	protected static DisplayOptions imageOptions = new DisplayOptionsBuilder()
			.cacheInMemory().cacheOnDisk(true).showStubImage().build();

	public SlideAdapter(Context context, ImageLoader imageLoader,
			Presentation presentation, int position, boolean offline) {
		// No backing array is passed here, so getCount is overridden to report the slide count
		// instead of the empty superclass list.
		super(context, R.layout.list_slides, R.id.list_slide);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.presentation = presentation;
		this.imageLoader = imageLoader;
		this.position = position;
		this.accountDetails = EventScribeApplication.getAccountDetails();
		this.offline = offline;
	}

	public void setSlideListener(SlideListener listener) {
		this.listener = listener;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ImageView imageView = null;
		ProgressBar progressBar = null;
		TextView slideIndex = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_slides, parent, false);

			SlideViewHolder holder = new SlideViewHolder();
			imageView = (ImageView) convertView.findViewById(R.id.list_slide);
			holder.slideImage = imageView;

			progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressBar);
			holder.progressBar = progressBar;

			slideIndex = (TextView) convertView.findViewById(R.id.slide_index);
			holder.slideIndex = slideIndex;

			convertView.setTag(holder);
		} else {
			SlideViewHolder holder = (SlideViewHolder) convertView.getTag();
			progressBar = holder.progressBar;
			imageView = holder.slideImage;
			slideIndex = holder.slideIndex;
		}

		// The bar is shown again on every bind, including for recycled rows, and it is handed to
		// the listener for this load.
		progressBar.setVisibility(TextView.VISIBLE);

		// Rows are 0-based but slide names are 1-based: position 0 requests getFilenameURL("1",
		// offline) and shows "Slide 1".
		imageLoader.displayImage(imageView, presentation.getFilenameURL(""
				+ (position + 1), offline), imageOptions,
				new ProgressBarImageListener(progressBar));

		slideIndex.setText("Slide " + (position + 1));

		imageView.setOnClickListener(new SlideClickListener(this, position));

		return convertView;
	}

	/**
	 * Uses the same offline flag that is passed to getFilenameURL, so the count and the URLs
	 * follow the same mode.
	 */
	public int getCount() {
		return presentation.getSlidesCount(offline);
	}

	/**
	 * Ids are the row positions, so they shift whenever the slide count changes.
	 */
	public long getItemId(int position) {
		return position;
	}
}
