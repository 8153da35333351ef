/*
 * Shows one full-screen image per photo in a pager. Each image is loaded by the image loader when
 * the pager creates its page, and its load is cancelled when the page is destroyed. The action bar
 * title follows the selected photo's caption.
 */
package com.velnevio.mydefaultpname.photos;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

import java.util.List;

/**
 * Pages through the photos of extra "photos", starting at extra "position"; the title is the photo's caption.
 */
public class PhotoViewActivity extends BaseActivity {

	private List<PhotoData> photos = null;
	private ViewPager pager = null;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The list is read before super.onCreate; setupActionBar and every adapter method below
		// read it.
		photos = (List<PhotoData>) getIntent().getSerializableExtra("photos");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_view);

		pager = (ViewPager) findViewById(R.id.photo_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return photos.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Pages are plain ImageViews, so isViewFromObject can compare the view with the
				// returned object directly.
				ImageView image = new ImageView(PhotoViewActivity.this);
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageLoader.displayImage(image, photos.get(position).getUrl());
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The pending load for this view is cancelled before the view leaves the
				// container.
				imageLoader.cancelDisplayTask((ImageView) object);
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setActionBarTitle(photos.get(position).getCaption());
			}
		});
		// The position defaults to 0, the first photo, when the extra is absent.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}

	@Override
	protected final void setupActionBar() {
		actionBarItems.setTitle(photos.get(pager.getCurrentItem()).getCaption());
	}
}
