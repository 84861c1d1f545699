/*
 * A creature type that adds nothing to AbstractCharacter. Its clone copies through the ICharacter
 * constructor, so the result stays a Dragon.
 */
package org.pelsazo.objects.impl.character;

import org.pelsazo.objects.ICharacter;
import org.pelsazo.objects.impl.AbstractCharacter;

public class Dragon extends AbstractCharacter
{
    public Dragon() { }
    
    public Dragon(final ICharacter character) { super(character); }
    
    @Override
    public AbstractCharacter clone()
    {
        return new Dragon(this);
    }
}
