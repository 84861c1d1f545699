/*
 * Hit dice sizes with their display text. getHitDice lists them in this order, smallest die first.
 */
package org.pelsazo.objects.enums;

public enum Dice
{
    D6("d6"),
    D8("d8"),
    D10("d10"),
    D12("d12");

    private final String niceName;

    Dice(final String niceName)
    {
        this.niceName = niceName;
    }

    @Override
    public String toString()
    {
        return niceName;
    }
}
