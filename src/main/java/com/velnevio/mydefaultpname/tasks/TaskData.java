package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A scavenger hunt task: a multiple choice question worth some points, optionally unlocked by a QR scan.
 * Values stay the server's strings; the local progress is the linked {@link AchievementData}.
 */
@DatabaseTable(tableName = "TaskData")
public class TaskData implements Serializable {

	@DatabaseField(id = true)
	private String id;

	@DatabaseField
	private String appClientID;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private String title;

	/** "1" hides the title in the task list. */
	@DatabaseField
	private String hideTitle;

	@DatabaseField
	private String logo;

	@DatabaseField
	private String instructions;

	@DatabaseField
	private String question;

	/** The choices, joined by "@@@". */
	@DatabaseField
	private String answers;

	/** The text of the right choice. */
	@DatabaseField
	private String correct;

	@DatabaseField
	private String points;

	/** Seconds to wait before another try after a wrong answer. */
	@DatabaseField
	private String timer;

	/** "0" no scan needed, "2" one scan unlocks the task, anything else: scan before every try. */
	@DatabaseField
	private String qrScanMode;

	@DatabaseField
	private String scanned;

	/** currentTimeMillis() of the last wrong answer. */
	@DatabaseField
	private String failedTime;

	/** The group code a scan may also match. */
	@DatabaseField
	private String group;

	/** Id of the exhibitor (booth) the task belongs to. */
	@DatabaseField
	private String exid;

	@DatabaseField
	private String isNewFlag;

	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private AchievementData achievement;

	public String getId() {
		return id;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public String getTitle() {
		return title;
	}

	public boolean hideTitle() {
		return StringUtils.isTrue(hideTitle);
	}

	public String getLogo() {
		return logo;
	}

	public String getInstructions() {
		return instructions;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswers() {
		return answers;
	}

	public String getCorrect() {
		return correct;
	}

	public String getPoints() {
		return points;
	}

	public String getTimer() {
		return timer;
	}

	public String getQRScanMode() {
		return qrScanMode;
	}

	public String getScanned() {
		return scanned;
	}

	public void setScanned(String scanned) {
		this.scanned = scanned;
	}

	public String getFailedTime() {
		return failedTime;
	}

	public void setFailedTime(String failedTime) {
		this.failedTime = failedTime;
	}

	public String getGroup() {
		return group;
	}

	public String getExid() {
		return exid;
	}

	public String getIsNewFlag() {
		return isNewFlag;
	}

	public AchievementData getAchievement() {
		return achievement;
	}

	public void setAchievement(AchievementData achievement) {
		this.achievement = achievement;
	}
}
