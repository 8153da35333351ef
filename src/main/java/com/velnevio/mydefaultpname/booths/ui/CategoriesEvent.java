package com.velnevio.mydefaultpname.booths.ui;

/** The hub menu asks the exhibitor list to show the categories. */
public final class CategoriesEvent {
}
