/*
 * Links an ability type with a proficiency for one saving throw. It is comparable and
 * serializable, and Jackson tags it with its concrete class in @class.
 */
package org.pelsazo.objects;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

import org.pelsazo.objects.enums.AbilityType;
import org.pelsazo.objects.enums.Proficiency;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public interface ISavingThrow extends Comparable<ISavingThrow>, Serializable
{
    public AbilityType getAbilityType();

    public Proficiency getProficiency();
}
