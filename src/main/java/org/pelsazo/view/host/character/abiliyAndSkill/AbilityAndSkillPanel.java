/*
 * Builds a Swing form that shows and edits one character's ability scores, saving throws, skills
 * and combat figures, and writes each edit straight back into that character object.
 * initComponents creates the widgets, seeds each editable one from the character before attaching
 * its listener, and places them in a grid. The left side holds three full-height lists of
 * per-ability, per-save and per-skill subpanels, and the right side holds a column of small titled
 * boxes. Each listener copies its widget's value into the character and passes the character to
 * the Characters singleton's update. It then redraws whatever depends on that value: one label,
 * this panel through update(), or the whole parent CharacterPanel through updatePanels(). update()
 * re-reads the derived labels and then asks each child subpanel that implements IUpdateablePanel
 * to refresh itself.
 */
package org.pelsazo.view.host.character.abiliyAndSkill;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelsazo.objects.IArmor;
import org.pelsazo.objects.enums.AbilityType;
import org.pelsazo.objects.enums.SkillType;
import org.pelsazo.objects.impl.AbstractCharacter;
import org.pelsazo.objects.impl.AbstractExtendedCharacter;
import org.pelsazo.objects.impl.character.Ooze;
import org.pelsazo.utils.Armors;
import org.pelsazo.utils.Characters;
import org.pelsazo.utils.GlobalUtils;
import org.pelsazo.view.IUpdateablePanel;
import org.pelsazo.view.comboboxes.ChallengeRatingComboBox;
import org.pelsazo.view.comboboxes.ClassComboBox;
import org.pelsazo.view.comboboxes.SizeComboBox;
import org.pelsazo.view.host.character.CharacterPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements IUpdateablePanel so that a holder of it can call update() to re-read every derived
 * figure from the shared character.
 */
public class AbilityAndSkillPanel extends JPanel implements IUpdateablePanel {
    /**
     * Used only by updatePanels(JPanel), which logs one debug line for each child component it
     * visits.
     */
    private static final Logger log = LoggerFactory.getLogger(AbilityAndSkillPanel.class);

    /**
     * Shared store; every handler that changes the character passes it to update right after the
     * change.
     */
    private static final Characters CHARACTERS = Characters.getInstance();

    /**
     * The single character all widgets read from and write to; each ability, saving throw and
     * skill subpanel is handed the same reference, so they and this panel edit one instance.
     */
    private final AbstractCharacter character;
    /**
     * Parent panel; updatePanels() delegates to its updateAll(), which the health and challenge
     * rating handlers use after a change.
     */
    private final CharacterPanel characterPanel;

    /**
     * Stores both references, then builds the whole form at once, so the character must already
     * hold the values the widgets are seeded from.
     */
    public AbilityAndSkillPanel(AbstractCharacter character, CharacterPanel characterPanel) {
        this.character = character;
        this.characterPanel = characterPanel;
        // Runs only after both fields are set, because building the form reads the character for
        // each initial value and passes this panel to the subpanels.
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // Every component is constructed before any is configured, so the layout code below can
        // refer to any field regardless of the order in which the boxes are filled in.
        pAbility = new JPanel();
        pSavingThrow = new JPanel();
        pSkill = new JPanel();
        pHealth = new JPanel();
        sHealth = new JSpinner();
        pPassiveWisdom = new JPanel();
        lPassiveWisdomModifier = new JLabel();
        pInitiative = new JPanel();
        lInitiativeDex = new JLabel();
        lInitiativeAdd = new JLabel();
        sInitiativeBonus = new JSpinner();
        lInitiativeEquals = new JLabel();
        lInitiative = new JLabel();
        lJackOfAllTrades = new JLabel();
        pProficiency = new JPanel();
        lProficiency = new JLabel();
        cbJackOfAllTrades = new JCheckBox();
        pArmorClass = new JPanel();
        lArmor = new JLabel();
        cbArmor = new JComboBox<>();
        lOverride = new JLabel();
        sOverride = new JSpinner();
        lExtraArmor = new JLabel();
        sExtraArmor = new JSpinner();
        cbShield = new JCheckBox();
        lArmorClass = new JLabel();
        sShieldBonus = new JSpinner();
        pChallengeRating = new JPanel();
        cbChallengeRating = new ChallengeRatingComboBox();
        pSize = new JPanel();
        cbSize = new SizeComboBox();
        cbSplit = new JCheckBox();
        cbSplitSize = new SizeComboBox();
        pSpeed = new JPanel();
        sSpeed = new JSpinner();
        pHitDice = new JPanel();
        lHitDice = new JLabel();
        pTransform = new JPanel();
        cbCanTransform = new JCheckBox();
        cbTransformClass = new ClassComboBox();
        cbTransformChallengeRating = new ChallengeRatingComboBox();
        spNotes = new JScrollPane();
        taNotes = new JTextArea();

        // Outer grid: columns 0, 1 and 2 hold the ability, saving throw and skill lists, each
        // spanning rows 0 to 10. Column 3 stacks health, passive wisdom, initiative, proficiency,
        // armor class, hit dice, transformation, challenge rating, size, speed and notes in rows 0
        // to 10. The gridy values, not the order of the add calls, decide this stacking.
        setLayout(new GridBagLayout());

        pAbility.setBorder(BorderFactory.createEtchedBorder());
        // GridLayout(0, 1) means a single column with as many rows as there are children, all of
        // equal height.
        pAbility.setLayout(new GridLayout(0, 1));

        // One AbilityPanel per AbilityType constant, in declaration order; each gets the shared
        // character and this panel as its parent.
        for (AbilityType abilityType : AbilityType.values()) {
            pAbility.add(new AbilityPanel(character, abilityType, this));
        }

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spanning 11 rows matches the eleven boxes stacked in column 3, so the list runs the full
        // height of that column.
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        // ipadx adds 75 pixels to the list's minimum width; the saving throw and skill columns use
        // 125 and 175 in the same way.
        gridBagConstraints.ipadx = 75;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(pAbility, gridBagConstraints);

        pSavingThrow.setBorder(BorderFactory.createEtchedBorder());
        pSavingThrow.setLayout(new GridLayout(0, 1));

        for (AbilityType abilityType : AbilityType.values()) {
            pSavingThrow.add(new SavingThrowPanel(character, abilityType, this));
        }

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.ipadx = 125;
        gridBagConstraints.weighty = 1.0;
        // Left inset is 0 because the column to its left already leaves 5 pixels on its right; the
        // skill column repeats this.
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        add(pSavingThrow, gridBagConstraints);

        pSkill.setBorder(BorderFactory.createEtchedBorder());
        pSkill.setLayout(new GridLayout(0, 1));

        for (SkillType skillType : SkillType.values()) {
            pSkill.add(new SkillPanel(character, skillType, this));
        }

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.ipadx = 175;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        add(pSkill, gridBagConstraints);

        pHealth.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Health", TitledBorder.CENTER, TitledBorder.TOP));

        // The SpinnerNumberModel constructor throws IllegalArgumentException unless the initial
        // value lies within the bounds, so the character's max health must be at least 1 here.
        // There is no maximum, and the arrows move by 1.
        sHealth.setModel(new SpinnerNumberModel(character.getMaxHealth(), 1, null, 1));
        // The listener is attached only after the model holds the character's value, so seeding
        // does not write back; the same seed-then-listen order is kept for each editor below.
        sHealth.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                sHealthStateChanged(evt);
            }
        });

        GroupLayout pHealthLayout = new GroupLayout(pHealth);
        pHealth.setLayout(pHealthLayout);
        // Preferred width 255 and maximum Short.MAX_VALUE let the spinner stretch with column 3;
        // the other single-widget boxes use the same pattern.
        pHealthLayout.setHorizontalGroup(pHealthLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(sHealth, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
        );
        pHealthLayout.setVerticalGroup(pHealthLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(sHealth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        add(pHealth, gridBagConstraints);

        pPassiveWisdom.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Passive Wisdom", TitledBorder.CENTER, TitledBorder.TOP));
        // A fixed minimum and preferred size of 100 by 40 keeps the box from collapsing around its
        // single label.
        pPassiveWisdom.setMinimumSize(new Dimension(100, 40));
        pPassiveWisdom.setPreferredSize(new Dimension(100, 40));

        lPassiveWisdomModifier.setHorizontalAlignment(SwingConstants.CENTER);
        // Passive wisdom is shown as a plain number through Integer.toString, not through
        // modifierToString like the modifiers around it.
        lPassiveWisdomModifier.setText(Integer.toString(character.getPassiveWisdom()));

        GroupLayout pPassiveWisdomLayout = new GroupLayout(pPassiveWisdom);
        pPassiveWisdom.setLayout(pPassiveWisdomLayout);
        pPassiveWisdomLayout.setHorizontalGroup(pPassiveWisdomLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(lPassiveWisdomModifier, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
        );
        pPassiveWisdomLayout.setVerticalGroup(pPassiveWisdomLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pPassiveWisdomLayout.createSequentialGroup()
                .addComponent(lPassiveWisdomModifier)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(pPassiveWisdom, gridBagConstraints);

        pInitiative.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Initiative", TitledBorder.CENTER, TitledBorder.TOP));
        pInitiative.setMinimumSize(new Dimension(100, 40));

        lInitiativeDex.setHorizontalAlignment(SwingConstants.CENTER);
        // Left term of the displayed initiative sum: the character's DEX modifier, formatted by
        // modifierToString.
        lInitiativeDex.setText(GlobalUtils.modifierToString(character.getAbilityModifier(AbilityType.DEX)));

        lInitiativeAdd.setText("+");

        // The no-argument SpinnerNumberModel holds Integer 0 with no bounds and step 1; the
        // handler casts the value back to Integer.
        sInitiativeBonus.setModel(new SpinnerNumberModel());
        sInitiativeBonus.setValue(character.getInitiativeBonus());
        sInitiativeBonus.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                sInitiativeBonusStateChanged(evt);
            }
        });

        lInitiativeEquals.setText("=");

        lInitiative.setHorizontalAlignment(SwingConstants.CENTER);
        // Right term: the total initiative as the character computes it, not a sum of the labels
        // in this row.
        lInitiative.setText(GlobalUtils.modifierToString(character.getInitiative()));

        // Jack of all Trades term: half the proficiency score rounded down with a plus sign, or
        // empty text when the flag is off. Example: proficiency 3 gives floorDiv(3, 2) = 1 and the
        // text "+1". update() repeats this expression, so the two must be kept in step.
        lJackOfAllTrades.setText(character.isJackOfAllTrades() ? "+" + Math.floorDiv(character.getProficiencyScore(), 2) : "");

        GroupLayout pInitiativeLayout = new GroupLayout(pInitiative);
        pInitiative.setLayout(pInitiativeLayout);
        // Horizontal order of the initiative row: DEX modifier, jack bonus, plus sign, bonus
        // spinner, equals sign, total. Only the two outer labels may stretch up to
        // Short.MAX_VALUE, and the equals sign is held at 8 pixels.
        pInitiativeLayout.setHorizontalGroup(pInitiativeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pInitiativeLayout.createSequentialGroup()
                .addComponent(lInitiativeDex, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lJackOfAllTrades)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lInitiativeAdd)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sInitiativeBonus)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lInitiativeEquals, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lInitiative, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Baseline alignment keeps the text of every label level with the number inside the
        // spinner.
        pInitiativeLayout.setVerticalGroup(pInitiativeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pInitiativeLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lInitiativeDex)
                .addComponent(sInitiativeBonus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lInitiativeAdd)
                .addComponent(lInitiativeEquals)
                .addComponent(lInitiative)
                .addComponent(lJackOfAllTrades))
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(pInitiative, gridBagConstraints);

        pProficiency.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Proficiency", TitledBorder.CENTER, TitledBorder.TOP));

        lProficiency.setHorizontalAlignment(SwingConstants.CENTER);
        // Proficiency is read from the character and only displayed; no widget in this box edits
        // it.
        lProficiency.setText(GlobalUtils.modifierToString(character.getProficiencyScore()));

        cbJackOfAllTrades.setSelected(character.isJackOfAllTrades());
        // The caption shows the half-proficiency bonus through modifierToString. For example,
        // proficiency 4 gives floorDiv(4, 2) = 2. update() rebuilds the caption whenever the
        // proficiency may have changed.
        cbJackOfAllTrades.setText("Jack of all Trades (" + GlobalUtils.modifierToString(Math.floorDiv(character.getProficiencyScore(), 2)) + ")");
        cbJackOfAllTrades.setHorizontalAlignment(SwingConstants.CENTER);
        // An ActionListener fires on user clicks but not on the setSelected call above, so seeding
        // the check box does not write back.
        cbJackOfAllTrades.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cbJackOfAllTradesActionPerformed(evt);
            }
        });

        GroupLayout pProficiencyLayout = new GroupLayout(pProficiency);
        pProficiency.setLayout(pProficiencyLayout);
        pProficiencyLayout.setHorizontalGroup(pProficiencyLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(lProficiency, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbJackOfAllTrades, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        pProficiencyLayout.setVerticalGroup(pProficiencyLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pProficiencyLayout.createSequentialGroup()
                .addComponent(lProficiency)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbJackOfAllTrades))
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(pProficiency, gridBagConstraints);

        pArmorClass.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Armor Class", TitledBorder.CENTER, TitledBorder.TOP));
        // Inner grid of the armor class box: row 0 holds the armor label and combo, and row 1 the
        // shield check box and shield bonus spinner. Row 2 holds the override, row 3 the extra
        // armor, and row 4 the armor class text across both columns.
        pArmorClass.setLayout(new GridBagLayout());

        lArmor.setText("Armor");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pArmorClass.add(lArmor, gridBagConstraints);

        // The combo lists every armor returned by the Armors singleton, built fresh by
        // getArmorCbModel.
        cbArmor.setModel(getArmorCbModel());
        // JComboBox matches the selection by equals; for this non-editable combo, an armor not in
        // the list leaves the current selection, the first armor, in place.
        cbArmor.setSelectedItem(character.getArmor());
        // This item listener has no SELECTED filter, so its handler runs for both the deselect and
        // the select event of each change.
        cbArmor.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cbArmorItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 gives the combo and spinner column all extra width inside the armor class
        // box.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pArmorClass.add(cbArmor, gridBagConstraints);

        lOverride.setText("Override");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pArmorClass.add(lOverride, gridBagConstraints);

        // The override spinner has a minimum of 0, step 1 and no maximum; it then takes the
        // character's stored override.
        sOverride.setModel(new SpinnerNumberModel(0, 0, null, 1));
        sOverride.setValue(character.getArmorOverride());
        sOverride.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                sOverrideStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pArmorClass.add(sOverride, gridBagConstraints);

        lExtraArmor.setText("Extra armor");
        lExtraArmor.setToolTipText("Extra armor from features and traits");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pArmorClass.add(lExtraArmor, gridBagConstraints);

        // Extra armor uses the unbounded Integer model, so it may go negative as well as positive.
        sExtraArmor.setModel(new SpinnerNumberModel());
        sExtraArmor.setValue(character.getConditionalArmorBonus());
        sExtraArmor.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                sExtraArmorStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pArmorClass.add(sExtraArmor, gridBagConstraints);

        // Seeded from the character's shield flag; the same flag decides whether the shield bonus
        // spinner starts enabled.
        cbShield.setSelected(character.isShieldWearer());
        cbShield.setText("Has a shield");
        cbShield.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cbShieldItemStateChanged(evt);
            }
        });

        // Placed in row 1, above the override row, even though it is added after the widgets of
        // rows 2 and 3; its bonus spinner sits in the same row, column 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pArmorClass.add(cbShield, gridBagConstraints);

        // The armor class text is produced entirely by the character; the five armor handlers and
        // update() each rewrite it after a change.
        lArmorClass.setText(character.getArmorClassString());
        lArmorClass.setVerticalAlignment(SwingConstants.TOP);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        // weighty 1.0 with top vertical alignment gives any spare height of the box to this label
        // while keeping its text at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pArmorClass.add(lArmorClass, gridBagConstraints);

        // The spinner starts at the character's bonus and has no bounds. It is editable only while
        // the character wears a shield; the shield handler switches it on and off.
        sShieldBonus.setModel(new SpinnerNumberModel(character.getShieldBonus(), null, null, 1));
        sShieldBonus.setEnabled(character.isShieldWearer());
        sShieldBonus.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                sShieldBonusStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pArmorClass.add(sShieldBonus, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(pArmorClass, gridBagConstraints);

        pChallengeRating.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Challenge Rating", TitledBorder.CENTER, TitledBorder.TOP));
        // setEnabled on a JPanel changes only the panel itself, not its children, so the combo
        // inside is switched separately.
        pChallengeRating.setEnabled(character.hasChallengeRating());

        cbChallengeRating.setSelectedItem(character.getChallengeRating());
        cbChallengeRating.setEnabled(character.hasChallengeRating());
        cbChallengeRating.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cbChallengeRatingItemStateChanged(evt);
            }
        });

        GroupLayout pChallengeRatingLayout = new GroupLayout(pChallengeRating);
        pChallengeRating.setLayout(pChallengeRatingLayout);
        pChallengeRatingLayout.setHorizontalGroup(pChallengeRatingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(cbChallengeRating, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
        );
        pChallengeRatingLayout.setVerticalGroup(pChallengeRatingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pChallengeRatingLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(cbChallengeRating, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(pChallengeRating, gridBagConstraints);

        pSize.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Size", TitledBorder.CENTER, TitledBorder.TOP));
        pSize.setEnabled(character.hasChallengeRating());

        cbSize.setSelectedItem(character.getSize());
        cbSize.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cbSizeItemStateChanged(evt);
            }
        });

        // The instanceof test short-circuits before the cast, so characters that are not an Ooze
        // start unchecked and with the box disabled.
        cbSplit.setSelected(character instanceof Ooze && ((Ooze) character).isCanSplit());
        cbSplit.setText("Can split when at least:");
        cbSplit.setEnabled(character instanceof Ooze);
        // A ChangeListener on a check box runs on every button-model change, including rollover
        // and press, not only on selection; each run copies the current selected state.
        cbSplit.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                cbSplitStateChanged(evt);
            }
        });

        // Split size is editable only for an Ooze that can already split; cbSplitStateChanged
        // keeps this enabled state in step afterwards.
        cbSplitSize.setEnabled(character instanceof Ooze && ((Ooze) character).isCanSplit());
        cbSplitSize.setSelectedItem(character instanceof Ooze ? ((Ooze) character).getLowestSplitSize() : null);
        cbSplitSize.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cbSplitSizeItemStateChanged(evt);
            }
        });

        GroupLayout pSizeLayout = new GroupLayout(pSize);
        pSize.setLayout(pSizeLayout);
        pSizeLayout.setHorizontalGroup(pSizeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(cbSize, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
            .addComponent(cbSplit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbSplitSize, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        pSizeLayout.setVerticalGroup(pSizeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pSizeLayout.createSequentialGroup()
                .addComponent(cbSize, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbSplit)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbSplitSize, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(pSize, gridBagConstraints);

        pSpeed.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Speed", TitledBorder.CENTER, TitledBorder.TOP));
        pSpeed.setEnabled(character.hasChallengeRating());

        // The initial 30 and minimum 5 only shape the model; the character's speed replaces the
        // value on the next line. Arrow steps are 5, so 30 moves to 35 or 25.
        sSpeed.setModel(new SpinnerNumberModel(30, 5, null, 5));
        sSpeed.setValue(character.getSpeed());
        sSpeed.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                sSpeedStateChanged(evt);
            }
        });

        GroupLayout pSpeedLayout = new GroupLayout(pSpeed);
        pSpeed.setLayout(pSpeedLayout);
        pSpeedLayout.setHorizontalGroup(pSpeedLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(sSpeed, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
        );
        pSpeedLayout.setVerticalGroup(pSpeedLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(sSpeed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(pSpeed, gridBagConstraints);

        pHitDice.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Hit dice", TitledBorder.CENTER, TitledBorder.TOP));

        lHitDice.setHorizontalAlignment(SwingConstants.CENTER);
        // Text comes from getHitDiceText, which depends on the character's class; update()
        // refreshes it.
        lHitDice.setText(getHitDiceText());

        GroupLayout pHitDiceLayout = new GroupLayout(pHitDice);
        pHitDice.setLayout(pHitDiceLayout);
        pHitDiceLayout.setHorizontalGroup(pHitDiceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(lHitDice, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
        );
        pHitDiceLayout.setVerticalGroup(pHitDiceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(lHitDice)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(pHitDice, gridBagConstraints);

        pTransform.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Transformation", TitledBorder.CENTER, TitledBorder.TOP));
        pTransform.setEnabled(character.hasChallengeRating());

        cbCanTransform.setSelected(character.isCanTransform());
        cbCanTransform.setText("Can transform");
        cbCanTransform.setHorizontalAlignment(SwingConstants.CENTER);
        cbCanTransform.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cbCanTransformActionPerformed(evt);
            }
        });

        // Both transform combos are seeded from the character and enabled only while it can
        // transform; cbCanTransformActionPerformed switches them together.
        cbTransformClass.setSelectedItem(character.getTransformType());
        cbTransformClass.setEnabled(character.isCanTransform());
        cbTransformClass.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cbTransformClassItemStateChanged(evt);
            }
        });

        cbTransformChallengeRating.setSelectedItem(character.getTransformChallengeRating());
        cbTransformChallengeRating.setEnabled(character.isCanTransform());
        cbTransformChallengeRating.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cbTransformChallengeRatingItemStateChanged(evt);
            }
        });

        GroupLayout pTransformLayout = new GroupLayout(pTransform);
        pTransform.setLayout(pTransformLayout);
        pTransformLayout.setHorizontalGroup(pTransformLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(cbCanTransform, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
            .addComponent(cbTransformClass, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbTransformChallengeRating, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        pTransformLayout.setVerticalGroup(pTransformLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pTransformLayout.createSequentialGroup()
                .addComponent(cbCanTransform)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbTransformClass, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbTransformChallengeRating, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(pTransform, gridBagConstraints);

        // The notes wrap at word boundaries; 20 columns sets only the area's preferred width
        // inside the scroll pane.
        taNotes.setColumns(20);
        taNotes.setLineWrap(true);
        taNotes.setTabSize(4);
        taNotes.setText(character.getNotes());
        taNotes.setWrapStyleWord(true);
        // The text is copied into the character once, when the area loses focus, not on each
        // keystroke.
        taNotes.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                taNotesFocusLost(evt);
            }
        });
        spNotes.setViewportView(taNotes);

        // Notes fill row 10 of column 3. They carry the only non-zero weightx in the outer grid,
        // so column 3 takes all extra width when the panel widens, and ipady adds 50 pixels of
        // height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.ipady = 50;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(spNotes, gridBagConstraints);
    }

    /**
     * Stores the spinner's value as max health and persists the character. It then refreshes the
     * whole parent panel rather than only this one, and it runs once for each value change, so
     * every arrow click persists a step.
     */
    private void sHealthStateChanged(ChangeEvent evt) {
        character.setMaxHealth((Integer) sHealth.getValue());
        CHARACTERS.update(character);
        updatePanels();
    }

    /**
     * Combo item listeners fire DESELECTED for the old item and SELECTED for the new one; acting
     * only on SELECTED writes, persists and refreshes once per change.
     */
    private void cbChallengeRatingItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            character.setChallengeRating(cbChallengeRating.getSelectedItem());
            CHARACTERS.update(character);
            updatePanels();
        }
    }

    /**
     * Writes the flag and enables or disables both transform combos to match; no derived figure is
     * redrawn.
     */
    private void cbCanTransformActionPerformed(ActionEvent evt) {
        boolean canTransform = cbCanTransform.isSelected();
        character.setCanTransform(canTransform);
        cbTransformChallengeRating.setEnabled(canTransform);
        cbTransformClass.setEnabled(canTransform);
        CHARACTERS.update(character);
    }

    /**
     * Acts only on SELECTED; the chosen item is cast to a raw Class before being stored as the
     * transform type.
     */
    private void cbTransformClassItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            character.setTransformType((Class) cbTransformClass.getSelectedItem());
            CHARACTERS.update(character);
        }
    }

    /**
     * Same SELECTED-only pattern, storing the rating a transformation would use.
     */
    private void cbTransformChallengeRatingItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            character.setTransformChallengeRating(cbTransformChallengeRating.getSelectedItem());
            CHARACTERS.update(character);
        }
    }

    /**
     * Copies the full text of the area into the character each time focus leaves it, whether or
     * not it changed.
     */
    private void taNotesFocusLost(FocusEvent evt) {
        character.setNotes(taNotes.getText());
        CHARACTERS.update(character);
    }

    /**
     * Runs for both the deselect and select events of one change; each run reads the combo's
     * current selection, stores and persists it, and redraws only the armor class text.
     */
    private void cbArmorItemStateChanged(ItemEvent evt) {
        character.setArmor((IArmor) cbArmor.getSelectedItem());
        CHARACTERS.update(character);
        lArmorClass.setText(character.getArmorClassString());
    }

    /**
     * The check box state drives both the character's shield flag and whether the shield bonus
     * spinner can be edited, then the armor class text is redrawn.
     */
    private void cbShieldItemStateChanged(ItemEvent evt) {
        boolean shield = cbShield.isSelected();
        character.setUsingShield(shield);
        sShieldBonus.setEnabled(shield);
        CHARACTERS.update(character);
        lArmorClass.setText(character.getArmorClassString());
    }

    /**
     * The override value is stored as given; how it shapes the armor class text is left to
     * getArmorClassString.
     */
    private void sOverrideStateChanged(ChangeEvent evt) {
        character.setArmorOverride((Integer) sOverride.getValue());
        CHARACTERS.update(character);
        lArmorClass.setText(character.getArmorClassString());
    }

    /**
     * Stores the bonus from features and traits, persists, and redraws the armor class text.
     */
    private void sExtraArmorStateChanged(ChangeEvent evt) {
        character.setConditionalArmorBonus((Integer) sExtraArmor.getValue());
        CHARACTERS.update(character);
        lArmorClass.setText(character.getArmorClassString());
    }

    /**
     * Redraws the armor class text before persisting, the reverse of the order used by the other
     * armor handlers.
     */
    private void sShieldBonusStateChanged(ChangeEvent evt) {
        character.setShieldBonus((Integer) sShieldBonus.getValue());
        lArmorClass.setText(character.getArmorClassString());
        CHARACTERS.update(character);
    }

    /**
     * Has no SELECTED filter, so the size is stored and persisted on both events of one change.
     */
    private void cbSizeItemStateChanged(ItemEvent evt) {
        character.setSize(cbSize.getSelectedItem());
        CHARACTERS.update(character);
    }

    /**
     * Stores the speed and persists; no label on this panel depends on it.
     */
    private void sSpeedStateChanged(ChangeEvent evt) {
        character.setSpeed((Integer) sSpeed.getValue());
        CHARACTERS.update(character);
    }

    /**
     * Only the total initiative label is redrawn; the DEX and jack labels in the same row do not
     * depend on this bonus.
     */
    private void sInitiativeBonusStateChanged(ChangeEvent evt) {
        character.setInitiativeBonus((Integer) sInitiativeBonus.getValue());
        lInitiative.setText(GlobalUtils.modifierToString(character.getInitiative()));
        CHARACTERS.update(character);
    }

    /**
     * Calls this panel's own update() rather than the parent's updateAll(), so the jack label,
     * checkbox caption and subpanels are refreshed in place.
     */
    private void cbJackOfAllTradesActionPerformed(ActionEvent evt) {
        character.setJackOfAllTrades(cbJackOfAllTrades.isSelected());
        CHARACTERS.update(character);
        update();
    }

    private void cbSplitStateChanged(ChangeEvent evt) {
        // Guarded by instanceof before the cast; for any other character the handler does nothing.
        // For an Ooze, the split size combo is enabled exactly while splitting is allowed.
        if (character instanceof Ooze) {
            ((Ooze) character).setCanSplit(cbSplit.isSelected());
            cbSplitSize.setEnabled(cbSplit.isSelected());
            CHARACTERS.update(character);
        }
    }

    private void cbSplitSizeItemStateChanged(ItemEvent evt) {
        // Needs both an Ooze and a SELECTED event, so the lowest split size is written once per
        // change.
        if (character instanceof Ooze && evt.getStateChange() == ItemEvent.SELECTED) {
            ((Ooze) character).setLowestSplitSize(cbSplitSize.getSelectedItem());
            CHARACTERS.update(character);
        }
    }

    // Variables declaration
    private JPanel pAbility;
    private JPanel pInitiative;
    private JPanel pSavingThrow;
    private JPanel pSkill;
    private JScrollPane spNotes;
    private JTextArea taNotes;
    private JLabel lPassiveWisdomModifier;
    private JPanel pPassiveWisdom;
    private JSpinner sInitiativeBonus;
    private JLabel lInitiative;
    private JLabel lInitiativeDex;
    private JLabel lInitiativeAdd;
    private JLabel lInitiativeEquals;
    private JSpinner sHealth;
    private JPanel pHealth;
    private JPanel pArmorClass;
    private JLabel lArmor;
    private JComboBox<IArmor> cbArmor;
    private JCheckBox cbShield;
    private JLabel lOverride;
    private JSpinner sOverride;
    /**
     * Armor class text shown across the bottom of the armor box.
     */
    private JLabel lArmorClass;
    private JPanel pChallengeRating;
    private ChallengeRatingComboBox cbChallengeRating;
    private JLabel lProficiency;
    private JPanel pProficiency;
    private JPanel pSize;
    private SizeComboBox cbSize;
    private JSpinner sShieldBonus;
    private JSpinner sSpeed;
    private JPanel pSpeed;
    private JLabel lHitDice;
    private JPanel pHitDice;
    private JPanel pTransform;
    private JCheckBox cbCanTransform;
    private JCheckBox cbSplit;
    private SizeComboBox cbSplitSize;
    private ClassComboBox cbTransformClass;
    private ChallengeRatingComboBox cbTransformChallengeRating;
    private JCheckBox cbJackOfAllTrades;
    /**
     * Empty when the character lacks the Jack of all Trades flag, so the initiative row then shows
     * no middle term.
     */
    private JLabel lJackOfAllTrades;
    private JLabel lExtraArmor;
    private JSpinner sExtraArmor;
    // End of variables declaration

    @Override
    public void update() {
        // Re-reads every derived label from the character; spinner values, check box states and
        // combo selections are left as they are.
        lPassiveWisdomModifier.setText(Integer.toString(character.getPassiveWisdom()));
        lInitiativeDex.setText(GlobalUtils.modifierToString(character.getAbilityModifier(AbilityType.DEX)));
        lInitiative.setText(GlobalUtils.modifierToString(character.getInitiative()));
        lArmorClass.setText(character.getArmorClassString());
        lProficiency.setText(GlobalUtils.modifierToString(character.getProficiencyScore()));
        // Same half-proficiency rule as in initComponents: proficiency 5 gives floorDiv(5, 2) = 2
        // and the text "+2".
        lJackOfAllTrades.setText(character.isJackOfAllTrades() ? "+" + Math.floorDiv(character.getProficiencyScore(), 2) : "");
        cbJackOfAllTrades.setText("Jack of all Trades (" + GlobalUtils.modifierToString(Math.floorDiv(character.getProficiencyScore(), 2)) + ")");
        // Hit dice text may change when the character does, so it is recomputed here.
        lHitDice.setText(getHitDiceText());

        // Then each ability, saving throw and skill subpanel that implements IUpdateablePanel
        // refreshes itself from the same character.
        updatePanels(pAbility);
        updatePanels(pSavingThrow);
        updatePanels(pSkill);
    }

    /**
     * Only AbstractExtendedCharacter instances have hit dice. Any other character gets a single
     * space, which keeps the label one text line tall instead of collapsing to zero height.
     */
    private String getHitDiceText(){
        if(character instanceof AbstractExtendedCharacter) {
            return ((AbstractExtendedCharacter) character).getHitDice();
        }
        return " ";
    }

    /**
     * Public refresh used by the health and challenge rating handlers; it hands the whole redraw
     * to the parent CharacterPanel.
     */
    public void updatePanels() {
        characterPanel.updateAll();
    }

    /**
     * Looks only at direct children of the given panel. Every child is logged, and those that do
     * not implement IUpdateablePanel are skipped.
     */
    private void updatePanels(JPanel panel) {
        for (Component component : panel.getComponents()) {
            log.debug("Attempting update of [{}]", component);
            if (component instanceof IUpdateablePanel) {
                ((IUpdateablePanel) component).update();
            }
        }
    }

    /**
     * Builds a fresh model on each call; the array is sized to the list, so toArray fills it
     * directly. DefaultComboBoxModel selects the first armor when the list is not empty and has no
     * selection when it is empty.
     */
    private ComboBoxModel<IArmor> getArmorCbModel() {
        List<IArmor> armors = Armors.getInstance().getAll();
        return new DefaultComboBoxModel<>(armors.toArray(new IArmor[armors.size()]));
    }
}
