package com.velnevio.mydefaultpname.slides;

import android.graphics.Canvas;
import android.view.View;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.dataset.NotesData;

import java.util.LinkedList;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One page of the slide show: its view, zoom attacher, drawing canvas, note and drawn points
 * (newest first).
 */
public class SlideViewHolder {

	private View view;
	private PhotoViewAttacher attacher;
	private Canvas canvas;
	private NotesData notes;
	private LinkedList<CoordsData> segments;

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	/** The zoom handler of the slide image */
	public PhotoViewAttacher getPhotoView() {
		return attacher;
	}

	public void setAttacher(PhotoViewAttacher attacher) {
		this.attacher = attacher;
	}

	/** Canvas on the overlay bitmap the drawings are painted on */
	public Canvas getCanvas() {
		return canvas;
	}

	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	public NotesData getNotesData() {
		return notes;
	}

	public void setNotes(NotesData notes) {
		this.notes = notes;
	}

	/** The drawn points, newest first */
	public LinkedList<CoordsData> getSegments() {
		return segments;
	}

	public void setCoords(LinkedList<CoordsData> segments) {
		this.segments = segments;
	}

	/** The page left the pager: drops the view and its zoom handler, keeps note and drawings */
	public void onHidden() {
		if (attacher != null) {
			attacher.cleanup();
			attacher = null;
		}
		view = null;
		canvas = null;
	}

	/** The slide show closes: drops everything */
	public void release() {
		onHidden();
		segments = null;
		notes = null;
	}
}
