/*
 * The six abilities in a fixed order. Their ordinals index the ability and saving-throw lists in
 * AbstractCharacter.
 */
package org.pelsazo.objects.enums;

public enum AbilityType
{
    STR("Strength"),
    DEX("Dexterity"),
    CON("Constitution"),
    INT("Intelligence"),
    WIS("Wisdom"),
    CHA("Charisma");

    private final String niceName;

    AbilityType(final String niceName)
    {
        this.niceName = niceName;
    }

    @Override
    public String toString()
    {
        return niceName;
    }
}
