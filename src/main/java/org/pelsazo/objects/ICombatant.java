/*
 * The one thing host and client need from a combatant, its name; Serializable so it can travel
 * over RMI.
 */
package org.pelsazo.objects;

import java.io.Serializable;

/**
 * Anything that takes a turn in combat: host and client show it by its name.
 */
public interface ICombatant extends Serializable
{
    public String getName();
}
