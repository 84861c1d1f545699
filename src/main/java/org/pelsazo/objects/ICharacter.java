/*
 * Every stored value of a character, read by AbstractCharacter's copy constructor and written by
 * Jackson with the concrete class under "@class".
 */
package org.pelsazo.objects;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;

import org.pelsazo.objects.enums.ChallengeRating;
import org.pelsazo.objects.enums.Size;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public interface ICharacter extends ICombatant
{
    public int getMaxHealth();

    public List<IAbility> getAbilities();

    public List<ISavingThrow> getSavingThrows();

    public List<ISkill> getSkills();

    public int getInitiativeBonus();

    public boolean isJackOfAllTrades();

    public IArmor getArmor();

    /**
     * A non-zero value replaces the computed armor class, and zero means none.
     */
    public int getArmorOverride();

    public int getConditionalArmorBonus();

    public boolean isShieldWearer();

    public int getShieldBonus();

    public ChallengeRating getChallengeRating();

    public Size getSize();

    public int getSpeed();

    public boolean isCanTransform();

    public Class getTransformType();

    public ChallengeRating getTransformChallengeRating();

    public String getNotes();
}
