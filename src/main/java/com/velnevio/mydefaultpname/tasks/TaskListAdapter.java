package com.velnevio.mydefaultpname.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

/**
 * A {@link ListAdapter} to display the available Tasks for a conference.
 * 
 */
public final class TaskListAdapter extends ArrayAdapter<Object> {

	/**
	 * The {@link Context} for this view adapter.
	 */
	Context context;
	
	/**
	 * A list of all tasks in this conference.
	 */
	List<TaskData> tasks = null;
	
	/**
	 * An {@link ImageLoader} used for loading task icons.
	 */
	ImageLoader imageLoader = null;
	
	/**
	 * An {@link AccountDetails} object holding information about the currently active app account.
	 */
	AccountDetails account = null;
	
	/**
	 * A {@link LayoutInflater} used for generating views.
	 */
	LayoutInflater inflater = null;
	
	/**
	 * Provides the labels used within the display.
	 */
	TaskStrings labelProvider = null;
	
	/**
	 * Constructs a new TaskListAdapter.
	 * 
	 * @param context the {@link Context} for this adapter
	 * @param taskToDisplay the tasks to display
	 * @param loader an {@link ImageLoader} used for icons and such
	 * @param labels the provider of the labels shown in each row
	 */
	public TaskListAdapter(Context context, List<TaskData> taskToDisplay, ImageLoader loader, TaskStrings labels) {
		
		// No items are passed to ArrayAdapter here, which is why getCount and getItem are
		// overridden.
		super(context, R.layout.task_list_row);
		this.context = context;
		this.tasks = taskToDisplay;
		this.imageLoader = loader;
		this.account = EventScribeApplication.getAccountDetails();
		this.inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.labelProvider = labels;
	}

	/**
	 *  (non-Javadoc)
	 * @see android.widget.BaseAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {

		ViewHolder holder;
		
		/**
		 * The view which holds the task icon.
		 */
		ImageView rowIcon;
		
		/**
		 * The label displaying the task name.
		 */
		TextView listLabel;
		
		ImageView newFlagView;
		ImageView completedView;
		TextView pointsView;
		RelativeLayout pointsAndCompletedHolder;
		RelativeLayout pointsHolder;
		TextView pointsLabel;
		TextView pointsCompleted;
		
		// Rows are recycled. A new row is inflated and its children looked up once, then cached in
		// a ViewHolder set as the tag, so reused rows skip findViewById.
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.task_list_row, parent, false);
			
			rowIcon = (ImageView) convertView.findViewById(R.id.task_row_icon);
			listLabel = (TextView) convertView.findViewById(R.id.list_content);
			
			newFlagView = (ImageView) convertView.findViewById(R.id.is_new_flag);
			completedView = (ImageView) convertView.findViewById(R.id.completed);
			pointsView = (TextView) convertView.findViewById(R.id.points);
			pointsAndCompletedHolder = (RelativeLayout) convertView.findViewById(R.id.points_completed_holder);
			pointsHolder = (RelativeLayout) convertView.findViewById(R.id.points_holder);
			pointsLabel = (TextView) convertView.findViewById(R.id.points_label);
			pointsCompleted = (TextView) convertView.findViewById(R.id.points_completed);
			
			holder = new ViewHolder();
			holder.title = listLabel;
			holder.icon = rowIcon;
			holder.newFlag = newFlagView;
			holder.completed = completedView;
			holder.points = pointsView;
			holder.pointsLabel = pointsLabel;
			holder.pointsCompletedHolder = pointsAndCompletedHolder;
			holder.pointsHolder = pointsHolder;
			holder.pointsCompleted = pointsCompleted;
			
			convertView.setTag(holder);
			
		} else {
			
			// Every row this adapter creates is tagged with a ViewHolder before it is returned, so
			// a recycled view always carries one.
			holder = (ViewHolder) convertView.getTag();
			rowIcon = holder.icon;
			listLabel = holder.title;
			newFlagView = holder.newFlag;
			completedView = holder.completed;
			pointsView = holder.points;
			pointsLabel = holder.pointsLabel;
			pointsHolder = holder.pointsHolder;
			pointsAndCompletedHolder = holder.pointsCompletedHolder;
			pointsCompleted = holder.pointsCompleted;
			
		}

		final TaskData task = tasks.get(index);
		
		//Set the image
		imageLoader.displayImage(rowIcon, task.getLogo(), new ProgressBarImageListener());
		
		//Set the points
		if (task.getAchievement() != null && StringUtils.isTrue(task.getAchievement().getStatus())) {
			// Completed tasks show their points in the combined holder. Both holders get a
			// visibility on every call because a recycled row may still carry the other state.
			imageLoader.displayImage(completedView, "drawable://" + R.drawable.menu2iconvisitedgreen);
			pointsCompleted.setText(task.getPoints() + " " + labelProvider.get(14));
			// INVISIBLE rather than GONE keeps the hidden holder's space, so the row does not
			// shift between completed and open tasks.
			pointsHolder.setVisibility(View.INVISIBLE);
			pointsAndCompletedHolder.setVisibility(View.VISIBLE);
		} else {
			pointsView.setText(task.getPoints());
			pointsLabel.setText(labelProvider.get(13));
			pointsAndCompletedHolder.setVisibility(View.INVISIBLE);
			pointsHolder.setVisibility(View.VISIBLE);
		}
		
		//Set the title
		if (task.hideTitle()) {
			// Both branches set visibility because the recycled row may come from a task whose
			// title was hidden.
			listLabel.setVisibility(View.GONE);
		} else {
			listLabel.setVisibility(View.VISIBLE);
			listLabel.setText(task.getTitle());
		}
		
		//Set is new
		if (StringUtils.isTrue(task.getIsNewFlag())) {
			// Reset in both branches for the same recycling reason.
			newFlagView.setVisibility(View.VISIBLE);
		} else {
			newFlagView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
	
	/**
	 *  (non-Javadoc)
	 * @see android.widget.BaseAdapter#getCount()
	 */
	@Override
	public final int getCount() {
		// The count comes from the task list, not from the ArrayAdapter's own storage, which the
		// constructor leaves empty. getItem reads the same list so positions agree.
		return tasks.size();
	}

	@Override
	public final Object getItem(int position) {
		return tasks.get(position);
	}

}
