/*
 * Supplies the new-tasks menu entry by returning its localized label, its "new" icon, and a new
 * NewTasksClickListener bound to this item on every call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class NewTasksMenuItem extends MenuItem {

	@Override protected CharSequence getLabel(final Context context) {
		return context.getResources().getString(R.string.new_tasks);
	}

	@Override public int getIconRes() {
		return R.drawable.menu2iconnew;
	}

	@Override public View.OnClickListener getClickListener() {
		return new NewTasksClickListener(this);
	}
}
