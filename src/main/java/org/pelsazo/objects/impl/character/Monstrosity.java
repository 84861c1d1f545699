/*
 * A creature type with no behaviour of its own. Its clone builds a new Monstrosity through the
 * ICharacter constructor, so the concrete type is kept.
 */
package org.pelsazo.objects.impl.character;

import org.pelsazo.objects.ICharacter;
import org.pelsazo.objects.impl.AbstractCharacter;

public class Monstrosity extends AbstractCharacter
{
    public Monstrosity() { }
    
    public Monstrosity(final ICharacter character) { super(character); }
    
    @Override
    public AbstractCharacter clone()
    {
        return new Monstrosity(this);
    }
}
