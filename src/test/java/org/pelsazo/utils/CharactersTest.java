/*
 * Saves characters through one store on a temporary folder, then reads them back through a new
 * store on the same folder. Each character keeps its subclass and every field that was set,
 * including armor, proficiencies, transform type and ooze splitting. Reading through a fresh
 * instance means the values come from the saved data rather than from objects held in memory. A
 * second test checks the armor list Armors provides.
 */
package org.pelsazo.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.pelsazo.objects.IArmor;
import org.pelsazo.objects.enums.AbilityType;
import org.pelsazo.objects.enums.ArmorType;
import org.pelsazo.objects.enums.ChallengeRating;
import org.pelsazo.objects.enums.Dice;
import org.pelsazo.objects.enums.Proficiency;
import org.pelsazo.objects.enums.Size;
import org.pelsazo.objects.enums.SkillType;
import org.pelsazo.objects.impl.AbstractCharacter;
import org.pelsazo.objects.impl.CharacterClass;
import org.pelsazo.objects.impl.character.Beast;
import org.pelsazo.objects.impl.character.Ooze;
import org.pelsazo.objects.impl.character.Player;

class CharactersTest
{
    @Test
    void savedCharactersComeBackWholeInAFreshStore(@TempDir final Path dataDir)
    {
        // An empty folder yields an empty store.
        assertTrue(new Characters(dataDir).getAll().isEmpty());

        // Index 12 is Plate, as the second test confirms.
        final IArmor plate = Armors.getInstance().getAll().get(12);
        final Player player = new Player();
        player.setName("Lia");
        player.getCharacterClasses().add(new CharacterClass("Fighter", 5, Dice.D10));
        player.setAbilityScore(AbilityType.DEX, 14);
        player.setSavingThrowProficiency(AbilityType.STR, Proficiency.PROFICIENT);
        player.setSkillProficiency(SkillType.ATHLETICS, Proficiency.EXPERTISE);
        player.setArmor(plate);
        player.setUsingShield(true);
        player.setShieldBonus(3);
        player.setCanTransform(true);
        player.setTransformType(Beast.class);
        player.setNotes("Notes");
        final Ooze ooze = new Ooze();
        ooze.setCanSplit(true);
        ooze.setLowestSplitSize(Size.LARGE);
        ooze.setChallengeRating(ChallengeRating.CR_4);

        final Characters characters = new Characters(dataDir);
        characters.update(player);
        characters.update(ooze);
        // Updating the player a second time replaces its entry instead of adding one, so two
        // remain, in the order of their first update.
        characters.update(player);

        final List<AbstractCharacter> reloaded = new Characters(dataDir).getAll();
        assertEquals(2, reloaded.size());
        final Player lia = (Player) reloaded.get(0);
        assertEquals("Lia", lia.getName());
        assertEquals("5d10", lia.getHitDice());
        assertEquals(14, lia.getAbilityScore(AbilityType.DEX));
        // All six abilities come back, not only DEX, which was the one changed.
        assertEquals(6, lia.getAbilities().size());
        assertEquals(Proficiency.PROFICIENT, lia.getSavingThrowProficiency(AbilityType.STR));
        assertEquals(Proficiency.EXPERTISE, lia.getSkillProficiency(SkillType.ATHLETICS));
        assertEquals(plate, lia.getArmor());
        assertTrue(lia.isShieldWearer());
        // Plate 18 plus shield 3 gives 21, rebuilt from the reloaded armor and shield fields.
        assertEquals("21", lia.getArmorClassString());
        assertEquals(Beast.class, lia.getTransformType());
        assertEquals("Notes", lia.getNotes());
        final Ooze reloadedOoze = (Ooze) reloaded.get(1);
        assertTrue(reloadedOoze.isCanSplit());
        assertEquals(Size.LARGE, reloadedOoze.getLowestSplitSize());
        assertEquals(ChallengeRating.CR_4, reloadedOoze.getChallengeRating());
    }

    @Test
    void armorListLoadsFromTheShippedFile()
    {
        final List<IArmor> armors = Armors.getInstance().getAll();
        // Thirteen entries: the first is unarmored and the last is Plate with base 18.
        assertEquals(13, armors.size());
        assertEquals(ArmorType.UNARMORED, armors.get(0).getArmorType());
        assertEquals("Plate", armors.get(12).getName());
        assertEquals(18, armors.get(12).getBaseArmorClass());
    }
}
