/*
 * Formats numbers for display. Negatives print their own minus sign, so only zero and positives
 * get a plus.
 */
package org.pelsazo.utils;

public final class GlobalUtils
{
    private GlobalUtils() { }

    /**
     * A modifier with its sign: "+2", "-1", "+0".
     */
    public static String modifierToString(final int modifier)
    {
        return (modifier < 0 ? "" : "+") + modifier;
    }
}
