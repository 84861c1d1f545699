/*
 * Edits one ability score of a character. A spinner change writes the score into the character,
 * saves all characters and asks the parent AbilityAndSkillPanel to refresh its panels. update()
 * pulls the score and modifier back out of the character.
 */
package org.pelsazo.view.host.character.abiliyAndSkill;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelsazo.objects.enums.AbilityType;
import org.pelsazo.objects.impl.AbstractCharacter;
import org.pelsazo.utils.Characters;
import org.pelsazo.utils.GlobalUtils;
import org.pelsazo.view.IUpdateablePanel;

/**
 * One ability: its name, its score and its modifier.
 */
public class AbilityPanel extends JPanel implements IUpdateablePanel {
    /**
     * One store shared by every AbilityPanel; getting it at class load reads the character file if
     * that has not happened yet.
     */
    private static final Characters CHARACTERS = Characters.getInstance();

    private final AbstractCharacter character;
    private final AbilityType abilityType;
    /**
     * Kept so a change here can refresh the panels beside it.
     */
    private final AbilityAndSkillPanel abilityAndSkillPanel;

    public AbilityPanel(AbstractCharacter character, AbilityType abilityType, AbilityAndSkillPanel abilityAndSkillPanel) {
        this.character = character;
        this.abilityType = abilityType;
        this.abilityAndSkillPanel = abilityAndSkillPanel;
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        lName = new JLabel();
        sScore = new JSpinner();
        lModifier = new JLabel();

        setLayout(new GridBagLayout());

        lName.setText(abilityType.toString());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(lName, gridBagConstraints);

        // Starts at the character's score within 1 to 30. SpinnerNumberModel throws
        // IllegalArgumentException for a start value outside that range, so the stored score must
        // lie in it.
        sScore.setModel(new SpinnerNumberModel(character.getAbilityScore(abilityType), 1, 30, 1));
        sScore.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                sScoreStateChanged(evt);
            }
        });
        add(sScore, new GridBagConstraints());

        lModifier.setHorizontalAlignment(SwingConstants.CENTER);
        lModifier.setText(GlobalUtils.modifierToString(character.getAbilityModifier(abilityType)));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(lModifier, gridBagConstraints);
    }

    /**
     * The modifier feeds saving throws, skills, initiative, armor class and passive Wisdom, so the
     * whole editor is refreshed.
     */
    private void sScoreStateChanged(ChangeEvent evt) {
        // The score is set before saving and refreshing, so both see the new value.
        character.setAbilityScore(abilityType, (Integer) sScore.getValue());
        CHARACTERS.update(character);
        abilityAndSkillPanel.updatePanels();
    }

    @Override
    public void update() {
        // When the score differs, setValue fires the change listener, which writes the same score
        // back, saves and refreshes once more. An equal score fires nothing, so a refresh that
        // reaches this panel does not loop.
        sScore.setValue(character.getAbilityScore(abilityType));
        lModifier.setText(GlobalUtils.modifierToString(character.getAbilityModifier(abilityType)));
    }

    // Variables declaration
    private JLabel lName;
    private JSpinner sScore;
    private JLabel lModifier;
    // End of variables declaration
}
