/*
 * Offers every ChallengeRating in declaration order; getSelectedItem returns the enum type, so
 * callers need no cast.
 */
package org.pelsazo.view.comboboxes;

import javax.swing.JComboBox;

import org.pelsazo.objects.enums.ChallengeRating;

public class ChallengeRatingComboBox extends JComboBox<ChallengeRating> {
    public ChallengeRatingComboBox() {
        super(ChallengeRating.values());
    }

    @Override
    public ChallengeRating getSelectedItem() {
        return (ChallengeRating) super.getSelectedItem();
    }
}
