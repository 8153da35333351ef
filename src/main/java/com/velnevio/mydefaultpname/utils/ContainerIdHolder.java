/*
 * Reads the container id string resource once, through the application instance, when the class is
 * first loaded.
 */
package com.velnevio.mydefaultpname.utils;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;

public final class ContainerIdHolder {
    public static final String containerId = EventScribeApplication.getInstance().getResources().getString(R.string.container_id);
}
