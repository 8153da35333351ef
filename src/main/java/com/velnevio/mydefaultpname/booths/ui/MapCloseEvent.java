package com.velnevio.mydefaultpname.booths.ui;

/** The map should be shown again (and refreshed). */
public final class MapCloseEvent {
}
