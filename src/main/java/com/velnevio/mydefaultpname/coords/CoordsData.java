package com.velnevio.mydefaultpname.coords;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.dataset.NotesData;

/**
 * One point of a pen or highlighter stroke drawn on a slide, kept with the slide's note.
 */
@DatabaseTable(tableName = "CoordsData")
public class CoordsData {

	/** Scale of the normal slide images. */
	public static final int NORMAL_QUALITY = 1;
	/** Scale of the retina (@2x) slide images. */
	public static final int HIGH_QUALITY = 2;

	@DatabaseField(generatedId = true)
	public int id;
	/** The note of the slide (column notesData_id). */
	@DatabaseField(foreign = true)
	public NotesData notesData;
	@DatabaseField
	public float x;
	@DatabaseField
	public float y;
	/** The point belongs to a highlighter stroke. */
	@DatabaseField
	public boolean isHighlight;
	/** The point is the last one of its stroke. */
	@DatabaseField
	public boolean endSegment;

	public CoordsData() {
	}
}
