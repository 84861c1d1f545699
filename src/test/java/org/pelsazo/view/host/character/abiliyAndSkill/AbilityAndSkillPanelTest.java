/*
 * Drives the ability and skill tab of the character editor through its private Swing controls.
 * After each change it checks the labels the tab recomputes and the character as written to
 * characters.json in the folder named by the pelsazo.dataDir system property. Each test opens a
 * new character under a unique name, so records left in the shared store by other tests never
 * match. Controls are reached by reflection through their declared field names. Ability and skill
 * rows are found by the enum's ordinal, so the panels must add their rows in enum order.
 */
package org.pelsazo.view.host.character.abiliyAndSkill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.pelsazo.objects.enums.AbilityType;
import org.pelsazo.objects.enums.ChallengeRating;
import org.pelsazo.objects.enums.Proficiency;
import org.pelsazo.objects.enums.Size;
import org.pelsazo.objects.enums.SkillType;
import org.pelsazo.objects.impl.AbstractCharacter;
import org.pelsazo.objects.impl.character.Beast;
import org.pelsazo.objects.impl.character.Ooze;
import org.pelsazo.objects.impl.character.Player;
import org.pelsazo.utils.Armors;
import org.pelsazo.utils.Characters;
import org.pelsazo.view.host.character.CharacterPanel;

/**
 * Uses each control of the tab as a user would, on the real editor, with the store in the test
 * data folder.
 */
class AbilityAndSkillPanelTest
{
    private AbilityAndSkillPanel panel;

    private AbilityAndSkillPanel open(final AbstractCharacter character)
    {
        // The nanosecond suffix makes the name unique, since saved() looks records up by name in a
        // file shared between tests.
        character.setName(character.getClass().getSimpleName() + System.nanoTime());
        // Stores the character before the editor is built, so its record exists in the file that
        // saved() reads.
        Characters.getInstance().update(character);
        // The editor's first component is a tabbed pane whose first tab is this panel.
        panel = (AbilityAndSkillPanel) ((JTabbedPane) new CharacterPanel(character).getComponent(0)).getComponentAt(0);
        return panel;
    }

    @SuppressWarnings("unchecked")
    private <T> T field(final Object owner, final String name) throws Exception
    {
        // getDeclaredField searches only the owner's own class, so the field must be declared
        // there and not in a superclass.
        final java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private String text(final String label) throws Exception
    {
        return this.<JLabel>field(panel, label).getText();
    }

    private AbstractCharacter saved(final AbstractCharacter character) throws Exception
    {
        final File file = new File(System.getProperty("pelsazo.dataDir"), "characters.json");
        // Reads the whole file back with Jackson as a list of characters, so the result shows what
        // was written, not the object in memory.
        final List<AbstractCharacter> all = new ObjectMapper().readValue(file, new TypeReference<List<AbstractCharacter>>() { });
        // orElseThrow fails the test when no record has the name.
        return all.stream().filter(c -> c.getName().equals(character.getName())).findFirst().orElseThrow();
    }

    @Test
    void abilityScoreRefreshesEveryDependentValue() throws Exception
    {
        final Beast beast = new Beast();
        open(beast);
        final JPanel dex = (JPanel) this.<JPanel>field(panel, "pAbility").getComponent(AbilityType.DEX.ordinal());
        this.<JSpinner>field(dex, "sScore").setValue(14);
        assertEquals(14, saved(beast).getAbilityScore(AbilityType.DEX));
        // DEX 14 gives +2, which flows into the DEX save, stealth and initiative; armor class
        // becomes 10 + 2 = 12.
        assertEquals("+2", this.<JLabel>field(dex, "lModifier").getText());
        final JPanel dexSave = (JPanel) this.<JPanel>field(panel, "pSavingThrow").getComponent(AbilityType.DEX.ordinal());
        assertEquals("+2", this.<JLabel>field(dexSave, "lBonus").getText());
        final JPanel stealth = (JPanel) this.<JPanel>field(panel, "pSkill").getComponent(SkillType.STEALTH.ordinal());
        assertEquals("+2", this.<JLabel>field(stealth, "lBonus").getText());
        assertEquals("+2", text("lInitiative"));
        assertEquals("12", text("lArmorClass"));
    }

    @Test
    void savingThrowAndSkillProficiency() throws Exception
    {
        final Beast beast = new Beast();
        open(beast);
        final JPanel wisSave = (JPanel) this.<JPanel>field(panel, "pSavingThrow").getComponent(AbilityType.WIS.ordinal());
        this.<JCheckBox>field(wisSave, "cbProficient").doClick();
        // The default modifier 0 plus proficiency 2.
        assertEquals("+2", this.<JLabel>field(wisSave, "lBonus").getText());
        final JPanel perception = (JPanel) this.<JPanel>field(panel, "pSkill").getComponent(SkillType.PERCEPTION.ordinal());
        this.<JComboBox<Proficiency>>field(perception, "cbProficiency").setSelectedItem(Proficiency.EXPERTISE);
        // Expertise doubles the +2 proficiency to +4, and passive wisdom becomes 10 + 4 = 14.
        assertEquals("+4", this.<JLabel>field(perception, "lBonus").getText());
        assertEquals("14", text("lPassiveWisdomModifier"));
        final AbstractCharacter saved = saved(beast);
        assertEquals(Proficiency.PROFICIENT, saved.getSavingThrowProficiency(AbilityType.WIS));
        assertEquals(Proficiency.EXPERTISE, saved.getSkillProficiency(SkillType.PERCEPTION));
    }

    @Test
    void jackOfAllTradesAndChallengeRatingRefreshProficiency() throws Exception
    {
        final Beast beast = new Beast();
        open(beast);
        this.<JCheckBox>field(panel, "cbJackOfAllTrades").doClick();
        // Half of +2 is +1, and initiative, with DEX modifier 0, takes that +1.
        assertEquals("+1", text("lJackOfAllTrades"));
        assertEquals("+1", text("lInitiative"));
        this.<JComboBox<ChallengeRating>>field(panel, "cbChallengeRating").setSelectedItem(ChallengeRating.CR_9);
        // CR 9 raises proficiency to +4, so jack gives +2 and the checkbox text shows it; passive
        // wisdom becomes 10 + 2 = 12.
        assertEquals("+4", text("lProficiency"));
        assertEquals("+2", text("lJackOfAllTrades"));
        assertEquals("Jack of all Trades (+2)", this.<JCheckBox>field(panel, "cbJackOfAllTrades").getText());
        assertEquals("12", text("lPassiveWisdomModifier"));
        final AbstractCharacter saved = saved(beast);
        assertTrue(saved.isJackOfAllTrades());
        assertEquals(ChallengeRating.CR_9, saved.getChallengeRating());
    }

    @Test
    void armorControlsSetTheArmorClass() throws Exception
    {
        final Beast beast = new Beast();
        beast.setShieldBonus(3);
        open(beast);
        // The spinner starts from the value already on the character.
        assertEquals(3, this.<JSpinner>field(panel, "sShieldBonus").getValue());
        this.<JComboBox<?>>field(panel, "cbArmor").setSelectedItem(Armors.getInstance().getAll().get(12));
        // Plate has base 18 and ignores DEX.
        assertEquals("18", text("lArmorClass"));
        this.<JCheckBox>field(panel, "cbShield").doClick();
        // Ticking the shield adds the 3 from the spinner.
        assertEquals("21", text("lArmorClass"));
        this.<JSpinner>field(panel, "sShieldBonus").setValue(2);
        this.<JSpinner>field(panel, "sExtraArmor").setValue(1);
        // Shield bonus 2 plus extra armor 1 still gives 18 + 3 = 21.
        assertEquals("21", text("lArmorClass"));
        final AbstractCharacter saved = saved(beast);
        assertTrue(saved.isShieldWearer());
        assertEquals("21", saved.getArmorClassString());
        this.<JSpinner>field(panel, "sOverride").setValue(12);
        // The override replaces the computed value in the label and is also saved.
        assertEquals("12", text("lArmorClass"));
        assertEquals(12, saved(beast).getArmorOverride());
    }

    @Test
    void oozeSplitSizeIsStored() throws Exception
    {
        final Ooze ooze = new Ooze();
        open(ooze);
        final JCheckBox split = field(panel, "cbSplit");
        // The split checkbox is enabled for an ooze.
        assertTrue(split.isEnabled());
        split.doClick();
        this.<JComboBox<Size>>field(panel, "cbSplitSize").setSelectedItem(Size.LARGE);
        this.<JComboBox<Size>>field(panel, "cbSize").setSelectedItem(Size.HUGE);
        final Ooze saved = (Ooze) saved(ooze);
        assertTrue(saved.isCanSplit());
        assertEquals(Size.LARGE, saved.getLowestSplitSize());
        assertEquals(Size.HUGE, saved.getSize());
    }

    @Test
    void playerValuesAreStored() throws Exception
    {
        final Player player = new Player();
        open(player);
        this.<JSpinner>field(panel, "sHealth").setValue(25);
        this.<JSpinner>field(panel, "sSpeed").setValue(35);
        this.<JSpinner>field(panel, "sInitiativeBonus").setValue(2);
        this.<JCheckBox>field(panel, "cbCanTransform").doClick();
        this.<JComboBox<Class>>field(panel, "cbTransformClass").setSelectedItem(Beast.class);
        this.<JComboBox<ChallengeRating>>field(panel, "cbTransformChallengeRating").setSelectedItem(ChallengeRating.CR_2);
        final JTextArea notes = field(panel, "taNotes");
        notes.setText("Bear form");
        for (FocusListener listener : notes.getFocusListeners())
        {
            // The notes are stored when the text area loses focus, which cannot happen without a
            // real focus change, so each listener is called directly.
            listener.focusLost(new FocusEvent(notes, FocusEvent.FOCUS_LOST));
        }
        // Initiative bonus 2 plus DEX modifier 0.
        assertEquals("+2", text("lInitiative"));
        final AbstractCharacter saved = saved(player);
        assertEquals(25, saved.getMaxHealth());
        assertEquals(35, saved.getSpeed());
        assertEquals(2, saved.getInitiativeBonus());
        assertTrue(saved.isCanTransform());
        assertEquals(Beast.class, saved.getTransformType());
        assertEquals(ChallengeRating.CR_2, saved.getTransformChallengeRating());
        assertEquals("Bear form", saved.getNotes());
    }
}
