package com.velnevio.mydefaultpname.posters.events;

/** The poster screen is left or its audio paused: the audio stops. */
public final class PosterNotesSavedEvent {
}
