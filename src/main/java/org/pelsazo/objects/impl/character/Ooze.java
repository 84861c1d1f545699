/*
 * A character type with two extra settings, whether it can split and the smallest size a split
 * reaches, which copies carry over.
 */
package org.pelsazo.objects.impl.character;

import org.pelsazo.objects.ICharacter;
import org.pelsazo.objects.enums.Size;
import org.pelsazo.objects.impl.AbstractCharacter;

public class Ooze extends AbstractCharacter
{
    private boolean canSplit;
    private Size lowestSplitSize = Size.MEDIUM;

    public Ooze() { }

    /**
     * A source that is not an Ooze leaves canSplit false and lowestSplitSize MEDIUM.
     */
    public Ooze(final ICharacter character)
    {
        super(character);
        if (character instanceof Ooze)
        {
            canSplit = ((Ooze) character).isCanSplit();
            lowestSplitSize = ((Ooze) character).getLowestSplitSize();
        }
    }

    @Override
    public AbstractCharacter clone()
    {
        // Goes through the copy constructor, so the copy keeps both split settings.
        return new Ooze(this);
    }

    public boolean isCanSplit()
    {
        return canSplit;
    }

    public void setCanSplit(final boolean canSplit)
    {
        this.canSplit = canSplit;
    }

    public Size getLowestSplitSize()
    {
        return lowestSplitSize;
    }

    public void setLowestSplitSize(final Size lowestSplitSize)
    {
        this.lowestSplitSize = lowestSplitSize;
    }
}
