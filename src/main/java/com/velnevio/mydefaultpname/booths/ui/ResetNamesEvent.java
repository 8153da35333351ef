package com.velnevio.mydefaultpname.booths.ui;

/** The hub menu asks the exhibitor list for all exhibitors by name. */
public final class ResetNamesEvent {
}
