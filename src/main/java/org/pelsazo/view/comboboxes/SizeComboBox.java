/*
 * Offers every Size in declaration order and returns the selection typed as Size.
 */
package org.pelsazo.view.comboboxes;

import javax.swing.JComboBox;

import org.pelsazo.objects.enums.Size;

public class SizeComboBox extends JComboBox<Size> {
    public SizeComboBox() {
        super(Size.values());
    }

    @Override
    public Size getSelectedItem() {
        return (Size) super.getSelectedItem();
    }
}
