/*
 * A creature type with no behaviour of its own. Its clone builds a new Beast from this one, which
 * keeps the concrete type.
 */
package org.pelsazo.objects.impl.character;

import org.pelsazo.objects.ICharacter;
import org.pelsazo.objects.impl.AbstractCharacter;

public class Beast extends AbstractCharacter
{
    public Beast() { }
    
    public Beast(final ICharacter character) {super(character); }
    
    @Override
    public AbstractCharacter clone()
    {
        return new Beast(this);
    }
}
