/*
 * Pairs an ability with the character's proficiency in its saving throw, both fixed once built.
 */
package org.pelsazo.objects.impl;

import org.pelsazo.objects.ISavingThrow;
import org.pelsazo.objects.enums.AbilityType;
import org.pelsazo.objects.enums.Proficiency;

public class SavingThrow implements ISavingThrow
{
    private AbilityType abilityType;
    private Proficiency proficiency;

    private SavingThrow() { }

    public SavingThrow(final AbilityType abilityType, final Proficiency proficiency)
    {
        this.abilityType = abilityType;
        this.proficiency = proficiency;
    }

    @Override
    public AbilityType getAbilityType()
    {
        return abilityType;
    }

    @Override
    public Proficiency getProficiency()
    {
        return proficiency;
    }

    @Override
    public int compareTo(final ISavingThrow savingThrow)
    {
        // Enum compareTo follows the declaration order of AbilityType; proficiency plays no part,
        // so two throws on one ability compare as 0.
        return abilityType.compareTo(savingThrow.getAbilityType());
    }
}
