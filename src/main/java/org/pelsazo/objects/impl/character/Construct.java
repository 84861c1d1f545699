/*
 * A creature type with no extra behaviour. Its clone builds a new Construct through the ICharacter
 * constructor, so the copy keeps this class.
 */
package org.pelsazo.objects.impl.character;

import org.pelsazo.objects.ICharacter;
import org.pelsazo.objects.impl.AbstractCharacter;

public class Construct extends AbstractCharacter
{
    public Construct() { }
    
    public Construct(final ICharacter character) { super(character); }
    
    @Override
    public AbstractCharacter clone()
    {
        return new Construct(this);
    }
}
