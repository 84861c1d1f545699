/*
 * The eighteen skills, each tied to the ability that supplies its modifier. The declaration order
 * matters, because each ordinal indexes the skills list in AbstractCharacter.
 */
package org.pelsazo.objects.enums;

public enum SkillType
{
    ACROBATICS("Acrobatics", AbilityType.DEX),
    ANIMAL_HANDLING("Animal Handling", AbilityType.WIS),
    ARCANA("Arcana", AbilityType.INT),
    ATHLETICS("Athletics", AbilityType.STR),
    DECEPTION("Deception", AbilityType.CHA),
    HISTORY("History", AbilityType.INT),
    INSIGHT("Insight", AbilityType.WIS),
    INTIMIDATION("Intimidation", AbilityType.CHA),
    INVESTIGATION("Investigation", AbilityType.INT),
    MEDICINE("Medicine", AbilityType.WIS),
    NATURE("Nature", AbilityType.INT),
    PERCEPTION("Perception", AbilityType.WIS),
    PERFORMANCE("Performance", AbilityType.CHA),
    PERSUASION("Persuasion", AbilityType.CHA),
    RELIGION("Religion", AbilityType.INT),
    SLEIGHT_OF_HAND("Sleight of Hand", AbilityType.DEX),
    STEALTH("Stealth", AbilityType.DEX),
    SURVIVAL("Survival", AbilityType.WIS);

    private final String niceName;
    /**
     * The ability whose modifier getSkillBonus adds for this skill.
     */
    private final AbilityType abilityType;

    SkillType(final String niceName, final AbilityType abilityType)
    {
        this.niceName = niceName;
        this.abilityType = abilityType;
    }

    public AbilityType getAbilityType()
    {
        return abilityType;
    }

    @Override
    public String toString()
    {
        return niceName;
    }
}
