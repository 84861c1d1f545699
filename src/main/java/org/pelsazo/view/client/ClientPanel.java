/*
 * Shows the players a list of combatant names and a font size spinner. showCombatants rebuilds the
 * list from whatever it is given. A spinner change resizes the list's font and reports the size to
 * the Client.
 */
package org.pelsazo.view.client;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelsazo.core.Client;
import org.pelsazo.objects.ICombatant;

/**
 * The players' view: the combatants in turn order, the one whose turn it is marked.
 */
public class ClientPanel extends JPanel {
    /**
     * The spinner's start value and the list font alike, so both agree before any change.
     */
    public static final int DEFAULT_FONT_SIZE = 16;

    private final Client client;

    public ClientPanel(Client client) {
        this.client = client;
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        pFontSize = new JPanel();
        lFontSize = new JLabel();
        sFontSize = new JSpinner();
        spCombatants = new JScrollPane();
        lCombatants = new JList<>();

        setLayout(new BorderLayout());

        lFontSize.setText("Font size");
        pFontSize.add(lFontSize);

        // Sizes run from 6 to 96 in steps of 1.
        sFontSize.setModel(new SpinnerNumberModel(DEFAULT_FONT_SIZE, 6, 96, 1));
        sFontSize.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                sFontSizeStateChanged(evt);
            }
        });
        pFontSize.add(sFontSize);

        add(pFontSize, BorderLayout.NORTH);

        // The cast to float picks the deriveFont that sets the size; the int version sets the
        // style.
        lCombatants.setFont(lCombatants.getFont().deriveFont((float) DEFAULT_FONT_SIZE));
        spCombatants.setViewportView(lCombatants);

        add(spCombatants, BorderLayout.CENTER);
    }

    private void sFontSizeStateChanged(ChangeEvent evt) {
        // The model was built from ints, so its value is an Integer.
        int fontSize = (Integer) sFontSize.getValue();
        lCombatants.setFont(lCombatants.getFont().deriveFont((float) fontSize));
        client.setFontSize(fontSize);
    }

    public void setFontSize(int fontSize) {
        // Goes through the spinner's change listener, so the list font and the Client follow; a
        // size equal to the current one fires nothing.
        sFontSize.setValue(fontSize);
    }

    public void showCombatants(List<ICombatant> combatants, int currentIndex) {
        DefaultListModel<String> model = new DefaultListModel<>();
        for (int i = 0; i < combatants.size(); i++) {
            // Row i gets "> " only when i equals currentIndex, so an index out of range, such as
            // -1, marks no row. For A, B, C with index 1 the rows read A, > B, C.
            model.addElement((i == currentIndex ? "> " : "") + combatants.get(i).getName());
        }
        // A fresh model each call replaces the previous rows entirely.
        lCombatants.setModel(model);
    }

    // Variables declaration
    private JPanel pFontSize;
    private JLabel lFontSize;
    private JSpinner sFontSize;
    private JScrollPane spCombatants;
    private JList<String> lCombatants;
    // End of variables declaration
}
