/*
 * A creature type that adds nothing to AbstractCharacter. Its clone builds a new Celestial through
 * the ICharacter constructor, so the type is kept.
 */
package org.pelsazo.objects.impl.character;

import org.pelsazo.objects.ICharacter;
import org.pelsazo.objects.impl.AbstractCharacter;

public class Celestial extends AbstractCharacter
{
    public Celestial() { }
    
    public Celestial(final ICharacter character) { super(character); }
    
    @Override
    public AbstractCharacter clone()
    {
        return new Celestial(this);
    }
}
