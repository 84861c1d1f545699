/*
 * A read-only view of a spell's level and its text fields, such as casting time, range and
 * components. It is saveable and Cloneable, and its JSON carries the concrete class in @class.
 */
package org.pelsazo.objects;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import org.pelsazo.objects.enums.SpellLevel;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public interface ISpell extends ISaveableClass, Cloneable
{
    public SpellLevel getLevel();

    public String getType();

    public String getName();

    public String getDescription();

    public String getDuration();

    public String getCastingTime();

    public String getRange();

    public String getComponents();

    public String getNotes();
}
