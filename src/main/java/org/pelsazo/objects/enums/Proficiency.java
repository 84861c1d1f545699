/*
 * A character's level of training in a save or skill, shown by its display text.
 */
package org.pelsazo.objects.enums;

public enum Proficiency
{
    NONE("None"),
    PROFICIENT("Proficient"),
    EXPERTISE("Expertise");

    private final String niceName;

    Proficiency(final String niceName)
    {
        this.niceName = niceName;
    }

    @Override
    public String toString()
    {
        return niceName;
    }
}
