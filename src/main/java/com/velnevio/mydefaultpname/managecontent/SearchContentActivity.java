/*
 * Lists the presentations and posters of one conference that have downloaded files, in expandable
 * sections whose titles show the total size. onCreate looks up the conference from the
 * "eventIdExtra" intent extra. It then creates a manager and a header only for each content type
 * the config enables. search queries each manager and keeps items with downloaded files of
 * positive size, adding their sizes to a running byte total. It then rebuilds each header with the
 * formatted total and fills sections and sectionItems. showResults builds its adapter from those
 * two fields, so it depends on search having run first. onDestroy closes the managers.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterManager;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.sections.ContentSectionHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchContentActivity extends BaseListActivity {
    // Maintain a reference to the sections
    List<ContentSectionHeader> sections;
    /**
     * Filled with the same header objects that go into sections, so the adapter can look up each
     * header's items by identity.
     */
    HashMap<ContentSectionHeader, List> sectionItems;
    ArrayAdapter listAdapter = null;
    // Presentations vars
    private PresentationManager presentationManager = null;
    // Poster vars
    private PosterManager posterManager = null;
    // var to hold presentation headers
    String presentationsTitleFormat = "Presentations %s";
    /**
     * Built in onCreate from a configured label, with " %s" appended so search can insert the
     * formatted size.
     */
    String posterTitleFormat = null;

    /**
     * Null when the config has no presentations; search only reads it under that same config
     * check.
     */
    ContentSectionHeader presentationsHeader = null;
    ContentSectionHeader postersHeader = null;

    /**
     * Byte totals passed to Formatter.formatShortFileSize when the section titles are built.
     */
    long presentationsFilesize = 0L;
    long postersFilesize = 0L;

    /**
     * Everything the activity reads (config, event ID, account) comes from this conference.
     */
    Conference conference = null;

    /**
     * The conference is set before super.onCreate, so it is already available to any override that
     * the base onCreate invokes.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Get the event being searched for
        conference = Conference.getConference(getIntent().getStringExtra("eventIdExtra"));
        super.onCreate(savedInstanceState);

        // Generate format of title with label
        final LabelFormatter labelFormatter = new LabelFormatter(conference.getConfig().getLabels());
        // The label index is passed through as it stands; only the trailing " %s" placeholder
        // matters to search.
        posterTitleFormat = labelFormatter.getLabel(12)
                + " %s";

        // If this app has presentations
        if (conference.getConfig().hasPresentations()) {
            // Get instance of the presentation manager
            presentationManager = new PresentationManager(
                    getApplicationContext(), conference);
            // If this event has presentation numbers, add their flag to the row flags
            int presentationCV = (conference.getConfig().hasPresentationNumbers() ? 2048 : 0)
                    | 0x10000000
                    | 0x20000000
                    | 0x40000000;
            // Create new header
            presentationsHeader = new ContentSectionHeader(1,
                    presentationsTitleFormat,
                    R.layout.content_presentation_row, presentationCV);
        }

        // If this app has posters
        if (conference.getConfig().hasPosters()) {
            // Get instance of the poster manager
            posterManager = new PosterManager(getApplicationContext());
            // Create new header
            postersHeader = new ContentSectionHeader(3, posterTitleFormat,
                    R.layout.content_poster_row,
                    805339136);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If this app has presentations
        if (conference.getConfig().hasPresentations()) {
            // The manager exists here because onCreate created it under the same config check.
            presentationManager.close();
        }
        // If this app has posters
        if (conference.getConfig().hasPosters()) {
            posterManager.close();
        }

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.manage_content_search;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected final CharSequence getTitleText() {
        return getString(R.string.content_manager);
    }

    /**
     * Left empty because clicks on content rows go to the child click listener that showResults
     * installs.
     */
    @Override
    public void onItemClick(final AdapterView<?> l, final View v,
            final int position, final long id) {

    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final boolean isSearchEnabled() {
        return false;
    }

    /**
     * Returns one list per enabled content type. For posters, the added list is the full query
     * result, while the sections built here hold only the filtered items.
     */
    @Override
    public final List search(final CharSequence filterTerm) {
        // The result
        List list = new ArrayList();
        // Fresh containers on each call, so sections from an earlier search do not carry over.
        sections = new ArrayList<>();
        sectionItems = new HashMap<>();
        // Cleared as soon as a kept presentation or poster is found; it stays true when neither
        // type is enabled.
        boolean appHasNoContent = true;

        // If this app has presentations
        if (conference.getConfig().hasPresentations()) {
            // Get query object for query presentations
            final QueryParams qo = new QueryParams();
            // Restricts the query to this conference's event.
            qo.put("appEventID", conference.getEventId());

            final List<PresentationData> presentations = presentationManager
                    .query(qo);
            final List<PresentationData> presentationResult = new ArrayList<>(
                    presentations.size());

            // Refresh download total
            for (int i = 0; i < presentations.size(); i++) {
                // Wraps the raw row together with the conference so its downloaded files can be
                // checked and measured.
                final Presentation s = new Presentation(presentations.get(i), conference);
                // A presentation qualifies if either variant of the downloaded-files check passes.
                if (s.hasDownloadedFiles(false)
                        || s.hasDownloadedFiles(true)) {
                    // Must run before getFilesize, which reports the size this step computes.
                    s.calculateDownloadedFiles();
                    // Items with downloaded files but zero computed size are left out of both the
                    // list and the total. For example, two presentations of 1,500,000 and 500,000
                    // bytes add 2,000,000 to the total.
                    if (s.getFilesize() > 0) {
                        presentationsFilesize += s.getFilesize();
                        presentationResult.add(presentations.get(i));
                    }
                }
            }

            // Set the list result
            list.add(presentationResult);

            // Update title
            presentationsHeader = new ContentSectionHeader(1,
                    String.format(presentationsTitleFormat, Formatter
                            .formatShortFileSize(this, presentationsFilesize)),
                    R.layout.content_presentation_row, presentationsHeader.getDisplayMode());

            // If presentations were found
            if (presentationResult.size() > 0) {
                // This app does have content
                appHasNoContent = false;

                // Add the section header
                sections.add(presentationsHeader);
                // Only non-empty groups get a header, so an enabled type with nothing downloaded
                // shows no section.
                sectionItems.put(presentationsHeader, presentationResult);
            }
        }

        // If this app has posters
        if (conference.getConfig().hasPosters()) {
            // Get query object for query poster
            final QueryParams qo = new QueryParams();
            qo.put("appEventID", conference.getEventId());
            // Sorts posters by their sorting title, ignoring case (SQLite NOCASE collation).
            qo.orderBy("posterTitleSorting COLLATE NOCASE");

            // Query posters
            final List<PosterData> posters = posterManager.query(qo);
            // Set the list result
            list.add(posters);
            // Sized to the query so adding kept posters never needs to grow the list.
            final List<PosterData> posterResult = new ArrayList<>(posters.size());

            // Get the account's poster quality
            final String posterQuality = conference.getAccount()
                    .getPosterQuality();
            for (int i = 0; i < posters.size(); i++) {
                final PosterData thisPoster = posters.get(i);
                // A poster counts if its image is downloaded at the account's quality, or if it
                // has audio whose MP3 is downloaded.
                if (thisPoster
                        .posterDownloaded(conference.getConfig(), posterQuality)
                        || (thisPoster.hasAudio() && thisPoster
                        .isMp3Downloaded())) {

                    // Uses the same config and quality as the check above, so the size matches
                    // what was found on disk.
                    thisPoster.calculateDownloadedFiles(conference.getConfig(),
                            posterQuality);
                    if (thisPoster.getFilesize() > 0) {
                        // This account has content
                        appHasNoContent = false;
                        postersFilesize += thisPoster.getFilesize();
                        posterResult.add(thisPoster);
                    }
                }
            }

            // Keeps the display mode from the header built in onCreate and only swaps the title
            // for one with the current total.
            postersHeader = new ContentSectionHeader(3,
                    String.format(posterTitleFormat, Formatter
                            .formatShortFileSize(this, postersFilesize)),
                    R.layout.content_poster_row, postersHeader.getDisplayMode());

            if (posterResult.size() > 0) {
                sections.add(postersHeader);
                sectionItems.put(postersHeader, posterResult);
            }
        }

        // With no kept items of either type, SearchContentFinisher is posted to the UI thread,
        // because search itself may not be running there.
        if (appHasNoContent) {
            runOnUiThread((new SearchContentFinisher(this)));
        }

        return list;
    }

    @Override
    public final void showResults(final List content) {
        // Builds the adapter from the section fields that search filled, not from the content
        // argument.
        final ContentListAdapter adapter = new ContentListAdapter(this,
                sections, sectionItems, ImageLoaderFactory
                .create(0), conference,
                new DisplayOptionsBuilder().cacheInMemory()
                        .cacheOnDisk(true).considerExifParams().build());

        ((ExpandableListView) getListView()).setAdapter(adapter);

        // The same detector is both the touch listener and an input to the click listener, so a
        // click can take the swipe into account.
        final SwipeDetector swipe = new SwipeDetector();

        ((ExpandableListView) getListView()).setOnTouchListener(swipe);

        ((ExpandableListView) getListView())
                .setOnChildClickListener(new ContentChildClickListener(this,
                        swipe, adapter));
    }

    @Override
    protected final void setupActionBar() {

    }

}
