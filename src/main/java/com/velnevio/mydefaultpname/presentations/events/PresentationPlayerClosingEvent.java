package com.velnevio.mydefaultpname.presentations.events;

/**
 * The presentation page closed: the presentation player stops.
 */
public class PresentationPlayerClosingEvent {
}
