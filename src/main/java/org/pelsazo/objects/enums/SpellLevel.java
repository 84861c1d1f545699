/*
 * Spell levels from cantrip to ninth, each shown by its display text.
 */
package org.pelsazo.objects.enums;

public enum SpellLevel
{
    CANTRIP("Cantrip"),
    FIRST("1st"),
    SECOND("2nd"),
    THIRD("3rd"),
    FOURTH("4th"),
    FIFTH("5th"),
    SIXTH("6th"),
    SEVENTH("7th"),
    EIGHTH("8th"),
    NINTH("9th");

    private final String niceName;

    SpellLevel(final String niceName)
    {
        this.niceName = niceName;
    }

    @Override
    public String toString()
    {
        return niceName;
    }
}
