package com.velnevio.mydefaultpname.photos;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnevio.mydefaultpname.service.Services.BEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The event's photos, from the home screen's secondary menu. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/** Job: the photos (menu code 9) list the event's downloaded photos by caption; a photo opens in the viewer with its image. */
	@Test
	public void photoOpensInTheViewer() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1002", BEN);
		host.tap("Photos");
		// The captions in list order.
		assertTrue(host.visibleText().startsWith("Opening keynote\nRobot demo\n"));
		assertTrue(host.tap("Robot demo") instanceof PhotoViewActivity);
		assertEquals("Robot demo", ((AppCompatActivity) host.top()).getSupportActionBar().getTitle());
		ViewPager pager = (ViewPager) host.top().findViewById(R.id.photo_pager);
		// The image view the pager shows for its current item.
		ImageView photo = (ImageView) pager.getChildAt(pager.getCurrentItem());
		// A 160 px wide bitmap, so the photo was decoded from its downloaded image.
		assertEquals(160, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
	}
}
