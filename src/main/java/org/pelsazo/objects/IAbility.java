/*
 * Describes one ability by its type, score and modifier. The @class property lets Jackson rebuild
 * the concrete implementation when reading JSON.
 */
package org.pelsazo.objects;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

import org.pelsazo.objects.enums.AbilityType;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public interface IAbility extends Comparable<IAbility>, Serializable
{
    public AbilityType getAbilityType();

    public int getScore();

    public int getModifier();
}
