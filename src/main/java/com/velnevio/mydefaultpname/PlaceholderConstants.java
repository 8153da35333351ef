/*
 * An empty final class with no constants or methods.
 */
package com.velnevio.mydefaultpname;

public final class PlaceholderConstants {

}
