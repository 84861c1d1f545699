/*
 * Holds one armor's name, type and base armor class as fixed values and gives it value equality.
 * equals, hashCode and toString all draw on the same three fields, so two armors built from the
 * same values can stand in for each other in lists and hash collections.
 */
package org.pelsazo.objects.impl;

import java.util.Objects;

import org.pelsazo.objects.IArmor;
import org.pelsazo.objects.enums.ArmorType;

public class Armor implements IArmor
{
    private String name;
    private ArmorType armorType;
    private int baseArmorClass;

    private Armor() { }

    public Armor(final String name, final ArmorType armorType, final int baseArmorClass)
    {
        this.name = name;
        this.armorType = armorType;
        this.baseArmorClass = baseArmorClass;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public ArmorType getArmorType()
    {
        return armorType;
    }

    @Override
    public int getBaseArmorClass()
    {
        return baseArmorClass;
    }

    /**
     * Equal values make an equal armor, so that a reloaded character's armor selects its entry in
     * the armor box.
     */
    @Override
    public boolean equals(final Object object)
    {
        // instanceof is also false for null, so equals(null) returns false.
        if (!(object instanceof Armor))
        {
            return false;
        }
        final Armor armor = (Armor) object;
        // Objects.equals lets a null name match another null name; the enum compares by identity
        // and the int by value.
        return Objects.equals(name, armor.name) && armorType == armor.armorType && baseArmorClass == armor.baseArmorClass;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(name, armorType, baseArmorClass);
    }

    @Override
    public String toString()
    {
        return name + " (" + armorType + ", " + baseArmorClass + ")";
    }
}
