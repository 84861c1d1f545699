/*
 * Wraps the editors for one character in tabs and can tell each tab to re-read the character.
 */
package org.pelsazo.view.host.character;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.pelsazo.objects.impl.AbstractCharacter;
import org.pelsazo.view.IUpdateablePanel;
import org.pelsazo.view.host.character.abiliyAndSkill.AbilityAndSkillPanel;

/**
 * The character editor for one character, one tab a part of it.
 */
public class CharacterPanel extends JPanel {
    /**
     * The same object the host's list holds, so the tabs edit it in place.
     */
    private final AbstractCharacter character;

    public CharacterPanel(AbstractCharacter character) {
        this.character = character;
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        tpCharacter = new JTabbedPane();

        setLayout(new BorderLayout());

        tpCharacter.addTab("Abilities & skills", new AbilityAndSkillPanel(character, this));
        add(tpCharacter, BorderLayout.CENTER);
    }

    /**
     * Re-reads the character into every tab.
     */
    public void updateAll() {
        // Only tabs that are IUpdateablePanel are refreshed; any other component is passed over.
        // Each refresh reads the one character object this panel holds.
        for (Component component : tpCharacter.getComponents()) {
            if (component instanceof IUpdateablePanel) {
                ((IUpdateablePanel) component).update();
            }
        }
    }

    // Variables declaration
    private JTabbedPane tpCharacter;
    // End of variables declaration
}
