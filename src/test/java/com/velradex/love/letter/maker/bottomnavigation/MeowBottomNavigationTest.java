/*
 * Checks the order of listener calls in MeowBottomNavigation with two cells. A click on an
 * unselected cell fires click then show, and a click on the selected cell fires only reselect.
 */
package com.velradex.love.letter.maker.bottomnavigation;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bottommenu.BottomMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MeowBottomNavigationTest {

    @Test
    public void aClickSelectsTheCellAndASecondClickIsAReselect() {
        MeowBottomNavigation nav = new MeowBottomNavigation(RuntimeEnvironment.getApplication());
        nav.add(new BottomMenuItem(1, android.R.drawable.ic_menu_add));
        nav.add(new BottomMenuItem(2, android.R.drawable.ic_menu_edit));
        List<String> events = new ArrayList<>();
        nav.setOnClickMenuListener(item -> events.add("click " + item.id));
        nav.setOnShowListener(item -> events.add("show " + item.id));
        nav.setOnReselectListener(item -> events.add("reselect " + item.id));

        nav.getCellById(1).performClick();
        nav.getCellById(1).performClick();
        nav.getCellById(2).performClick();
        nav.getCellById(2).deselect();
        nav.getCellById(2).performClick();

        // Deselecting cell 2 clears its selection, so the next click counts as a fresh click and
        // show again, not a reselect.
        assertEquals(Arrays.asList("click 1", "show 1", "reselect 1", "click 2", "show 2", "click 2", "show 2"), events);
    }
}
