/*
 * Static word lists, one array per letter, that the name meaning screen indexes to pick a word for
 * each letter of a name. The class holds no state, and its private constructor allows no
 * instances.
 */
package e5;

/**
 * Word pools of the name meaning screen: poolX holds the words for letter x, each starting with
 * that letter (the screen shows a word's first character as the letter). poolSpace holds the
 * blank entry a space in the name maps to. NameMeaningActivity.buildLetterPicks draws an index
 * below a fixed count per letter, so each pool holds at least that many words.
 */
public final class DiffHelper {
    public static final String[] poolA = {"Adorable", "Affectionate", "Amazing", "Angelic", "Admirable"};
    public static final String[] poolB = {"Beautiful", "Brave", "Bright", "Blissful", "Bold", "Brilliant"};
    public static final String[] poolC = {"Caring", "Charming", "Cheerful", "Creative", "Calm"};
    public static final String[] poolD = {"Dazzling", "Delightful", "Devoted", "Dreamy", "Dependable"};
    public static final String[] poolE = {"Elegant", "Enchanting", "Energetic", "Empathetic"};
    public static final String[] poolF = {"Faithful", "Friendly", "Fearless"};
    public static final String[] poolG = {"Gentle", "Generous", "Graceful", "Glowing", "Genuine"};
    public static final String[] poolH = {"Happy", "Honest", "Humble", "Helpful", "Hopeful"};
    public static final String[] poolI = {"Inspiring", "Intelligent", "Innocent"};
    public static final String[] poolJ = {"Joyful", "Jolly"};
    public static final String[] poolK = {"Kind", "Kindhearted"};
    public static final String[] poolL = {"Lovely", "Loyal", "Lively", "Loving", "Lucky"};
    public static final String[] poolM = {"Magical", "Marvelous", "Merry"};
    public static final String[] poolN = {"Nice", "Noble"};
    public static final String[] poolO = {"Optimistic", "Outgoing"};
    public static final String[] poolP = {"Passionate", "Peaceful", "Precious"};
    /**
     * This pool has one word only, as do poolW and poolSpace, so any index above 0 here throws
     * ArrayIndexOutOfBoundsException. These pools cap the count that every letter can use.
     */
    public static final String[] poolQ = {"Quick-witted"};
    public static final String[] poolR = {"Radiant", "Romantic", "Reliable", "Respectful"};
    public static final String[] poolS = {"Sweet", "Sincere", "Smart"};
    public static final String[] poolT = {"Tender", "Trustworthy", "Thoughtful", "Talented"};
    public static final String[] poolU = {"Unique", "Understanding", "Upbeat"};
    public static final String[] poolV = {"Vibrant", "Valiant", "Vivacious"};
    public static final String[] poolW = {"Wonderful"};
    public static final String[] poolX = {"Xenial", "Xenodochial"};
    /**
     * A multi-word entry still starts with Y, so its first character shows the right letter.
     */
    public static final String[] poolY = {"Youthful", "Young at heart"};
    public static final String[] poolZ = {"Zealous", "Zestful"};
    /**
     * Its only entry is a single space, so a space in the name shows a blank letter and a blank
     * word.
     */
    public static final String[] poolSpace = {" "};

    private DiffHelper() {
    }
}
