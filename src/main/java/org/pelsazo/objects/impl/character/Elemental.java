/*
 * A creature type with no behaviour of its own. Its clone builds a new Elemental through the
 * ICharacter constructor, so the concrete type is kept.
 */
package org.pelsazo.objects.impl.character;

import org.pelsazo.objects.ICharacter;
import org.pelsazo.objects.impl.AbstractCharacter;

public class Elemental extends AbstractCharacter
{
    public Elemental() { }
    
    public Elemental(final ICharacter character) { super(character); }
    
    @Override
    public AbstractCharacter clone()
    {
        return new Elemental(this);
    }
}
