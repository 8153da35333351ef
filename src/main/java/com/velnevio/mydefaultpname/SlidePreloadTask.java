package com.velnevio.mydefaultpname;

import android.os.AsyncTask;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.dataset.NotesData;

import java.sql.SQLException;
import java.util.LinkedList;

/**
 * Stores the drawings of a slide the user leaves: replaces the note's points in the database,
 * newest first (the order they are loaded back in).
 */
final class SlidePreloadTask extends AsyncTask<Void, Void, Void> {

	final SlideShowActivity activity;
	final LinkedList<CoordsData> segments;
	final NotesData notes;

	SlidePreloadTask(SlideShowActivity activity, LinkedList<CoordsData> segments, NotesData notes) {
		this.activity = activity;
		this.segments = segments;
		this.notes = notes;
	}

	@Override
	protected Void doInBackground(Void... unused) {
		Dao<CoordsData, Integer> dao = activity.databaseHelper.daoFor(CoordsData.class);
		try {
			DeleteBuilder<CoordsData, Integer> delete = dao.deleteBuilder();
			delete.where().eq("notesData_id", notes.getId());
			delete.delete();
			for (CoordsData point : segments) {
				point.notesData = notes;
				dao.create(point);
			}
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Saving the slide drawings failed", e);
		}
		return null;
	}
}
