/*
 * Weapon categories whose toString returns the display name, so MARTIAL prints as "Martial".
 */
package org.pelsazo.objects.enums;

public enum WeaponType
{
    SIMPLE("Simple"),
    MARTIAL("Martial"),
    PERSONAL("Personal");

    private String niceName;

    WeaponType(final String niceName)
    {
        this.niceName = niceName;
    }

    @Override
    public String toString()
    {
        return niceName;
    }
}
