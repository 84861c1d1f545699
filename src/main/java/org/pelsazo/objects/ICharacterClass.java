/*
 * A character class entry with a name, level and hit dice. It is comparable, and Jackson records
 * its concrete class in @class.
 */
package org.pelsazo.objects;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

import org.pelsazo.objects.enums.Dice;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public interface ICharacterClass extends Comparable<ICharacterClass>, Serializable
{
    public String getName();

    public int getLevel();

    public Dice getHitDice();
}
