/*
 * Connects MeetingActivity's fields and handlers to the views of a given source. bind looks up
 * each view by its resource id, casts it to the field's type and stores it on the target. It then
 * attaches listeners that forward touches and clicks to the target's methods. unbind clears the
 * same fourteen view fields afterwards. The target's fields must not be private, since they are
 * written directly, and bind has to run once the layout holding these ids is present in source.
 */
package com.velnevio.mydefaultpname.meeting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.velnevio.alaac2016.R;

public class MeetingActivity$$ViewBinder<T extends com.velnevio.mydefaultpname.meeting.MeetingActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails, using the quoted description, when an id is absent from source, so
   * every id here must exist in the inflated layout; the single view variable is reused for each
   * lookup.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description names the field, and the method too where a handler is bound, so a failed
    // lookup says which binding needs the missing id.
    view = finder.findRequiredView(source, R.id.meeting_details_iv, "field 'meetingDetailsIcon'");
    target.meetingDetailsIcon = finder.castView(view, R.id.meeting_details_iv, "field 'meetingDetailsIcon'");
    view = finder.findRequiredView(source, R.id.meeting_details_txt, "field 'meetingDetailsText'");
    target.meetingDetailsText = finder.castView(view, R.id.meeting_details_txt, "field 'meetingDetailsText'");
    view = finder.findRequiredView(source, R.id.location_details_iv, "field 'locationDetailsIcon'");
    target.locationDetailsIcon = finder.castView(view, R.id.location_details_iv, "field 'locationDetailsIcon'");
    view = finder.findRequiredView(source, R.id.location_details_txt, "field 'locationDetailsText'");
    target.locationDetailsText = finder.castView(view, R.id.location_details_txt, "field 'locationDetailsText'");
    view = finder.findRequiredView(source, R.id.time_details_iv, "field 'timeDetailsIcon'");
    target.timeDetailsIcon = finder.castView(view, R.id.time_details_iv, "field 'timeDetailsIcon'");
    view = finder.findRequiredView(source, R.id.time_details_txt, "field 'timeDetailsText'");
    target.timeDetailsText = finder.castView(view, R.id.time_details_txt, "field 'timeDetailsText'");
    // The three date and time fields are both stored and given a touch listener whose return value
    // is the target method's; a false result lets the EditText go on handling the touch as usual.
    view = finder.findRequiredView(source, R.id.start_details_et, "field 'startTime' and method 'timeStartClicked'");
    target.startTime = finder.castView(view, R.id.start_details_et, "field 'startTime'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, android.view.MotionEvent p1) {
        return target.timeStartClicked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.end_details_et, "field 'endTime' and method 'timeEndClicked'");
    target.endTime = finder.castView(view, R.id.end_details_et, "field 'endTime'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, android.view.MotionEvent p1) {
        return target.timeEndClicked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.date_details_et, "field 'date' and method 'dateClicked'");
    target.date = finder.castView(view, R.id.date_details_et, "field 'date'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, android.view.MotionEvent p1) {
        return target.dateClicked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.location_details_et, "field 'location'");
    target.location = finder.castView(view, R.id.location_details_et, "field 'location'");
    view = finder.findRequiredView(source, R.id.meeting_notes_et, "field 'notes'");
    target.notes = finder.castView(view, R.id.meeting_notes_et, "field 'notes'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteClicked'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a double
    // tap on delete calls deleteClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.deleteClicked(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.meeting_title_et, "field 'meetingTitle'");
    target.meetingTitle = finder.castView(view, R.id.meeting_title_et, "field 'meetingTitle'");
    // The update and cancel buttons have no field on the target, so they are looked up only to
    // attach click listeners, and unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.update, "method 'updateClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.updateClicked(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'cancelClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.cancelClicked(
        );
      }
    });
  }

  /**
   * Only the view fields are set to null here; the listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.meetingDetailsIcon = null;
    target.meetingDetailsText = null;
    target.locationDetailsIcon = null;
    target.locationDetailsText = null;
    target.timeDetailsIcon = null;
    target.timeDetailsText = null;
    target.startTime = null;
    target.endTime = null;
    target.date = null;
    target.title = null;
    target.location = null;
    target.notes = null;
    target.delete = null;
    target.meetingTitle = null;
  }
}
