package com.velnevio.mydefaultpname.posters.events;

/** The poster screen asks for the poster's audio to play. */
public final class PosterAudioPlayEvent {
}
