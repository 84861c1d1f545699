/*
 * A creature type that adds nothing to AbstractCharacter. Its clone builds a new Fey through the
 * ICharacter constructor, which keeps the type.
 */
package org.pelsazo.objects.impl.character;

import org.pelsazo.objects.ICharacter;
import org.pelsazo.objects.impl.AbstractCharacter;

public class Fey extends AbstractCharacter
{
    public Fey() { }
    public Fey(final ICharacter character) {super(character); }
    
    @Override
    public AbstractCharacter clone()
    {
        return new Fey(this);
    }
}
