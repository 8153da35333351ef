package com.velnevio.mydefaultpname.presentations.events;

/**
 * Asks the presentation player to stop the slide audio.
 */
public class AudioStopEvent {
}
