/*
 * Base for every stored character. It holds the values that are saved with Jackson and sent over
 * RMI, and derives the game numbers from them: modifiers, saving throws, skills, initiative,
 * passive wisdom and armor class. All of these go through getProficiencyScore, which comes from
 * the challenge rating here and which subclasses may replace. The ability, saving-throw and skill
 * lists are indexed by enum ordinal, so each list must hold exactly one entry per constant in
 * declaration order. The no-argument constructor builds them that way, and the setters keep it by
 * replacing entries in place.
 */
package org.pelsazo.objects.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.pelsazo.objects.IAbility;
import org.pelsazo.objects.IArmor;
import org.pelsazo.objects.ICharacter;
import org.pelsazo.objects.ISavingThrow;
import org.pelsazo.objects.ISkill;
import org.pelsazo.objects.enums.AbilityType;
import org.pelsazo.objects.enums.ChallengeRating;
import org.pelsazo.objects.enums.Proficiency;
import org.pelsazo.objects.enums.Size;
import org.pelsazo.objects.enums.SkillType;

/**
 * A character with its stored values and the rules derived from them. Abilities and saving throws
 * are held in AbilityType order, skills in SkillType order, one of each.
 */
public abstract class AbstractCharacter implements ICharacter
{
    /**
     * Defaults are chosen for a new character: an empty name, 1 health, and the notes blank rather
     * than null.
     */
    private String name = "";
    private int maxHealth = 1;
    /**
     * Indexed by AbilityType ordinal, as are the saving throws. The skills are indexed by
     * SkillType ordinal.
     */
    private List<IAbility> abilities = new ArrayList<>();
    private List<ISavingThrow> savingThrows = new ArrayList<>();
    private List<ISkill> skills = new ArrayList<>();
    private int initiativeBonus;
    private boolean jackOfAllTrades;
    /**
     * null means no armor. Armor class then starts from 10 plus the DEX modifier.
     */
    private IArmor armor;
    private int armorOverride;
    private int conditionalArmorBonus;
    private boolean usingShield;
    /**
     * Added to armor class only while usingShield is true.
     */
    private int shieldBonus = 2;
    private ChallengeRating challengeRating = ChallengeRating.CR_0;
    private Size size = Size.MEDIUM;
    private int speed = 30;
    private boolean canTransform;
    private Class transformType;
    private ChallengeRating transformChallengeRating;
    private String notes = "";

    public AbstractCharacter()
    {
        // Every ability starts at 10, a modifier of 0, and every save and skill starts without
        // proficiency, so a new character's bonuses all start at 0.
        for (AbilityType abilityType : AbilityType.values())
        {
            abilities.add(new Ability(abilityType, 10));
            savingThrows.add(new SavingThrow(abilityType, Proficiency.NONE));
        }
        for (SkillType skillType : SkillType.values())
        {
            skills.add(new Skill(skillType, Proficiency.NONE));
        }
    }

    /**
     * Copies every value of another character. The lists are new lists holding the same elements,
     * and the source's lists must already follow the ordinal order.
     */
    public AbstractCharacter(final ICharacter character)
    {
        name = character.getName();
        maxHealth = character.getMaxHealth();
        // The setters here replace list entries rather than change them, so a change on the copy
        // does not show in the original's lists.
        abilities = new ArrayList<>(character.getAbilities());
        savingThrows = new ArrayList<>(character.getSavingThrows());
        skills = new ArrayList<>(character.getSkills());
        initiativeBonus = character.getInitiativeBonus();
        jackOfAllTrades = character.isJackOfAllTrades();
        armor = character.getArmor();
        armorOverride = character.getArmorOverride();
        conditionalArmorBonus = character.getConditionalArmorBonus();
        usingShield = character.isShieldWearer();
        shieldBonus = character.getShieldBonus();
        challengeRating = character.getChallengeRating();
        size = character.getSize();
        speed = character.getSpeed();
        canTransform = character.isCanTransform();
        transformType = character.getTransformType();
        transformChallengeRating = character.getTransformChallengeRating();
        notes = character.getNotes();
    }

    /**
     * Narrows Object.clone to return this type and makes each concrete subclass supply its own
     * copy.
     */
    @Override
    public abstract AbstractCharacter clone();

    /**
     * Always false at this level, and left out of the saved file.
     */
    @JsonIgnore
    public boolean isFriendly()
    {
        return false;
    }

    /**
     * True here, since the proficiency comes from challengeRating. AbstractExtendedCharacter
     * answers false.
     */
    public boolean hasChallengeRating()
    {
        return true;
    }

    @JsonIgnore
    public int getProficiencyScore()
    {
        // Every bonus below goes through this method, so a subclass that overrides it changes
        // saves, skills, initiative and passive wisdom alike.
        return challengeRating.getProficiencyBonus();
    }

    public int getAbilityScore(final AbilityType abilityType)
    {
        // The ordinal lookup assumes the list order set up in the constructor. A list loaded in
        // another order would return the wrong ability.
        return abilities.get(abilityType.ordinal()).getScore();
    }

    public void setAbilityScore(final AbilityType abilityType, final int score)
    {
        // A new Ability replaces the old entry at the same index, which keeps the order.
        abilities.set(abilityType.ordinal(), new Ability(abilityType, score));
    }

    public int getAbilityModifier(final AbilityType abilityType)
    {
        return abilities.get(abilityType.ordinal()).getModifier();
    }

    public Proficiency getSavingThrowProficiency(final AbilityType abilityType)
    {
        return savingThrows.get(abilityType.ordinal()).getProficiency();
    }

    public void setSavingThrowProficiency(final AbilityType abilityType, final Proficiency proficiency)
    {
        savingThrows.set(abilityType.ordinal(), new SavingThrow(abilityType, proficiency));
    }

    public int getSavingThrowBonus(final AbilityType abilityType)
    {
        final boolean proficient = getSavingThrowProficiency(abilityType) != Proficiency.NONE;
        // Any proficiency other than NONE adds the bonus once, so EXPERTISE on a save counts the
        // same as PROFICIENT. For example, DEX 14 (+2) with proficiency at CR 5 (+3) gives 5.
        return getAbilityModifier(abilityType) + (proficient ? getProficiencyScore() : 0);
    }

    public Proficiency getSkillProficiency(final SkillType skillType)
    {
        return skills.get(skillType.ordinal()).getProficiency();
    }

    public void setSkillProficiency(final SkillType skillType, final Proficiency proficiency)
    {
        skills.set(skillType.ordinal(), new Skill(skillType, proficiency));
    }

    public int getSkillBonus(final SkillType skillType)
    {
        // Expertise doubles the proficiency bonus. Without proficiency, Jack of all Trades adds
        // half of it. For example, at CR 1 (+2) expertise adds 4, and no proficiency with Jack of
        // all Trades adds 1.
        final int bonus = switch (getSkillProficiency(skillType))
        {
            case PROFICIENT -> getProficiencyScore();
            case EXPERTISE -> 2 * getProficiencyScore();
            default -> getJackOfAllTradesBonus();
        };
        // The modifier comes from the skill's own ability. Stealth at DEX 16 (+3) with proficiency
        // at CR 1 gives 3 + 2 = 5.
        return getAbilityModifier(skillType.getAbilityType()) + bonus;
    }

    @JsonIgnore
    public int getInitiative()
    {
        // For example, DEX 12 (+1) with Jack of all Trades at CR 5 (+3, half is 1) and a stored
        // bonus of 2 gives 4.
        return getAbilityModifier(AbilityType.DEX) + getJackOfAllTradesBonus() + initiativeBonus;
    }

    /**
     * Half the proficiency bonus, rounded down, with Jack of all Trades; else nothing.
     */
    private int getJackOfAllTradesBonus()
    {
        // floorDiv halves and rounds down, so a bonus of 3 gives 1 and 4 gives 2.
        return jackOfAllTrades ? Math.floorDiv(getProficiencyScore(), 2) : 0;
    }

    @JsonIgnore
    public int getPassiveWisdom()
    {
        // Perception already includes WIS, proficiency or Jack of all Trades. WIS 14 (+2) with
        // proficiency at CR 1 gives 10 + 4 = 14.
        return 10 + getSkillBonus(SkillType.PERCEPTION);
    }

    /**
     * The armor's base plus DEX (at most +2 in medium armor, none in heavy armor), or 10 plus DEX
     * without armor; then the shield while one is worn and the extra armor. A non-zero override
     * stands in place of all that.
     */
    @JsonIgnore
    public String getArmorClassString()
    {
        // Zero means no override. An override of 0 itself cannot be shown through this rule.
        if (armorOverride != 0)
        {
            return Integer.toString(armorOverride);
        }
        final int dex = getAbilityModifier(AbilityType.DEX);
        // For example, medium armor with base 14 and DEX 16 (+3) caps DEX at 2 for 16. Heavy armor
        // with base 18 stays 18 whatever the DEX.
        final int armorClass = armor == null ? 10 + dex : armor.getBaseArmorClass() + switch (armor.getArmorType())
        {
            case HEAVY -> 0;
            case MEDIUM -> Math.min(dex, 2);
            default -> dex;
        };
        // The shield and the conditional bonus are added in every armor case. 16 with a shield
        // bonus of 2 and a conditional 1 gives "19".
        return Integer.toString(armorClass + (usingShield ? shieldBonus : 0) + conditionalArmorBonus);
    }

    @Override
    public String getName()
    {
        return name;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    @Override
    public int getMaxHealth()
    {
        return maxHealth;
    }

    public void setMaxHealth(final int maxHealth)
    {
        this.maxHealth = maxHealth;
    }

    @Override
    public List<IAbility> getAbilities()
    {
        return abilities;
    }

    @Override
    public List<ISavingThrow> getSavingThrows()
    {
        return savingThrows;
    }

    @Override
    public List<ISkill> getSkills()
    {
        return skills;
    }

    @Override
    public int getInitiativeBonus()
    {
        return initiativeBonus;
    }

    public void setInitiativeBonus(final int initiativeBonus)
    {
        this.initiativeBonus = initiativeBonus;
    }

    @Override
    public boolean isJackOfAllTrades()
    {
        return jackOfAllTrades;
    }

    public void setJackOfAllTrades(final boolean jackOfAllTrades)
    {
        this.jackOfAllTrades = jackOfAllTrades;
    }

    @Override
    public IArmor getArmor()
    {
        return armor;
    }

    public void setArmor(final IArmor armor)
    {
        this.armor = armor;
    }

    @Override
    public int getArmorOverride()
    {
        return armorOverride;
    }

    public void setArmorOverride(final int armorOverride)
    {
        this.armorOverride = armorOverride;
    }

    @Override
    public int getConditionalArmorBonus()
    {
        return conditionalArmorBonus;
    }

    public void setConditionalArmorBonus(final int conditionalArmorBonus)
    {
        this.conditionalArmorBonus = conditionalArmorBonus;
    }

    /**
     * Read as a shield wearer, written as using a shield: one value, saved as "usingShield".
     */
    @JsonProperty("usingShield")
    @Override
    public boolean isShieldWearer()
    {
        return usingShield;
    }

    /**
     * Named after the saved property, which is how Jackson matches it to the "usingShield" value
     * that isShieldWearer writes.
     */
    public void setUsingShield(final boolean usingShield)
    {
        this.usingShield = usingShield;
    }

    @Override
    public int getShieldBonus()
    {
        return shieldBonus;
    }

    public void setShieldBonus(final int shieldBonus)
    {
        this.shieldBonus = shieldBonus;
    }

    @Override
    public ChallengeRating getChallengeRating()
    {
        return challengeRating;
    }

    public void setChallengeRating(final ChallengeRating challengeRating)
    {
        this.challengeRating = challengeRating;
    }

    @Override
    public Size getSize()
    {
        return size;
    }

    public void setSize(final Size size)
    {
        this.size = size;
    }

    @Override
    public int getSpeed()
    {
        return speed;
    }

    public void setSpeed(final int speed)
    {
        this.speed = speed;
    }

    @Override
    public boolean isCanTransform()
    {
        return canTransform;
    }

    public void setCanTransform(final boolean canTransform)
    {
        this.canTransform = canTransform;
    }

    @Override
    public Class getTransformType()
    {
        return transformType;
    }

    /**
     * A raw Class, saved and copied as it is. No method here uses it.
     */
    public void setTransformType(final Class transformType)
    {
        this.transformType = transformType;
    }

    @Override
    public ChallengeRating getTransformChallengeRating()
    {
        return transformChallengeRating;
    }

    public void setTransformChallengeRating(final ChallengeRating transformChallengeRating)
    {
        this.transformChallengeRating = transformChallengeRating;
    }

    @Override
    public String getNotes()
    {
        return notes;
    }

    public void setNotes(final String notes)
    {
        this.notes = notes;
    }
}
