/*
 * Connects the activity's three annotated view fields to its inflated layout: bind looks each view
 * up by id in the source and casts it to the field's type, and unbind clears the same fields so
 * the activity no longer holds its views.
 */
package com.velnevio.mydefaultpname.container;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velnevio.alaac2016.R;

public class ContainerTileWallActivity$$ViewBinder<T extends ContainerTileWallActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field and is used in the error raised when the id is
    // not found.
    view = finder.findRequiredView(source, R.id.brickwall, "field 'brickwall'");
    target.brickwall = (TableLayout) finder.castView(view, R.id.brickwall, "field 'brickwall'");
    view = finder.findRequiredView(source, R.id.full_view, "field 'fullView'");
    target.fullView = view;
    view = finder.findRequiredView(source, R.id.brickwall_scroller, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.brickwall_scroller, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.brickwall = null;
    target.fullView = null;
    target.scrollView = null;
  }
}
