/*
 * Challenge ratings from 0 to 30, each with its display text and the whole-number rating that
 * getProficiencyBonus uses.
 */
package org.pelsazo.objects.enums;

public enum ChallengeRating
{
    CR_0("0", 0),
    /**
     * The fractional ratings count as 0 for the bonus, the same as CR_0.
     */
    CR_1_8("1/8", 0),
    CR_1_4("1/4", 0),
    CR_1_2("1/2", 0),
    CR_1("1", 1),
    CR_2("2", 2),
    CR_3("3", 3),
    CR_4("4", 4),
    CR_5("5", 5),
    CR_6("6", 6),
    CR_7("7", 7),
    CR_8("8", 8),
    CR_9("9", 9),
    CR_10("10", 10),
    CR_11("11", 11),
    CR_12("12", 12),
    CR_13("13", 13),
    CR_14("14", 14),
    CR_15("15", 15),
    CR_16("16", 16),
    CR_17("17", 17),
    CR_18("18", 18),
    CR_19("19", 19),
    CR_20("20", 20),
    CR_21("21", 21),
    CR_22("22", 22),
    CR_23("23", 23),
    CR_24("24", 24),
    CR_25("25", 25),
    CR_26("26", 26),
    CR_27("27", 27),
    CR_28("28", 28),
    CR_29("29", 29),
    CR_30("30", 30);

    private final String niceName;
    private final int rating;

    ChallengeRating(final String niceName, final int rating)
    {
        this.niceName = niceName;
        this.rating = rating;
    }

    /**
     * +2 up to rating 4, then one more for every four ratings: +9 at 29 and 30.
     */
    public int getProficiencyBonus()
    {
        // The max keeps ratings 0 and the fractions at +2. For example, 5 gives 2 + 4 / 4 = 3, 8
        // gives 3, and 9 gives 4.
        return 2 + Math.max(rating - 1, 0) / 4;
    }

    @Override
    public String toString()
    {
        return niceName;
    }
}
