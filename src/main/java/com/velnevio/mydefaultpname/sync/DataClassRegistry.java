/*
 * Maps service tag strings to one shared SyncRequest handler each, filled once in a static
 * initializer when the class is loaded. Callers look up a handler with the static getDataClass, so
 * the map, not the singleton instance, holds all the state. The same handler object is returned
 * for every lookup of a given tag, and a tag that was never registered yields null from the
 * HashMap. Some tags differ from their handler's class name, so lookups must use the tag strings
 * exactly as registered here.
 */
package com.velnevio.mydefaultpname.sync;

import com.velnevio.mydefaultpname.appusers.AppUserData;
import com.velnevio.mydefaultpname.booths.ExhibitorImpressionsData;
import com.velnevio.mydefaultpname.booths.ExhibitorMessageSync;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesDataSync;
import com.velnevio.mydefaultpname.booths.BoothDataSync;
import com.velnevio.mydefaultpname.meeting.MeetingDataSync;
import com.velnevio.mydefaultpname.messages.MessageDataSync;
import com.velnevio.mydefaultpname.photos.PhotoDataSync;
import com.velnevio.mydefaultpname.posters.PosterDataSync;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerData;
import com.velnevio.mydefaultpname.presentations.PresentationDataSync;
import com.velnevio.mydefaultpname.presenters.PresenterDataSync;
import com.velnevio.mydefaultpname.tasks.TaskDataSync;
import com.velnevio.mydefaultpname.surveys.questions.QuestionDataSync;
import com.velnevio.mydefaultpname.posters.notes.PosterNotesData;
import com.velnevio.mydefaultpname.presentations.notes.SlideNotesData;
import com.velnevio.mydefaultpname.reporting.ReportingDataSync;
import com.velnevio.mydefaultpname.whoswho.WhoDataSync;
import com.velnevio.mydefaultpname.personal_summary.PersonalSummary;
import com.velnevio.mydefaultpname.account.AccountDetailsData;

import java.util.HashMap;

/**
 * A Singleton that holds the SyncRequest handler for each service tag.
 * Example: DataClassRegistry.getDataClass("QuestionData");
 */

public final class DataClassRegistry {

    /**
     * Created eagerly at class load; it carries no fields of its own, because every lookup goes
     * through the static map.
     */
    private static final DataClassRegistry instance = new DataClassRegistry();
    /**
     * Static and shared by all callers; it is written only in the static block below and read by
     * getDataClass.
     */
    private static HashMap<String, SyncRequest> dataClasses;

    static {
        // Twenty tags are registered below, matching this initial capacity.
        dataClasses = new HashMap<String, SyncRequest>(20);

        /** Instances of Data Classes **/
        dataClasses.put("QuestionData", new QuestionDataSync());
        dataClasses.put("BoothData", new BoothDataSync());
        dataClasses.put("PosterData", new PosterDataSync());
        dataClasses.put("PosterNotesData", new PosterNotesData());
        dataClasses.put("ExhibitorNotesData", new ExhibitorNotesDataSync());
        dataClasses.put("PresentationData", new PresentationDataSync());
        dataClasses.put("AccountDetails", new AccountDetailsData());
        dataClasses.put("MessageData", new MessageDataSync());
        dataClasses.put("SlideNotesData", new SlideNotesData());
        // This is the same string TaskDisplayActivity sets as the data type when it queues an
        // answer for sync.
        dataClasses.put("TaskData", new TaskDataSync());
        // The tag does not follow the class name, so callers must use "SendExhibitorInfo" to reach
        // this handler.
        dataClasses.put("SendExhibitorInfo", new ExhibitorMessageSync());
        dataClasses.put("PresenterData", new PresenterDataSync());
        dataClasses.put("PosterSpeakerData", new PosterSpeakerData());
        dataClasses.put("ReportingData", new ReportingDataSync());
        dataClasses.put("ExhibitorImpressionsData", new ExhibitorImpressionsData());
        dataClasses.put("WhoData", new WhoDataSync());
        dataClasses.put("PhotoData", new PhotoDataSync());
        dataClasses.put("PersonalSummary", new PersonalSummary());
        dataClasses.put("AppUser", new AppUserData());
        dataClasses.put("MeetingData", new MeetingDataSync());

    }

    /** A private Constructor prevents any other
     * class from instantiating.
     */
    private DataClassRegistry() {
    }

    /**
     * Returns the one eager instance, but it is not needed for lookups, since getDataClass is
     * static.
     */
    public static DataClassRegistry getInstance() {
        return instance;
    }

    /**
     * Returns null for any tag not put in the static block; the lookup is case-sensitive, so
     * "taskdata" does not find "TaskData".
     */
    public static SyncRequest getDataClass(String serviceTag) {
        return dataClasses.get(serviceTag);
    }

}
