package com.velnevio.mydefaultpname.posters.events;

/** The poster's row changed (e.g. bookmarked by a download). */
public final class PosterDataUpdatedEvent {
}
