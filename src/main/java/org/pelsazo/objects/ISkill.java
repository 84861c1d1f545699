/*
 * Links a skill type with a proficiency. It is comparable and serializable, and Jackson records
 * its concrete class in the @class property.
 */
package org.pelsazo.objects;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

import org.pelsazo.objects.enums.Proficiency;
import org.pelsazo.objects.enums.SkillType;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public interface ISkill extends Comparable<ISkill>, Serializable
{
    public SkillType getSkillType();

    public Proficiency getProficiency();
}
