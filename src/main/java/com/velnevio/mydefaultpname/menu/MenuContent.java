package com.velnevio.mydefaultpname.menu;

/**
 * Marks content that handles menu actions itself; while none is set, actions go to the host listener.
 */
public interface MenuContent {
}
