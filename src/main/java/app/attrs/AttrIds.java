/*
 * Holds constant int arrays and nothing else. The class is abstract and has no methods, so code
 * reaches these values only through static field access such as AttrIds.attrSetA. Every array
 * lists its values in strictly ascending order, so any eight-digit values come before the
 * ten-digit ones. Many values recur in several arrays, but each initializer builds its own array
 * object, so changing one array leaves the others as they are. The final modifier fixes only the
 * field reference; the elements stay writable and are shared by every reader of the field.
 */
package app.attrs;

public abstract class AttrIds {

    /**
     * Starts with three eight-digit values, then five ten-digit ones; 16842964 and 2130969073
     * recur in attrSetN, and 2130969073 also appears in attrSetUpperA.
     */
    public static final int[] attrSetA = {
            16842964, 16843919, 16844096,
            2130969073, 2130969099, 2130969354, 2130969355, 2130969717
    };

    public static final int[] attrSetB = {
            2130969350, 2130969351, 2130969352
    };

    public static final int[] attrSetC = {
            2130968678, 2130968688, 2130968689, 2130968691,
            2130968692, 2130968693, 2130969202, 2130969203,
            2130969421, 2130969504, 2130969917, 2130969918
    };

    /**
     * Its first value 16843039 also appears in attrSetE, attrSetUpperA and attrSetUpperE, and its
     * last two values match attrSetT.
     */
    public static final int[] attrSetD = {
            16843039, 16843040, 16843840,
            2130968686, 2130968700, 2130968701, 2130968702,
            2130968703, 2130968704, 2130968706, 2130968707,
            2130968708, 2130969179, 2130969518, 2130969520,
            2130969521, 2130969524, 2130969646, 2130969649
    };

    public static final int[] attrSetE = {
            16842804, 16842901, 16842904,
            16842923, 16843039, 16843087,
            16843237, 2130968774, 2130968775,
            2130968778, 2130968779, 2130968781,
            2130968782, 2130968783, 2130968785,
            2130968786, 2130968787, 2130968788,
            2130968789, 2130968790, 2130968791,
            2130968796, 2130968797, 2130968798,
            2130968800, 2130968823, 2130968824,
            2130968825, 2130968826, 2130968827,
            2130968828, 2130968829, 2130969088,
            2130969192, 2130969206, 2130969211,
            2130969623, 2130969646, 2130969649,
            2130969657, 2130969824, 2130969840
    };

    public static final int[] attrSetF = {
            2130968773, 2130968792, 2130968793,
            2130968794, 2130969643, 2130969664,
            2130969666
    };

    public static final int[] attrSetG = {
            2130968819, 2130968822
    };

    public static final int[] attrSetH = {
            2130968820, 2130969409, 2130969644
    };

    public static final int[] attrSetI = {
            2130968698, 2130968699
    };

    /**
     * Holds only the first value of attrSetI, as a separate one-element array.
     */
    public static final int[] attrSetJ = {
            2130968698
    };

    public static final int[] attrSetK = {
            2130969264, 2130969358
    };

    public static final int[] attrSetL = {
            16843017, 16843264, 2130969172
    };

    public static final int[] attrSetM = {
            16843296
    };

    public static final int[] attrSetN = {
            16842964, 16843191, 16843192,
            16843193, 16843194, 16843237,
            2130968686, 2130968687, 2130968924,
            2130969073, 2130969205, 2130969207,
            2130969208, 2130969209, 2130969212,
            2130969213, 2130969623, 2130969646,
            2130969649, 2130969719, 2130969720
    };

    /**
     * Shares 2130969643 and 2130969666 with attrSetF, while its first value 2130968772 appears in
     * no other array.
     */
    public static final int[] attrSetO = {
            2130968772, 2130969643, 2130969666
    };

    public static final int[] attrSetP = {
            16843277, 2130968982, 2130968983,
            2130968984, 2130968985, 2130969503,
            2130969608, 2130969952, 2130969953,
            2130969954
    };

    /**
     * Its four eight-digit values, 16843191 to 16843194, are the same run found in attrSetN.
     */
    public static final int[] attrSetQ = {
            16843191, 16843192, 16843193,
            16843194, 2130969245, 2130969257,
            2130969258, 2130969265, 2130969266,
            2130969270
    };

    public static final int[] attrSetR = {
            2130968746, 2130969915
    };

    /**
     * Has the same two values as attrSetR but is a distinct array object, so attrSetR == attrSetS
     * is false while Arrays.equals on them is true.
     */
    public static final int[] attrSetS = {
            2130968746, 2130969915
    };

    /**
     * The pair 2130969646, 2130969649 recurs at adjacent positions in attrSetD, attrSetE, attrSetN
     * and attrSetUpperE.
     */
    public static final int[] attrSetT = {
            2130969646, 2130969649
    };

    public static final int[] attrSetU = {
            16843958, 16844159, 2130969357
    };

    /**
     * Differs from attrSetU only in its first value; both end with 16844159 and 2130969357.
     */
    public static final int[] attrSetV = {
            16842804, 16844159, 2130969357
    };

    public static final int[] attrSetW = {
            2130969496, 2130969728, 2130969869
    };

    /**
     * Its single value is the middle entry of attrSetH.
     */
    public static final int[] attrSetX = {
            2130969409
    };

    public static final int[] attrSetY = {
            2130968705
    };

    public static final int[] attrSetZ = {
            2130968919, 2130968920, 2130968921,
            2130968922, 2130968923, 2130968925,
            2130968926, 2130968927, 2130968928,
            2130968929
    };

    public static final int[] attrSetUpperA = {
            16843039, 2130968612, 2130968646,
            2130968683, 2130968686, 2130968687,
            2130969073, 2130969419
    };

    /**
     * Covers 2130969747 through 2130969774 in order and skips only 2130969769 and 2130969771.
     */
    public static final int[] attrSetUpperB = {
            2130969747, 2130969748, 2130969749,
            2130969750, 2130969751, 2130969752,
            2130969753, 2130969754, 2130969755,
            2130969756, 2130969757, 2130969758,
            2130969759, 2130969760, 2130969761,
            2130969762, 2130969763, 2130969764,
            2130969765, 2130969766, 2130969767,
            2130969768, 2130969770, 2130969772,
            2130969773, 2130969774
    };

    public static final int[] attrSetUpperC = {
            16842901, 16842902, 16842903,
            16842904, 16842906, 16842907,
            16843105, 16843106, 16843107,
            16843108, 16843692, 16844165,
            2130969160, 2130969169, 2130969779,
            2130969834
    };

    public static final int[] attrSetUpperD = {
            2130969829
    };

    /**
     * The largest array, with 65 values; the pair it shares with attrSetT sits near its end, just
     * before 2130969705.
     */
    public static final int[] attrSetUpperE = {
            16842766, 16842906, 16843039,
            16843071, 16843088, 2130968721,
            2130968722, 2130968723, 2130968724,
            2130968725, 2130968726, 2130968727,
            2130968728, 2130968729, 2130968730,
            2130968731, 2130968930, 2130968931,
            2130968932, 2130968933, 2130968934,
            2130968935, 2130969080, 2130969081,
            2130969082, 2130969083, 2130969084,
            2130969085, 2130969091, 2130969092,
            2130969093, 2130969094, 2130969095,
            2130969096, 2130969097, 2130969100,
            2130969187, 2130969188, 2130969189,
            2130969190, 2130969196, 2130969197,
            2130969198, 2130969199, 2130969529,
            2130969530, 2130969531, 2130969532,
            2130969533, 2130969561, 2130969562,
            2130969563, 2130969585, 2130969586,
            2130969587, 2130969646, 2130969649,
            2130969705, 2130969706, 2130969707,
            2130969708, 2130969709, 2130969732,
            2130969733, 2130969734
    };

    /**
     * Begins with 16842804, the same first value as attrSetE and attrSetV.
     */
    public static final int[] attrSetUpperF = {
            16842804, 2130969086, 2130969087
    };
}
