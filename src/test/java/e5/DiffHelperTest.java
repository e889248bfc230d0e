/*
 * Checks DiffHelper's per-letter word arrays, read by reflection from the public static fields
 * poolA to poolZ. Each word must start with its letter, ignoring case. Each array must also hold
 * at least as many words as that letter's count in DRAWS, so any index nextInt(count) can return
 * exists.
 */
package e5;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DiffHelperTest {
    // Draw counts per letter a..z in NameMeaningActivity.buildLetterPicks (index = nextInt(count)).
    private static final int[] DRAWS = {5, 6, 5, 5, 4, 3, 5, 5, 3, 2, 2, 5, 3, 2, 2, 3, 1, 4, 3, 4, 3, 3, 1, 2, 2, 2};

    private static String[] pool(char letter) throws Exception {
        // getField finds only public fields, and get(null) works because the fields are static.
        return (String[]) DiffHelper.class.getField("pool" + Character.toUpperCase(letter)).get(null);
    }

    @Test
    public void everyWordStartsWithItsLetter() throws Exception {
        for (char c = 'a'; c <= 'z'; c++) {
            for (String word : pool(c)) {
                assertTrue(c + ": " + word, Character.toLowerCase(word.charAt(0)) == c);
            }
        }
        // The adapter hides a row whose word starts with a space.
        assertTrue(DiffHelper.poolSpace[0].startsWith(" "));
    }

    @Test
    public void everyDrawnIndexHasAWord() throws Exception {
        for (char c = 'a'; c <= 'z'; c++) {
            // DRAWS is indexed from 'a', so c - 'a' gives 0 for a up to 25 for z.
            assertTrue(String.valueOf(c), pool(c).length >= DRAWS[c - 'a']);
        }
    }
}
