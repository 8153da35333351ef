package com.velnevio.mydefaultpname.booths.notes;

/** The user saved a booth note: the booth page shows it. */
public final class NotesUpdatedEvent {
}
