package com.velnevio.mydefaultpname.listable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velnevio.alaac2016.R;

/**
 * A ViewHolder for use in a ListView.
 * 
 */
class ListableViewHolder {

    @Bind(R.id.row_title_tv)
	public TextView title;

    @Bind(R.id.row_icon_iv)
	public ImageView icon;

    @Bind(R.id.row_bookmarked_iv)
	public ImageView bookmarked;

    @Bind(R.id.row_subhead_tv)
	public TextView subhead;

    @Bind(R.id.row_second_subhead_tv)
	public TextView secondSubhead;

    @Bind(R.id.row_filesize_tv)
	public TextView filesize;

    @Bind(R.id.row_timestamp_tv)
	public TextView timestamp;

    @Bind(R.id.continuable)
	public TextView continuable;

    @Bind(R.id.position_tv)
	public TextView position;

    /**
     * Constructor taking in the stub view this will represent.
     * @param view
     *          A view, presumably for a ListView row.
     */
    public ListableViewHolder(final View view) {
        // Fills every @Bind field from this row view. The row layout must contain each bound id,
        // because none of these fields is marked optional.
        ButterKnife.bind(this, view);
	}
}
