/*
 * Creature sizes from smallest to largest, each shown by its display text.
 */
package org.pelsazo.objects.enums;

public enum Size
{
    TINY("Tiny"),
    SMALL("Small"),
    MEDIUM("Medium"),
    LARGE("Large"),
    HUGE("Huge"),
    GARGANTUAN("Gargantuan");

    private final String niceName;

    Size(final String niceName)
    {
        this.niceName = niceName;
    }

    @Override
    public String toString()
    {
        return niceName;
    }
}
