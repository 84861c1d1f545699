/*
 * Lets the host pick which character type to create; HostFrame builds the chosen class by
 * reflection.
 */
package org.pelsazo.view.comboboxes;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import org.pelsazo.objects.impl.character.Aberration;
import org.pelsazo.objects.impl.character.Beast;
import org.pelsazo.objects.impl.character.Celestial;
import org.pelsazo.objects.impl.character.Construct;
import org.pelsazo.objects.impl.character.Dragon;
import org.pelsazo.objects.impl.character.Elemental;
import org.pelsazo.objects.impl.character.Enemy;
import org.pelsazo.objects.impl.character.Fey;
import org.pelsazo.objects.impl.character.Fiend;
import org.pelsazo.objects.impl.character.Giant;
import org.pelsazo.objects.impl.character.Monstrosity;
import org.pelsazo.objects.impl.character.Ooze;
import org.pelsazo.objects.impl.character.Player;
import org.pelsazo.objects.impl.character.Undead;

/**
 * The character types, shown by their simple names.
 */
public class ClassComboBox extends JComboBox<Class> {
    public ClassComboBox() {
        // Array order is display order. Each class must extend AbstractCharacter and have a
        // no-argument constructor that reflection can call, as Ooze does, since HostFrame creates
        // the new character that way.
        super(new Class[] { Aberration.class, Beast.class, Celestial.class, Construct.class, Dragon.class, Elemental.class,
            Enemy.class, Fey.class, Fiend.class, Giant.class, Monstrosity.class, Ooze.class, Player.class, Undead.class });
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // Shows the simple name, so Ooze.class reads as Ooze. A null value, as when
                // nothing is selected, is passed on as null rather than dereferenced.
                return super.getListCellRendererComponent(list, value == null ? null : ((Class) value).getSimpleName(), index, isSelected, cellHasFocus);
            }
        });
    }
}
