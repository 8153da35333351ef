package com.velnevio.mydefaultpname.booths.ui;

/** The map web view should redraw. */
public final class MapRefreshEvent {
}
