/*
 * A creature type that adds nothing to AbstractCharacter. Its clone copies through the ICharacter
 * constructor, so the result stays a Giant.
 */
package org.pelsazo.objects.impl.character;

import org.pelsazo.objects.ICharacter;
import org.pelsazo.objects.impl.AbstractCharacter;

public class Giant extends AbstractCharacter
{
    public Giant() { }
    
    public Giant(final ICharacter character) { super(character); }
    
    @Override
    public AbstractCharacter clone()
    {
        return new Giant(this);
    }
}
