/*
 * Shows one who's who person, looked up by the "whoId" extra within the current event, and lets
 * the user toggle the star. The record is read once in onCreate and kept in the who field. A
 * toggle changes that object, stores and syncs it through WhoListable.saveBookmark, then repaints
 * the icon from it.
 */
package com.velnevio.mydefaultpname.whoswho.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.utils.AddressFormatter;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.TextViewUtils;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoDataSource;
import com.velnevio.mydefaultpname.whoswho.WhoListable;

/**
 * One person of the who's who (extra "whoId"): name, credentials, organization, place, and the star.
 */
public class WhoViewActivity extends BaseActivity {

	private WhoData who = null;
	private ImageView bookmarkIcon = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.who_view);

		WhoDataSource source = new WhoDataSource(getApplicationContext());
		// The lookup matches both the event id and the person id; the source is closed right
		// after, and only the loaded object is used later.
		who = source.findFirst(new QueryParams().put("appEventID", getConference().getEventId())
				.put("whoID", getIntent().getStringExtra("whoId")));
		source.close();

		((TextView) findViewById(R.id.name_txt)).setText(who.getFirstName() + " " + who.getLastName());
		TextViewUtils.setTextOrHide((TextView) findViewById(R.id.credentials_txt), who.getCredentials(), who.getCredentials());
		TextViewUtils.setTextOrHide((TextView) findViewById(R.id.org_txt), who.getOrganization(), who.getOrganization());
		// City and state are combined into one line before they are shown.
		String place = AddressFormatter.formatCityState(who.getCity(), who.getState());
		TextViewUtils.setTextOrHide((TextView) findViewById(R.id.city_state_txt), place, place);
		TextViewUtils.setTextOrHide((TextView) findViewById(R.id.country_txt), who.getCountry(), who.getCountry());

		bookmarkIcon = (ImageView) findViewById(R.id.bookmark_iv);
		// The icon field is assigned first because showBookmark reads it.
		showBookmark();
	}

	/** The star (layout onClick): toggles, stores and syncs the bookmark */
	public void toggleBookmark(View view) {
		// The flag is flipped before saving because saveBookmark sends the current flag; sharing
		// that method keeps storage and sync the same as in the list rows.
		who.setBookmarked(StringUtils.isTrue(who.getBookmarked()) ? "0" : "1");
		WhoListable.saveBookmark(who, getConference());
		showBookmark();
	}

	private void showBookmark() {
		// Shows a yellow star when bookmarked and a gray one otherwise; runs after the load and
		// after each toggle.
		bookmarkIcon.setImageResource(StringUtils.isTrue(who.getBookmarked())
				? R.drawable.gemiconstaryellow : R.drawable.gemiconstargray);
	}

	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create(16, getConference());
		actionBarItems.setTitle(getConfig().getWhosWhoLabel());
		setBanner(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions()).build("People"));
	}
}
