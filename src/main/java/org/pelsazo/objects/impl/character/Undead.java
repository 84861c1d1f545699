/*
 * A creature type that adds nothing to AbstractCharacter. Its clone builds a new Undead through
 * the ICharacter constructor, which keeps the type.
 */
package org.pelsazo.objects.impl.character;

import org.pelsazo.objects.ICharacter;
import org.pelsazo.objects.impl.AbstractCharacter;

public class Undead extends AbstractCharacter
{
    public Undead() { }
    
    public Undead(final ICharacter character) { super(character); }
    
    @Override
    public AbstractCharacter clone()
    {
        return new Undead(this);
    }
}
