/*
 * Options whose toString returns a display label; for example, PROFICIENT shows as "Proficient &
 * personal".
 */
package org.pelsazo.objects.enums;

public enum WeaponSelection
{
    ALL("All"),
    PROFICIENT("Proficient & personal"),
    EQUIPMENT("Equipment & personal"),
    PERSONAL("Personal");

    private final String friendlyName;

    WeaponSelection(final String friendlyName)
    {
        this.friendlyName = friendlyName;
    }

    @Override
    public String toString()
    {
        return friendlyName;
    }
}
