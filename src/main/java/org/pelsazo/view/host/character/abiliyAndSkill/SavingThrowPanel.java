/*
 * Edits whether a character is proficient in one saving throw and shows the resulting bonus.
 * Ticking the box writes the proficiency, saves all characters and refreshes this row. update()
 * re-reads both from the character.
 */
package org.pelsazo.view.host.character.abiliyAndSkill;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.pelsazo.objects.enums.AbilityType;
import org.pelsazo.objects.enums.Proficiency;
import org.pelsazo.objects.impl.AbstractCharacter;
import org.pelsazo.utils.Characters;
import org.pelsazo.utils.GlobalUtils;
import org.pelsazo.view.IUpdateablePanel;

/**
 * One saving throw: its ability, whether the character is proficient, and its bonus.
 */
public class SavingThrowPanel extends JPanel implements IUpdateablePanel {
    /**
     * The store every editor panel saves to.
     */
    private static final Characters CHARACTERS = Characters.getInstance();

    private final AbstractCharacter character;
    private final AbilityType abilityType;

    /**
     * A saving throw feeds no other value, so a change refreshes this row alone.
     */
    public SavingThrowPanel(AbstractCharacter character, AbilityType abilityType, AbilityAndSkillPanel abilityAndSkillPanel) {
        this.character = character;
        this.abilityType = abilityType;
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        lName = new JLabel();
        cbProficient = new JCheckBox();
        lBonus = new JLabel();

        setLayout(new GridBagLayout());

        lName.setText(abilityType.toString());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(lName, gridBagConstraints);

        cbProficient.setText("Proficient");
        // Any proficiency other than NONE shows as ticked.
        cbProficient.setSelected(character.getSavingThrowProficiency(abilityType) != Proficiency.NONE);
        // An ActionListener fires on a user's click but not on setSelected, so update() never
        // calls back into cbProficientActionPerformed.
        cbProficient.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cbProficientActionPerformed(evt);
            }
        });
        add(cbProficient, new GridBagConstraints());

        lBonus.setHorizontalAlignment(SwingConstants.CENTER);
        lBonus.setText(GlobalUtils.modifierToString(character.getSavingThrowBonus(abilityType)));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(lBonus, gridBagConstraints);
    }

    private void cbProficientActionPerformed(ActionEvent evt) {
        // The box has only two states: ticked writes PROFICIENT and unticked writes NONE. A saving
        // throw held at some other value than NONE becomes PROFICIENT once the box is unticked and
        // ticked again.
        character.setSavingThrowProficiency(abilityType, cbProficient.isSelected() ? Proficiency.PROFICIENT : Proficiency.NONE);
        CHARACTERS.update(character);
        // Refreshed after saving, so the bonus label shows the new proficiency.
        update();
    }

    @Override
    public void update() {
        cbProficient.setSelected(character.getSavingThrowProficiency(abilityType) != Proficiency.NONE);
        // The bonus is read fresh from the character, so it also follows a changed ability score.
        lBonus.setText(GlobalUtils.modifierToString(character.getSavingThrowBonus(abilityType)));
    }

    // Variables declaration
    private JLabel lName;
    private JCheckBox cbProficient;
    private JLabel lBonus;
    // End of variables declaration
}
