/*
 * One ability score of a character, with its modifier derived from the score; abilities sort in
 * AbilityType order.
 */
package org.pelsazo.objects.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;

import org.pelsazo.objects.IAbility;
import org.pelsazo.objects.enums.AbilityType;

public class Ability implements IAbility
{
    private AbilityType abilityType;
    private int score;

    /**
     * Kept for Jackson, which builds the object and then fills the fields.
     */
    private Ability() { }

    public Ability(final AbilityType abilityType, final int score)
    {
        this.abilityType = abilityType;
        this.score = score;
    }

    @Override
    public AbilityType getAbilityType()
    {
        return abilityType;
    }

    @Override
    public int getScore()
    {
        return score;
    }

    /**
     * (score - 10) / 2, rounded down: 9 gives -1.
     */
    @JsonIgnore
    @Override
    public int getModifier()
    {
        // floorDiv rounds toward minus infinity, so 8 gives -1 where plain division would give 0,
        // and 15 gives 2.
        return Math.floorDiv(score - 10, 2);
    }

    @Override
    public int compareTo(final IAbility ability)
    {
        // Sorting a list of abilities puts them in AbilityType declaration order.
        return abilityType.compareTo(ability.getAbilityType());
    }
}
