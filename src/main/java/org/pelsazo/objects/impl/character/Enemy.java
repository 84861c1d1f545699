/*
 * A character that always reports itself as unfriendly and as having a challenge rating. Its clone
 * goes through the ICharacter constructor, so copies remain Enemy instances and keep these
 * overrides.
 */
package org.pelsazo.objects.impl.character;

import org.pelsazo.objects.ICharacter;
import org.pelsazo.objects.impl.AbstractCharacter;

public class Enemy extends AbstractCharacter implements ICharacter
{
    public Enemy() { }
    
    public Enemy(final ICharacter character) { super(character); }
    
    @Override
    public AbstractCharacter clone()
    {
        return new Enemy(this);
    }

    @Override
    public boolean isFriendly()
    {
        return false;
    }

    @Override
    public boolean hasChallengeRating()
    {
        return true;
    }
}
