/*
 * Connects a bookmark menu to the speaker held by a SpeakerBio; both calls pass through to
 * bio.speaker, so the bookmark state lives there.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.menu.BookmarkMenuListener;

final class BookmarkMenuCallback implements BookmarkMenuListener {
  final SpeakerBio bio;

  BookmarkMenuCallback(SpeakerBio bio) {

    this.bio = bio;
  }

  @Override
  public final void toggleBookmark() {
    bio.speaker.toggleBookmark();
  }

  @Override
  public final boolean isBookmarked() {
    return bio.speaker.isBookmarked();
  }
}
