/*
 * Gives the host a window to create, copy and pick characters and to advance turns. The list on
 * the left holds the stored characters and those added here. Picking one builds a fresh
 * CharacterPanel in the centre. Turn order lives in the Host, and the list reads
 * host.getCurrentIndex() only when it paints, so any change to the turn needs a repaint.
 */
package org.pelsazo.view.host;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.pelsazo.core.Host;
import org.pelsazo.objects.impl.AbstractCharacter;
import org.pelsazo.utils.Characters;
import org.pelsazo.view.comboboxes.ClassComboBox;
import org.pelsazo.view.host.character.CharacterPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The game master's window: the combatants in turn order, and the editor of the selected one.
 */
public class HostFrame extends JFrame {
    private static final Logger log = LoggerFactory.getLogger(HostFrame.class);

    private final Host host;

    public HostFrame(Host host) {
        this.host = host;
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        pButtons = new JPanel();
        cbClass = new ClassComboBox();
        bNew = new JButton();
        bCopy = new JButton();
        bNextTurn = new JButton();
        spCharacters = new JScrollPane();
        lCharacters = new JList<>();
        pCharacter = new JPanel();

        // The frame never closes by itself; formWindowClosing handles the close and ends the whole
        // program.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setTitle("Host");
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        pButtons.setLayout(new FlowLayout(FlowLayout.LEFT));
        pButtons.add(cbClass);

        bNew.setText("New");
        bNew.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                bNewActionPerformed(evt);
            }
        });
        pButtons.add(bNew);

        bCopy.setText("Copy");
        bCopy.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                bCopyActionPerformed(evt);
            }
        });
        pButtons.add(bCopy);

        bNextTurn.setText("Next turn");
        bNextTurn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                bNextTurnActionPerformed(evt);
            }
        });
        pButtons.add(bNextTurn);

        getContentPane().add(pButtons, BorderLayout.NORTH);

        // The model holds the character objects themselves, so the editor changes the same objects
        // the list shows.
        DefaultListModel<AbstractCharacter> characters = new DefaultListModel<>();
        characters.addAll(Characters.getInstance().getAll());
        lCharacters.setModel(characters);
        lCharacters.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The one whose turn it is is marked.
        lCharacters.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // The mark goes by position: row i gets "> " when i equals host.getCurrentIndex().
                String name = (index == host.getCurrentIndex() ? "> " : "") + ((AbstractCharacter) value).getName();
                return super.getListCellRendererComponent(list, name, index, isSelected, cellHasFocus);
            }
        });
        lCharacters.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                lCharactersValueChanged(evt);
            }
        });
        // A width of 150 keeps the list narrow; pack honours this preferred size.
        spCharacters.setPreferredSize(new Dimension(150, 600));
        spCharacters.setViewportView(lCharacters);

        getContentPane().add(spCharacters, BorderLayout.WEST);

        pCharacter.setLayout(new BorderLayout());
        getContentPane().add(pCharacter, BorderLayout.CENTER);

        pack();
    }

    private void formWindowClosing(WindowEvent evt) {
        // Clients are shut down before System.exit, which stops the program at once.
        host.shutdownClients();
        System.exit(0);
    }

    /**
     * An empty name, or a cancelled dialog, adds nothing.
     */
    private void bNewActionPerformed(ActionEvent evt) {
        Class type = (Class) cbClass.getSelectedItem();
        // Returns null when the dialog is cancelled.
        String name = JOptionPane.showInputDialog(this, "Name of the new " + type.getSimpleName());
        // isBlank also turns away a name made only of spaces.
        if (name == null || name.isBlank()) {
            return;
        }
        try {
            // Needs a no-argument constructor that reflection can reach. If it is missing or not
            // accessible, the exception is logged and nothing is added.
            AbstractCharacter character = (AbstractCharacter) type.getDeclaredConstructor().newInstance();
            character.setName(name);
            addCharacter(character);
        } catch (ReflectiveOperationException e) {
            log.error("Could not create a [{}]", type, e);
        }
    }

    private void bCopyActionPerformed(ActionEvent evt) {
        // With no selection the button does nothing.
        AbstractCharacter selected = lCharacters.getSelectedValue();
        if (selected != null) {
            // The character's own clone makes the copy; an Ooze clone keeps its split settings.
            addCharacter(selected.clone());
        }
    }

    private void bNextTurnActionPerformed(ActionEvent evt) {
        // The model does not change here, so repaint is what makes the renderer draw the mark at
        // the new index.
        host.nextTurn();
        lCharacters.repaint();
    }

    private void addCharacter(AbstractCharacter character) {
        // The Host gets the character first, then the list. Selecting it last fires the selection
        // listener, which opens the editor for the new character, and true scrolls it into view.
        host.addCharacter(character);
        ((DefaultListModel<AbstractCharacter>) lCharacters.getModel()).addElement(character);
        lCharacters.setSelectedValue(character, true);
    }

    private void lCharactersValueChanged(ListSelectionEvent evt) {
        // At most one editor is shown, so the old one is removed first.
        pCharacter.removeAll();
        if (lCharacters.getSelectedValue() != null) {
            // A new editor is built for every selection, from the selected object.
            pCharacter.add(new CharacterPanel(lCharacters.getSelectedValue()), BorderLayout.CENTER);
        }
        // pack resizes the frame to the new editor, or shrinks it when nothing is selected.
        pack();
    }

    // Variables declaration
    private JPanel pButtons;
    private ClassComboBox cbClass;
    private JButton bNew;
    private JButton bCopy;
    private JButton bNextTurn;
    private JScrollPane spCharacters;
    /**
     * initComponents sets a DefaultListModel, which addCharacter relies on when it casts the
     * model.
     */
    private JList<AbstractCharacter> lCharacters;
    private JPanel pCharacter;
    // End of variables declaration
}
