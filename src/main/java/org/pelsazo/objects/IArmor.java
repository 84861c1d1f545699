/*
 * Armor as stored and sent over RMI. Its type and base class feed the armor-class rule in
 * AbstractCharacter, and Jackson saves the concrete class under "@class" so it can rebuild it.
 */
package org.pelsazo.objects;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

import org.pelsazo.objects.enums.ArmorType;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public interface IArmor extends Serializable
{
    public String getName();

    public ArmorType getArmorType();

    public int getBaseArmorClass();
}
