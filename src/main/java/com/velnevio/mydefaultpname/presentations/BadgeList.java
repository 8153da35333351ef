package com.velnevio.mydefaultpname.presentations;

import java.util.List;

/**
 * The badges JSON of a presentation: {"badges":[...]}.
 */
class BadgeList {

	List<PresentationBadge> badges;
}
