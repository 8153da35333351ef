package com.velnevio.mydefaultpname.banners;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A banner of the container (container DB), shown while no event is loaded: the landscape and
 * portrait images of one section of screens ("Default", "Event" ...).
 */
@DatabaseTable(tableName = "BannerData")
public class BannerData implements java.io.Serializable {

	@DatabaseField(generatedId = true) private int id;
	@DatabaseField private String section;
	@DatabaseField private String landImage;
	@DatabaseField private String portImage;

	public String getLandImage() {
		return landImage;
	}

	public String getPortImage() {
		return portImage;
	}
}
