package com.velnevio.mydefaultpname.home;

/**
 * Posted on the EventBus when the event's home screen grids have been downloaded.
 */
public class HomeEvent {
}
