package com.velnevio.mydefaultpname.sync;

import com.velnevio.mydefaultpname.appusers.AppUserData;
import com.velnevio.mydefaultpname.booths.ExhibitorImpressionsData;
import com.velnevio.mydefaultpname.booths.ExhibitorMessageSync;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData2;
import com.velnevio.mydefaultpname.booths.BoothData2;
import com.velnevio.mydefaultpname.meeting.MeetingData2;
import com.velnevio.mydefaultpname.messages.MessageData2;
import com.velnevio.mydefaultpname.photos.PhotoData2;
import com.velnevio.mydefaultpname.posters.PosterData2;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerData;
import com.velnevio.mydefaultpname.presentations.PresentationData2;
import com.velnevio.mydefaultpname.presenters.PresenterData2;
import com.velnevio.mydefaultpname.tasks.TaskData2;
import com.velnevio.mydefaultpname.surveys.questions.QuestionData2;
import com.velnevio.mydefaultpname.posters.notes.PosterNotesData;
import com.velnevio.mydefaultpname.presentations.notes.SlideNotesData;
import com.velnevio.mydefaultpname.reporting.ReportingData2;
import com.velnevio.mydefaultpname.whoswho.WhoData2;
import com.velnevio.mydefaultpname.personal_summary.PersonalSummary;
import com.velnevio.mydefaultpname.account.AccountDetailsData;

import java.util.HashMap;

/**
 * A Singleton that holds the SyncRequest handler for each service tag.
 * Example: DataClassRegistry.getDataClass("QuestionData");
 */

public final class DataClassRegistry {

    private static final DataClassRegistry instance = new DataClassRegistry();
    private static HashMap<String, SyncRequest> dataClasses;

    static {
        dataClasses = new HashMap<String, SyncRequest>(20);

        /** Instances of Data Classes **/
        dataClasses.put("QuestionData", new QuestionData2());
        dataClasses.put("BoothData", new BoothData2());
        dataClasses.put("PosterData", new PosterData2());
        dataClasses.put("PosterNotesData", new PosterNotesData());
        dataClasses.put("ExhibitorNotesData", new ExhibitorNotesData2());
        dataClasses.put("PresentationData", new PresentationData2());
        dataClasses.put("AccountDetails", new AccountDetailsData());
        dataClasses.put("MessageData", new MessageData2());
        dataClasses.put("SlideNotesData", new SlideNotesData());
        dataClasses.put("TaskData", new TaskData2());
        dataClasses.put("SendExhibitorInfo", new ExhibitorMessageSync());
        dataClasses.put("PresenterData", new PresenterData2());
        dataClasses.put("PosterSpeakerData", new PosterSpeakerData());
        dataClasses.put("ReportingData", new ReportingData2());
        dataClasses.put("ExhibitorImpressionsData", new ExhibitorImpressionsData());
        dataClasses.put("WhoData", new WhoData2());
        dataClasses.put("PhotoData", new PhotoData2());
        dataClasses.put("PersonalSummary", new PersonalSummary());
        dataClasses.put("AppUser", new AppUserData());
        dataClasses.put("MeetingData", new MeetingData2());

    }

    /** A private Constructor prevents any other
     * class from instantiating.
     */
    private DataClassRegistry() {
    }

    public static DataClassRegistry getInstance() {
        return instance;
    }

    public static SyncRequest getDataClass(String serviceTag) {
        return dataClasses.get(serviceTag);
    }

}
