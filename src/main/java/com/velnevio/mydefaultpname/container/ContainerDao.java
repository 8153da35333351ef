/*
 * Data access for the stored ContainerInfo rows, with Integer keys, through the container database
 * helper.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Context;

import com.velnevio.mydefaultpname.database.ContainerDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

/**
 * The container row of the container database.
 */
public class ContainerDao extends DataSource<ContainerInfo, Integer> {

	public ContainerDao(Context context) {
		// ContainerDownloadService writes this table through the same helper, so reads here see
		// its latest stored download.
		super(ContainerDatabaseHelper.getInstance(context), ContainerInfo.class);
	}
}
