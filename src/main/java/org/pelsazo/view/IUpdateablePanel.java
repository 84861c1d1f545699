package org.pelsazo.view;

/**
 * A panel that shows values of a character.
 */
public interface IUpdateablePanel {
    /**
     * Re-reads the character into the panel.
     */
    public void update();
}
