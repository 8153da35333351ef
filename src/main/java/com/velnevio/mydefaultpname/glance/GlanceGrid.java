/*
 * Builds the at-a-glance grid of one day and answers the grid decorations from the activity's
 * current items. The constructor groups the presentations by date. showDay lays out one cell per
 * room and start time, replaces the activity's items, adapter and layout, and sets the header
 * label. The decoration and provider methods then index into those items, so showDay must run
 * before they do.
 */
package com.velnevio.mydefaultpname.glance;

import android.view.View;
import android.widget.AdapterView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The at-a-glance schedule of one day: a column per room, a row per start time. Supplies the
 * texts the grid decorations draw; a tap on the day strip shows another day.
 */
final class GlanceGrid implements BlockDecorationProvider, HeaderProvider, VerticalProvider,
		AdapterView.OnItemClickListener {

	private final GlanceActivity activity;
	/** The presentations of each day, in time order */
	private final Map<String, List<PresentationData>> days = new LinkedHashMap<String, List<PresentationData>>();
	private String dayLabel = "";

	GlanceGrid(GlanceActivity activity, List<PresentationData> presentations) {
		this.activity = activity;
		for (PresentationData p : presentations) {
			// Presentations without a date are left out of every day. Days keep the order in which
			// their first presentation appears.
			if (StringUtils.isNotEmpty(p.getDate())) {
				if (!days.containsKey(p.getDate())) {
					days.put(p.getDate(), new ArrayList<PresentationData>());
				}
				days.get(p.getDate()).add(p);
			}
		}
	}

	/** The day labels, without year */
	List<String> getDayLabels() {
		List<String> labels = new ArrayList<String>();
		for (String day : days.keySet()) {
			// Strips a trailing comma plus a year from 2010 to 2099; labels ending in any other
			// way are kept whole.
			labels.add(day.replaceFirst(", 20[1-9][0-9]$", ""));
		}
		return labels;
	}

	/** Shows the grid of the day at the given position of the day strip */
	void showDay(int dayIndex) {
		List<GlanceItem> items = new ArrayList<GlanceItem>();
		int columns = 1;
		// An out-of-range index gives an empty grid with one column and keeps the previous day
		// label.
		if (dayIndex < days.size()) {
			String day = new ArrayList<String>(days.keySet()).get(dayIndex);
			dayLabel = getDayLabels().get(dayIndex);
			List<PresentationData> presentations = days.get(day);
			// Rooms are sorted case-insensitively, so names differing only in case share a column,
			// and a missing room becomes an empty-named column.
			TreeSet<String> roomSet = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
			List<String> times = new ArrayList<String>();
			for (PresentationData p : presentations) {
				roomSet.add(StringUtils.defaultIfEmpty(p.getRoom(), ""));
				// Start times keep their first-seen order, so rows follow the order of the day's
				// presentations.
				if (!times.contains(p.getStart())) {
					times.add(p.getStart());
				}
			}
			List<String> rooms = new ArrayList<String>(roomSet);
			columns = Math.max(1, rooms.size());
			// Cells are laid out row by row. For example, three rooms and two start times give six
			// items, with positions 0 to 2 in row 0.
			for (int row = 0; row < times.size(); row++) {
				for (String room : rooms) {
					items.add(cell(presentations, times.get(row), room, row));
				}
			}
		}
		activity.items = items;
		activity.glanceAdapter = new PresentationGridAdapter(activity, items);
		activity.glanceAdapter.setOnItemClickListener(activity);
		int itemWidth = activity.getResources().getDimensionPixelSize(R.dimen.glance_item_width);
		// The grid is at least the screen's grid width, and wider when the columns need more, so
		// it can scroll sideways.
		activity.glanceRecycler.getLayoutParams().width = Math.max(activity.gridWidth, columns * itemWidth);
		activity.glanceRecycler.setLayoutManager(activity.createLayoutManager(columns));
		activity.glanceRecycler.setAdapter(activity.glanceAdapter);
	}

	private static GlanceItem cell(List<PresentationData> presentations, String time, String room, int row) {
		for (PresentationData p : presentations) {
			// The first presentation with the same start and the same room, ignoring case, fills
			// the cell. Otherwise the cell is empty, with a null id.
			if (StringUtils.defaultIfEmpty(p.getStart(), "").equals(StringUtils.defaultIfEmpty(time, ""))
					&& StringUtils.defaultIfEmpty(p.getRoom(), "").equalsIgnoreCase(room)) {
				return new GlanceItem(p.getId(), p.getTitle(), p.getTrackBG(), time, room, row);
			}
		}
		return new GlanceItem(null, null, null, time, room, row);
	}

	/** Labels of the rooms, drawn above the first row */
	HorizontalProvider getRoomLabels() {
		return new HorizontalProvider() {
			@Override
			public boolean hasDecoration(int position) {
				// Only row 0 cells get a label, giving one room label per column.
				return position >= 0 && position < activity.items.size() && activity.items.get(position).row == 0;
			}

			@Override
			public String getDecorationText(int position) {
				return activity.items.get(position).room;
			}
		};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is the tapped day in the day strip.
		showDay(position);
	}

	@Override
	public boolean isHeader(int position) {
		// A negative position or a cell without a presentation id counts as having no
		// presentation.
		return position < 0 || StringUtils.isEmpty(activity.items.get(position).getPresentationId());
	}

	@Override
	public boolean hasDecoration(int position) {
		return false;
	}

	@Override
	public String getTitle(int position) {
		return activity.items.get(position).getTitle();
	}

	@Override
	public String getBackgroundColor(int position) {
		return activity.items.get(position).getColor();
	}

	@Override
	public int getVisibility(int position) {
		return View.VISIBLE;
	}

	@Override
	public String getHeaderText(int position) {
		return dayLabel;
	}

	@Override
	public String getDecorationText(int position) {
		// Gives the start time of the cell's row, and an empty string for a negative position.
		return position < 0 ? "" : activity.items.get(position).time;
	}
}
