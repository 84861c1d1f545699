/*
 * Checks the character rules on plain objects: ability modifiers, proficiency from challenge
 * rating or summed class levels, saving throws, and skills with proficiency, expertise and jack of
 * all trades. It also covers initiative, passive wisdom, armor class, hit dice, and that clone
 * gives an independent copy. Each test builds a fresh character from defaults, so every expected
 * number follows only from the values set in that test.
 */
package org.pelsazo.objects.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.pelsazo.objects.enums.AbilityType;
import org.pelsazo.objects.enums.ArmorType;
import org.pelsazo.objects.enums.ChallengeRating;
import org.pelsazo.objects.enums.Dice;
import org.pelsazo.objects.enums.Proficiency;
import org.pelsazo.objects.enums.Size;
import org.pelsazo.objects.enums.SkillType;
import org.pelsazo.objects.impl.character.Beast;
import org.pelsazo.objects.impl.character.Ooze;
import org.pelsazo.objects.impl.character.Player;

class CharacterRulesTest
{
    @Test
    void abilityModifierRoundsDown()
    {
        final Beast beast = new Beast();
        // The default score gives modifier 0; 9 gives (9 - 10) / 2 rounded down to -1, and 17
        // gives 3.
        assertEquals(0, beast.getAbilityModifier(AbilityType.STR));
        beast.setAbilityScore(AbilityType.STR, 9);
        assertEquals(-1, beast.getAbilityModifier(AbilityType.STR));
        beast.setAbilityScore(AbilityType.STR, 17);
        assertEquals(3, beast.getAbilityModifier(AbilityType.STR));
    }

    @Test
    void proficiencyComesFromChallengeRatingOrClassLevels()
    {
        final Beast beast = new Beast();
        // The default challenge rating gives +2; CR 5 gives +3 and CR 30 gives +9.
        assertEquals(2, beast.getProficiencyScore());
        beast.setChallengeRating(ChallengeRating.CR_5);
        assertEquals(3, beast.getProficiencyScore());
        beast.setChallengeRating(ChallengeRating.CR_30);
        assertEquals(9, beast.getProficiencyScore());

        final Player player = new Player();
        assertEquals(2, player.getProficiencyScore());
        player.getCharacterClasses().add(new CharacterClass("Fighter", 4, Dice.D10));
        // A level 4 class gives +2; adding 13 levels makes 17 in total, which gives +6, so
        // proficiency uses the sum of levels across classes.
        assertEquals(2, player.getProficiencyScore());
        player.getCharacterClasses().add(new CharacterClass("Rogue", 13, Dice.D8));
        assertEquals(6, player.getProficiencyScore());
        // Players use class levels and are friendly; beasts use a challenge rating and are not.
        assertFalse(player.hasChallengeRating());
        assertTrue(player.isFriendly());
        assertTrue(beast.hasChallengeRating());
        assertFalse(beast.isFriendly());
    }

    @Test
    void savingThrowAddsProficiencyWhenProficient()
    {
        final Beast beast = new Beast();
        beast.setAbilityScore(AbilityType.CON, 14);
        assertEquals(2, beast.getSavingThrowBonus(AbilityType.CON));
        beast.setSavingThrowProficiency(AbilityType.CON, Proficiency.PROFICIENT);
        // CON 14 gives +2, and proficiency adds the default +2 for 4.
        assertEquals(4, beast.getSavingThrowBonus(AbilityType.CON));
    }

    @Test
    void skillBonusFollowsProficiencyAndJackOfAllTrades()
    {
        final Beast beast = new Beast();
        beast.setChallengeRating(ChallengeRating.CR_5);
        beast.setAbilityScore(AbilityType.DEX, 14);
        beast.setSkillProficiency(SkillType.STEALTH, Proficiency.PROFICIENT);
        beast.setSkillProficiency(SkillType.ACROBATICS, Proficiency.EXPERTISE);
        // With CR 5 (+3) and DEX 14 (+2), proficient stealth is 2 + 3 = 5, expertise doubles to 2
        // + 6 = 8, and an untrained skill has only the modifier, 2.
        assertEquals(5, beast.getSkillBonus(SkillType.STEALTH));
        assertEquals(8, beast.getSkillBonus(SkillType.ACROBATICS));
        assertEquals(2, beast.getSkillBonus(SkillType.SLEIGHT_OF_HAND));
        beast.setJackOfAllTrades(true);
        // Jack of all trades adds half the proficiency rounded down, 3 / 2 = 1, and only to skills
        // without proficiency, so stealth stays 5.
        assertEquals(3, beast.getSkillBonus(SkillType.SLEIGHT_OF_HAND));
        assertEquals(5, beast.getSkillBonus(SkillType.STEALTH));
    }

    @Test
    void initiativeAndPassiveWisdom()
    {
        final Beast beast = new Beast();
        beast.setAbilityScore(AbilityType.DEX, 14);
        beast.setAbilityScore(AbilityType.WIS, 12);
        beast.setInitiativeBonus(1);
        // DEX +2 plus initiative bonus 1 is 3; jack of all trades then adds half of the default
        // +2, giving 4.
        assertEquals(3, beast.getInitiative());
        beast.setJackOfAllTrades(true);
        assertEquals(4, beast.getInitiative());
        // Passive wisdom is 10 + WIS modifier 1 + jack's 1 = 12 while perception is untrained;
        // once proficient it becomes 10 + 1 + 2 = 13.
        assertEquals(12, beast.getPassiveWisdom());
        beast.setSkillProficiency(SkillType.PERCEPTION, Proficiency.PROFICIENT);
        assertEquals(13, beast.getPassiveWisdom());
    }

    @Test
    void armorClassByArmorTypeShieldExtraAndOverride()
    {
        final Beast beast = new Beast();
        beast.setAbilityScore(AbilityType.DEX, 16);
        // DEX 16 gives +3: unarmored is 10 + 3 = 13, and light armor adds the full modifier, 11 +
        // 3 = 14.
        assertEquals("13", beast.getArmorClassString());
        beast.setArmor(new Armor("Leather", ArmorType.LIGHT, 11));
        assertEquals("14", beast.getArmorClassString());
        beast.setArmor(new Armor("Scale mail", ArmorType.MEDIUM, 14));
        // Medium armor caps the modifier at +2, 14 + 2 = 16; heavy armor ignores it, giving 18.
        assertEquals("16", beast.getArmorClassString());
        beast.setArmor(new Armor("Plate", ArmorType.HEAVY, 18));
        assertEquals("18", beast.getArmorClassString());
        beast.setUsingShield(true);
        beast.setShieldBonus(3);
        beast.setConditionalArmorBonus(1);
        // 18 plus shield 3 plus conditional 1 gives 22.
        assertEquals("22", beast.getArmorClassString());
        beast.setArmorOverride(15);
        // An override replaces the computed value entirely.
        assertEquals("15", beast.getArmorClassString());
    }

    @Test
    void hitDiceSumLevelsPerDie()
    {
        final Player player = new Player();
        // With no classes the result is an empty string.
        assertEquals("", player.getHitDice());
        player.getCharacterClasses().add(new CharacterClass("Fighter", 2, Dice.D10));
        player.getCharacterClasses().add(new CharacterClass("Rogue", 3, Dice.D8));
        player.getCharacterClasses().add(new CharacterClass("Ranger", 1, Dice.D10));
        // Levels are summed per die, Fighter and Ranger giving 3 on D10, and d8 is listed before
        // d10.
        assertEquals("3d8 + 3d10", player.getHitDice());
    }

    @Test
    void cloneIsASeparateCopy()
    {
        final Ooze ooze = new Ooze();
        ooze.setName("Pudding");
        ooze.setAbilityScore(AbilityType.STR, 16);
        ooze.setUsingShield(true);
        ooze.setCanSplit(true);
        ooze.setLowestSplitSize(Size.LARGE);
        final Ooze copy = (Ooze) ooze.clone();
        // The copy is a new object carrying the name, shield, split flag and split size, while
        // ability scores are not shared with the original.
        assertNotSame(ooze, copy);
        assertEquals("Pudding", copy.getName());
        assertTrue(copy.isShieldWearer());
        assertTrue(copy.isCanSplit());
        assertEquals(Size.LARGE, copy.getLowestSplitSize());
        copy.setAbilityScore(AbilityType.STR, 8);
        assertEquals(16, ooze.getAbilityScore(AbilityType.STR));

        final Player player = new Player();
        player.getCharacterClasses().add(new CharacterClass("Bard", 5, Dice.D8));
        final Player playerCopy = (Player) player.clone();
        // The class list is copied too: clearing the copy's list leaves the original at 5d8.
        playerCopy.getCharacterClasses().clear();
        assertEquals("5d8", player.getHitDice());
    }
}
