package com.velnevio.mydefaultpname;

import android.widget.ImageView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The venue maps, from the home screen's Maps tile. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/** Job: the maps (action 5, MapTraverseActivity) shows the event's first map with its image; Next goes to the next one. */
	@Test
	public void showsTheMapsOneAfterTheOther() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);

		assertTrue(host.tap("Maps") instanceof MapTraverseActivity);
		assertTrue(host.visibleText().contains("Conference Center Level 1"));
		assertNotNull(((ImageView) host.top().findViewById(R.id.map)).getDrawable());

		host.menu(R.id.right_traverse);
		assertTrue(host.visibleText().contains("Exhibit Hall"));
	}
}
