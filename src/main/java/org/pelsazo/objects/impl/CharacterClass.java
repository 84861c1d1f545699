/*
 * Holds a class name, its level and its hit die as fixed values read through the ICharacterClass
 * getters.
 */
package org.pelsazo.objects.impl;

import org.pelsazo.objects.ICharacterClass;
import org.pelsazo.objects.enums.Dice;

public class CharacterClass implements ICharacterClass
{
    private String name;
    private int level;
    private Dice hitDice;

    private CharacterClass() { }

    public CharacterClass(final String name, final int level, final Dice hitDice)
    {
        this.name = name;
        this.level = level;
        this.hitDice = hitDice;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public int getLevel()
    {
        return level;
    }

    @Override
    public Dice getHitDice()
    {
        return hitDice;
    }

    @Override
    public int compareTo(final ICharacterClass characterClass)
    {
        // Orders by name alone: two entries with the same name and different levels compare as 0.
        return name.compareTo(characterClass.getName());
    }
}
