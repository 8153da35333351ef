package com.velnevio.mydefaultpname.presentations.events;

/**
 * The presentation player started playing a slide's audio.
 */
public class SlideRefreshEvent {
}
