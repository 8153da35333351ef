package com.velnevio.mydefaultpname.booths.ui;

/** The booths are drawn on the map: it can be shown. */
public final class MapReadyEvent {
}
