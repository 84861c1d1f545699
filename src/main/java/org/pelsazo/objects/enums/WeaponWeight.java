/*
 * Weapon weight classes whose toString returns the display name given to each constant.
 */
package org.pelsazo.objects.enums;

public enum WeaponWeight
{
    LIGHT("Light"),
    NORMAL("Normal"),
    HEAVY("Heavy");

    private final String name;

    WeaponWeight(final String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
