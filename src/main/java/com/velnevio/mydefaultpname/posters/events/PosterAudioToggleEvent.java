package com.velnevio.mydefaultpname.posters.events;

/** The poster's audio started playing. */
public final class PosterAudioToggleEvent {
}
