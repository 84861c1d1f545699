/*
 * A player character built on AbstractExtendedCharacter that always reports itself as friendly.
 * Its clone copies through the constructor that takes an ICharacter, so the copy keeps the Player
 * type and its extended base.
 */
package org.pelsazo.objects.impl.character;

import org.pelsazo.objects.ICharacter;
import org.pelsazo.objects.impl.AbstractCharacter;
import org.pelsazo.objects.impl.AbstractExtendedCharacter;

/**
 * Player character object
 */
public class Player extends AbstractExtendedCharacter
{
    public Player() { }

    public Player(final ICharacter character) {super(character); }
    
    @Override
    public AbstractCharacter clone()
    {
        return new Player(this);
    }

    @Override
    public boolean isFriendly()
    {
        return true;
    }
}
