/*
 * Fills the ListableViewHolder fields from a row view and clears them again: bind looks each id up
 * through the Finder and casts it to the field's type, and unbind sets every field back to null so
 * the holder lets go of the row's views.
 */
package com.velnevio.mydefaultpname.listable;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velnevio.alaac2016.R;

/**
 * Binds ListableViewHolder (the build runs without the butterknife processor); only the title is
 * required, the rows of the different lists hold the other views as they need them.
 */
public class ListableViewHolder$$ViewBinder<T extends ListableViewHolder> implements ViewBinder<T> {

	@Override
	public void bind(Finder finder, T target, Object source) {
		// findRequiredView fails when the layout has no row_title_tv, so every row layout used
		// with the holder must contain it; castView names the field in its error if the view has
		// the wrong type.
		target.title = finder.castView((View) finder.findRequiredView(source, R.id.row_title_tv, "field 'title'"), R.id.row_title_tv, "field 'title'");
		// Optional lookups leave the field null when the id is absent, which is why the adapter
		// checks each of these fields before using it.
		target.icon = finder.castView((View) finder.findOptionalView(source, R.id.row_icon_iv, null), R.id.row_icon_iv, "field 'icon'");
		target.bookmarked = finder.castView((View) finder.findOptionalView(source, R.id.row_bookmarked_iv, null), R.id.row_bookmarked_iv, "field 'bookmarked'");
		target.subhead = finder.castView((View) finder.findOptionalView(source, R.id.row_subhead_tv, null), R.id.row_subhead_tv, "field 'subhead'");
		target.secondSubhead = finder.castView((View) finder.findOptionalView(source, R.id.row_second_subhead_tv, null), R.id.row_second_subhead_tv, "field 'secondSubhead'");
		target.filesize = finder.castView((View) finder.findOptionalView(source, R.id.row_filesize_tv, null), R.id.row_filesize_tv, "field 'filesize'");
		target.timestamp = finder.castView((View) finder.findOptionalView(source, R.id.row_timestamp_tv, null), R.id.row_timestamp_tv, "field 'timestamp'");
		target.continuable = finder.castView((View) finder.findOptionalView(source, R.id.continuable, null), R.id.continuable, "field 'continuable'");
		target.position = finder.castView((View) finder.findOptionalView(source, R.id.position_tv, null), R.id.position_tv, "field 'position'");
	}

	@Override
	public void unbind(T target) {
		// All nine fields set in bind are cleared here, so the two lists must stay in step when a
		// field is added.
		target.title = null;
		target.icon = null;
		target.bookmarked = null;
		target.subhead = null;
		target.secondSubhead = null;
		target.filesize = null;
		target.timestamp = null;
		target.continuable = null;
		target.position = null;
	}
}
