/*
 * Runs the at-a-glance load in three steps. onPreExecute shows the loading state. doInBackground
 * builds a GlanceGrid from the loaded presentations off the main thread. onPostExecute, back on
 * the main thread, wires the day strip and grid decorations to that grid, then shows day 0 and
 * hides the loading state.
 */
package com.velnevio.mydefaultpname.glance;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Loads the at-a-glance presentations, then sets up the day strip, the grid decorations and
 * the grid of the first day.
 */
final class LoadPresentationsTask extends AsyncTask<Void, Void, GlanceGrid> {

	final GlanceActivity activity;

	LoadPresentationsTask(GlanceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.showLoading();
	}

	@Override
	protected GlanceGrid doInBackground(Void... unused) {
		// Runs on a background thread, so any view changes wait for onPostExecute.
		return new GlanceGrid(activity, activity.loadPresentations());
	}

	@Override
	protected void onPostExecute(GlanceGrid grid) {
		DayAdapter dayAdapter = new DayAdapter(grid.getDayLabels());
		// The grid itself is the day strip's click listener.
		dayAdapter.setOnItemClickListener(grid);
		activity.dateRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
		activity.dateRecycler.setAdapter(dayAdapter);

		RecyclerView recycler = activity.glanceRecycler;
		// RecyclerView calls decorations in the order they are added, so this order sets which
		// layer is painted over which.
		recycler.addItemDecoration(activity.createDividerDecoration());
		recycler.addItemDecoration(new BlockDecoration(grid));
		recycler.addItemDecoration(new VerticalDecoration(grid));
		recycler.addItemDecoration(new SpacerDecoration());
		recycler.addItemDecoration(new HorizontalDecoration(grid.getRoomLabels()));
		recycler.addItemDecoration(new HeaderDecoration(grid));
		// Day 0 is shown only after every decoration is attached, so the first layout already uses
		// them.
		grid.showDay(0);
		activity.hideLoading();
	}
}
