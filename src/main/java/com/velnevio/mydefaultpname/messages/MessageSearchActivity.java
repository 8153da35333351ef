/*
 * Lists the signed-in account's messages, newest first, with text search, an All/Unread/Read
 * footer filter and pull-to-refresh. search builds a QueryParams from the text, the filter mode
 * and the bookmarkedOnly flag, and stores the rows in messages. showResults then wraps that same
 * list in a MessageListAdapter, and onItemClick indexes into it, so the stored list must be the
 * one on screen. Changing the filter reruns the search, and a refresh starts a data retrieval
 * whose matching event triggers a reload.
 */
package com.velnevio.mydefaultpname.messages;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.EventMessage;
import com.velnevio.mydefaultpname.filter.FilterFooter;
import com.velnevio.mydefaultpname.filter.FilterFooterBuilder;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageSearchActivity extends BaseListActivity implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {
	ArrayAdapter listAdapter = null;
	List<MessageData> messages = null;
	MessageDatabase messageStore = null;
	/**
	 * 0 shows all messages, 1 only unread, 2 only read; set by onCheckedChanged and read by
	 * search.
	 */
	int filterMode = 0;
	SwipeRefreshLayout swipeContainer = null;
	private LabelFormatter labelFormatter = null;

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		messageStore = new MessageDatabase(this);
		
		swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeContainer.setOnRefreshListener(this);
		
		// LinkedHashMap keeps insertion order, so the footer lists All, Unread, Read in that
		// order. onCheckedChanged compares the checked button's tag against these same strings.
		Map<String, String> map = new LinkedHashMap<String, String>(3);
		map.put(getString(R.string.all), getString(R.string.all));
		map.put(getString(R.string.unread), getString(R.string.unread));
		map.put(getString(R.string.read), getString(R.string.read));
		
		FilterFooterBuilder filterFooterBuilder =
				new FilterFooterBuilder(this)
					.setMode(getConfig().getHomeScreenVersion())
					.setTextColor(getConfig().getNavFgColor())
					.setBackgroundColor(getConfig().getNavBgColor())
					.setOnCheckedChangeListener(this)
					.setAnchor(findViewById(R.id.holder))
					.setContainer((ViewGroup) findViewById(R.id.footer_filter_holder))
					.setOptions(map);
		
		FilterFooter filterFooter = filterFooterBuilder.build();
		filterFooter.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the database opened in onCreate.
		messageStore.close();
	}

	
	
	
	
	@Override
	protected final int getLayoutId() {
		return R.layout.message_search;
	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	
	@Override
	protected final CharSequence getTitleText() {
		return "Messages";
	}
	
	
	
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		MessageData message = messages.get(position);
		Navigator.openMessage(this, message);
	}

	
	
	public final boolean isFilterEnabled() {
		return true;
	}
	
	
	
	public final boolean isSwipeRefreshEnabled() {
		return true;
	}
	
	
	
	@Override
	public final List search(CharSequence queryText) {

		QueryParams baseParams = new QueryParams();
		// Newest messages come first.
		baseParams.orderBy("sentUnixTimeStamp DESC");
		
		if (bookmarkedOnly) {
			baseParams.put("bookmarked", "1");
		}
		
		// With non-empty text a row matches if its title or its message body is LIKE the text;
		// empty text adds no text condition.
		if (StringUtils.isNotEmpty(queryText)) {
			baseParams.orWhereLike("title", queryText.toString())
					.orWhereLike("msg", queryText.toString());
		}
		
		if (filterMode == 1) {
			baseParams.put("viewed", "0");
		} else if (filterMode == 2) {
			baseParams.put("viewed", "1");
		}
		
		// Results are always limited to the current account's client and event ids, whatever the
		// other filters are.
		baseParams.put("appClientID", getAccount().getAppClientID())
				.put("appEventID", getAccount().getAppEventID());
		
		messages = messageStore.query(baseParams);
		
		return messages;
	}
	
	
	
	@Override
	public final void showResults(List result) {
		// Builds the adapter from the messages field that search stored, not from the result
		// argument.
		listAdapter = new MessageListAdapter(this, messages, messageStore, imageLoader);
		setListAdapter(listAdapter);
	}

	
	
	@Override
	public final void onRefresh() {
		// Requests a retrieval with type 14, the same type onEvent waits for before reloading.
		Navigator.startRetrieveData(getConference().getEventId(), 14);
	}
	
	
	
	@Override
	protected final void setupActionBar() {
		labelFormatter = new LabelFormatter(getConfig().getLabels());
		
		actionBarItems = ActionBarFactory.create(16, getConference());
		actionBarItems.setTitle("Messages");
		
		setBanner(
				new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions())
					.build("Default")
				);
	}
	
	
	
	@Override
	public void onEvent(EventMessage event) {
		// A type-14 event is cancelled so no later subscriber receives it, and the reload is
		// posted through runOnUiThread because it rebuilds the list. Other types go to the base
		// class.
		if (event.getType() == 14) {
			EventBus.getDefault().cancelEventDelivery(event);
			runOnUiThread(new ReloadRunnable(this));
		} else {
			super.onEvent(event);
		}
	}



	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		String checkedText = (String) group.findViewById(checkedId).getTag();
		
		// A tag that matches none of the three labels leaves filterMode unchanged, but the search
		// still reruns.
		if (checkedText.equals(getString(R.string.all))) {
			filterMode = 0;
		} else if (checkedText.equals(getString(R.string.unread))) {
			filterMode = 1;
		} else if (checkedText.equals(getString(R.string.read))) {
			filterMode = 2;
		}
		
		// Reruns the search with the current search text, so the new filter applies at once.
		runSearch(searchText);
	}
}
