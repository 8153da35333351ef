package com.velnevio.mydefaultpname.posters.speakers;

import java.util.ArrayList;

/**
 * Poster speakers in display order.
 */
public class PosterSpeakerList extends ArrayList<PosterSpeaker> {
}
