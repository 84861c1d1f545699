/*
 * A character with classes. It keeps a list of class entries, and their summed level replaces the
 * challenge rating as the source of the proficiency bonus. Because every derived number in
 * AbstractCharacter calls getProficiencyScore, overriding it changes saves, skills, initiative and
 * passive wisdom at once. It also reports the hit dice as text built from the same class list.
 */
package org.pelsazo.objects.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import org.pelsazo.objects.ICharacter;
import org.pelsazo.objects.ICharacterClass;
import org.pelsazo.objects.enums.Dice;

/**
 * A character with classes: its proficiency comes from its total class level, not from a
 * challenge rating.
 */
public abstract class AbstractExtendedCharacter extends AbstractCharacter
{
    private List<ICharacterClass> characterClasses = new ArrayList<>();

    public AbstractExtendedCharacter() { }

    public AbstractExtendedCharacter(final ICharacter character)
    {
        super(character);
        if (character instanceof AbstractExtendedCharacter)
        {
            // Only another extended character has classes to copy. From any other character the
            // list stays empty, which gives a proficiency of +2.
            characterClasses = new ArrayList<>(((AbstractExtendedCharacter) character).getCharacterClasses());
        }
    }

    public List<ICharacterClass> getCharacterClasses()
    {
        return characterClasses;
    }

    @Override
    public boolean hasChallengeRating()
    {
        // Tells callers that the stored challenge rating plays no part in this character's
        // bonuses.
        return false;
    }

    /**
     * +2 for levels 1 to 4 (and without classes), one more for every four levels after that.
     */
    @Override
    public int getProficiencyScore()
    {
        int level = 0;
        for (ICharacterClass characterClass : characterClasses)
        {
            level += characterClass.getLevel();
        }
        // For example, classes of level 3 and 2 sum to 5 and give 2 + 4 / 4 = 3. Level 9 gives 4.
        return 2 + Math.max(level - 1, 0) / 4;
    }

    /**
     * The class levels summed per die, such as "3d8 + 2d10"; empty without classes.
     */
    @JsonIgnore
    public String getHitDice()
    {
        final StringJoiner hitDice = new StringJoiner(" + ");
        for (Dice dice : Dice.values())
        {
            int count = 0;
            for (ICharacterClass characterClass : characterClasses)
            {
                // Levels of classes that share a die add up. A level-3 and a level-2 class with d8
                // give "5d8".
                count += characterClass.getHitDice() == dice ? characterClass.getLevel() : 0;
            }
            if (count > 0)
            {
                // Dice with no levels are skipped, so no "0d6" appears, and the dice follow Dice
                // order.
                hitDice.add(count + dice.toString());
            }
        }
        return hitDice.toString();
    }
}
