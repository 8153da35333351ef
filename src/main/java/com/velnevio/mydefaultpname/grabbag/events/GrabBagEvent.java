package com.velnevio.mydefaultpname.grabbag.events;

/**
 * Posted on the EventBus when the event's grab bag grids have been downloaded.
 */
public class GrabBagEvent {
}
