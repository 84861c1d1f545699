/*
 * A creature type that adds nothing to AbstractCharacter. Its clone goes through the ICharacter
 * constructor, so the copy stays an Aberration.
 */
package org.pelsazo.objects.impl.character;

import org.pelsazo.objects.ICharacter;
import org.pelsazo.objects.impl.AbstractCharacter;

public class Aberration extends AbstractCharacter
{
    public Aberration() { }
    public Aberration(final ICharacter character) {super(character); }
    
    @Override
    public AbstractCharacter clone()
    {
        return new Aberration(this);
    }
}
