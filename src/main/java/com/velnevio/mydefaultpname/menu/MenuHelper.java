package com.velnevio.mydefaultpname.menu;

/**
 * Marks a helper handed to the menu items of a screen (carried, not yet called).
 */
public interface MenuHelper {
}
