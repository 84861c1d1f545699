/*
 * A creature type with no extra behaviour. Its clone builds a new Fiend through the ICharacter
 * constructor, so the copy keeps its class.
 */
package org.pelsazo.objects.impl.character;

import org.pelsazo.objects.ICharacter;
import org.pelsazo.objects.impl.AbstractCharacter;

public class Fiend extends AbstractCharacter
{
    public Fiend() { }
    public Fiend(final ICharacter character) { super(character); }
    
    @Override
    public AbstractCharacter clone()
    {
        return new Fiend(this);
    }
}
