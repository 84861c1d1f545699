/*
 * Edits the character's proficiency in one skill through a box offering every Proficiency and
 * shows the resulting bonus. A choice writes the proficiency, saves all characters and asks the
 * parent to refresh its panels. update() re-reads the proficiency and bonus from the character.
 */
package org.pelsazo.view.host.character.abiliyAndSkill;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.pelsazo.objects.enums.Proficiency;
import org.pelsazo.objects.enums.SkillType;
import org.pelsazo.objects.impl.AbstractCharacter;
import org.pelsazo.utils.Characters;
import org.pelsazo.utils.GlobalUtils;
import org.pelsazo.view.IUpdateablePanel;

/**
 * One skill: its name and ability, the character's proficiency in it, and its bonus.
 */
public class SkillPanel extends JPanel implements IUpdateablePanel {
    private static final Characters CHARACTERS = Characters.getInstance();

    private final AbstractCharacter character;
    private final SkillType skillType;
    /**
     * The parent whose updatePanels the listener calls.
     */
    private final AbilityAndSkillPanel abilityAndSkillPanel;

    public SkillPanel(AbstractCharacter character, SkillType skillType, AbilityAndSkillPanel abilityAndSkillPanel) {
        this.character = character;
        this.skillType = skillType;
        this.abilityAndSkillPanel = abilityAndSkillPanel;
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        lName = new JLabel();
        cbProficiency = new JComboBox<>(Proficiency.values());
        lBonus = new JLabel();

        setLayout(new GridBagLayout());

        // name() is the ability constant's declared name, whatever its toString returns; the skill
        // itself is shown by its toString.
        lName.setText(skillType + " (" + skillType.getAbilityType().name() + ")");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(lName, gridBagConstraints);

        // The selection is set before the listener is added, so building the panel neither saves
        // nor refreshes.
        cbProficiency.setSelectedItem(character.getSkillProficiency(skillType));
        cbProficiency.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cbProficiencyItemStateChanged(evt);
            }
        });
        add(cbProficiency, new GridBagConstraints());

        lBonus.setHorizontalAlignment(SwingConstants.CENTER);
        lBonus.setText(GlobalUtils.modifierToString(character.getSkillBonus(skillType)));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(lBonus, gridBagConstraints);
    }

    /**
     * Perception feeds passive Wisdom, so the whole editor is refreshed.
     */
    private void cbProficiencyItemStateChanged(ItemEvent evt) {
        // A change fires two item events, DESELECTED for the old item and SELECTED for the new.
        // Acting on SELECTED alone saves and refreshes once per change.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            character.setSkillProficiency(skillType, (Proficiency) cbProficiency.getSelectedItem());
            CHARACTERS.update(character);
            abilityAndSkillPanel.updatePanels();
        }
    }

    @Override
    public void update() {
        // A different value fires the item events, so the listener writes it back, saves and
        // refreshes again; the same value fires none.
        cbProficiency.setSelectedItem(character.getSkillProficiency(skillType));
        lBonus.setText(GlobalUtils.modifierToString(character.getSkillBonus(skillType)));
    }

    // Variables declaration
    private JLabel lName;
    private JComboBox<Proficiency> cbProficiency;
    private JLabel lBonus;
    // End of variables declaration
}
