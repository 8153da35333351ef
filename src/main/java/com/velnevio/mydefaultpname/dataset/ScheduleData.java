package com.velnevio.mydefaultpname.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Links a presentation to one of its presenters (order, role, handout) and carries the
 * presentation's media counts: slides, retina size, audio segments and PDF, each also for
 * the updated slides (pscu, p2xu, pamsu).
 */
@DatabaseTable(tableName = "ScheduleData")
public class ScheduleData {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String appClientID;
	@DatabaseField
	private String appEventID;
	@DatabaseField
	private String schedulePresentationID;
	@DatabaseField
	private String schedulePresenterID;
	@DatabaseField
	private String schedulePresenterOrder;
	@DatabaseField
	private String schedulePresenterRole;
	@DatabaseField
	private String presentationSlidesCount;
	/** Updated slide count. */
	@DatabaseField
	private String pscu;
	@DatabaseField
	private String presentation2xSize;
	/** Updated retina size. */
	@DatabaseField
	private String p2xu;
	@DatabaseField
	private String presentationAudioMP3Segments;
	/** Updated audio segments. */
	@DatabaseField
	private String pamsu;
	@DatabaseField
	private String presentationPdf;
	/** Super session label and order. */
	@DatabaseField
	private String ssLabel;
	@DatabaseField
	private String ssOrder;
	/** The presenter's handout: download token and URL. */
	@DatabaseField
	private String pdfToken;
	@DatabaseField
	private String pdfUrl;

	public ScheduleData() {
	}

	public String getSchedulePresentationID() { return schedulePresentationID; }
	public String getSchedulePresenterID() { return schedulePresenterID; }
	public String getPresentationSlidesCount() { return presentationSlidesCount; }
	public String getPscu() { return pscu; }
	public String getPresentation2xSize() { return presentation2xSize; }
	public String getP2xu() { return p2xu; }
	public String getPresentationAudioMP3Segments() { return presentationAudioMP3Segments; }
	public String getPamsu() { return pamsu; }
	public String getPresentationPdf() { return presentationPdf; }
	public String getSsLabel() { return ssLabel; }
	public String getSsOrder() { return ssOrder; }
	public String getPdfToken() { return pdfToken; }
	public String getPdfUrl() { return pdfUrl; }
}
