package com.velnevio.mydefaultpname.presentations.slides;

/**
 * Pixel size of a slide image; slides of one size share their drawing bitmap.
 */
public final class SlideSize {

	private final int width;
	private final int height;

	public SlideSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SlideSize && ((SlideSize) o).width == width && ((SlideSize) o).height == height;
	}

	@Override
	public int hashCode() {
		return 31 * width + height;
	}
}
