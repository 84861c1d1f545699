/*
 * Armor categories, each with the display name that toString returns.
 */
package org.pelsazo.objects.enums;

public enum ArmorType {

	LIGHT ("Light", true),
	MEDIUM ("Medium", true),
	HEAVY ("Heavy", true),
	NATURAL ("Natural", false),
	UNARMORED ("Unarmored / Class", false),
	MAGICAL ("Magical", false);

	final String niceName;
	/**
	 * True only for LIGHT, MEDIUM and HEAVY; the other three constants pass false.
	 */
	final boolean equipment;

	ArmorType(String niceName, boolean equipment)
	{
		this.niceName = niceName;
		this.equipment = equipment;
	}
	
	@Override
	public String toString()
	{
		return niceName;
	}
	
	public boolean isEquipment()
	{
		return equipment;
	}
}
