package com.TelviNo.h4m.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Country class represents a country of the game's world in the database.
 */
@DatabaseTable(tableName = "country")
public class Country {

	@DatabaseField(id = true)
	private Integer CountryID;

	@DatabaseField
	private String CountryName;

	/**
	 * ORMLite needs this no-argument constructor to build objects from rows.
	 */
	public Country() {

	}

	public Country(Integer countryID, String countryName) {
		super();
		CountryID = countryID;
		CountryName = countryName;
	}
}
