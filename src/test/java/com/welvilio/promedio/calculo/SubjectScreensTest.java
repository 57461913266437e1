/*
 * Every test loops over Menu entries 0 to 5 and opens each screen through MenuTest.open, so entry
 * i, FILES[i] and the screen that entry starts stay matched by index. Fields are set and read by
 * id through type and shown, and buttons are pressed by label through click. NOTAS and PORCENTAJES
 * pair a grade field with its weight field by row index, so one loop can fill or check a whole
 * row.
 */
package com.welvilio.promedio.calculo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Save, restore, calculate and the action bar on each of the six subject screens, each opened from
 * Menu as a user opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectScreensTest {
    /**
     * FILES[i] names the SharedPreferences file that the screen of entry i is expected to write.
     */
    private static final String[] FILES = {"datos", "datos2", "datos3", "datos4", "datos5", "datos6"};
    /**
     * NOTAS[row] pairs with PORCENTAJES[row]; these ten pairs plus the name field make the 21
     * saved values counted below.
     */
    private static final int[] NOTAS = {R.id.nota1, R.id.nota2, R.id.nota3, R.id.nota4, R.id.nota5,
            R.id.nota7, R.id.nota8, R.id.nota9, R.id.nota10, R.id.nota11};
    private static final int[] PORCENTAJES = {R.id.porcentaje_txxt, R.id.porcentaje_txxt2,
            R.id.porcentaje_txxt3, R.id.porcentaje_txxt4, R.id.porcentaje_txxt5,
            R.id.porcentaje_txxt7, R.id.porcentaje_txxt8, R.id.porcentaje_txxt9,
            R.id.porcentaje_txxt10, R.id.porcentaje_txxt11};

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Matches the exact label and presses the first match in layout order; an absent label fails
     * the test with an AssertionError instead of silently doing nothing.
     */
    private static void click(Activity screen, String label) {
        for (Button button : MenuTest.buttons(screen.findViewById(android.R.id.content))) {
            if (button.getText().toString().equals(label)) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Types a distinct name, grade and weight into every field of the screen and saves it. */
    private static void fillAndSave(Activity screen, int entry) {
        // Values are unique per screen and row, so a field saved to the wrong place shows up. For
        // example, entry 2, row 3 gets grade "2.3" and weight "23".
        type(screen, R.id.name_ramoo, "Ramo " + entry);
        for (int row = 0; row < NOTAS.length; row++) {
            type(screen, NOTAS[row], entry + "." + row);
            type(screen, PORCENTAJES[row], String.valueOf(10 * entry + row));
        }
        click(screen, "Guardar");
    }

    @Test
    public void saveStoresEveryFieldInTheScreensFileAndReturnsToMenu() throws Exception {
        for (int entry = 0; entry < 6; entry++) {
            Activity screen = MenuTest.open(entry);
            type(screen, R.id.name_ramoo, "Ramo " + entry);
            // Only three fields are filled; the rest stay empty, so the save must also store empty
            // text.
            type(screen, R.id.nota5, entry + ".4");
            type(screen, R.id.porcentaje_txxt11, String.valueOf(10 * entry + 9));
            click(screen, "Guardar");

            Map<String, ?> saved = screen.getSharedPreferences(FILES[entry], Context.MODE_PRIVATE).getAll();
            // Checks only the count and the stored values, not the keys, so any key names pass as
            // long as every field is stored.
            assertEquals(FILES[entry], 21, saved.size());
            assertTrue(FILES[entry], saved.containsValue("Ramo " + entry));
            assertTrue(FILES[entry], saved.containsValue(entry + ".4"));
            assertTrue(FILES[entry], saved.containsValue(String.valueOf(10 * entry + 9)));
            assertTrue(FILES[entry], saved.containsValue(""));
            // After saving, the screen must have started Menu.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(Menu.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void reopenedScreenShowsWhatItSavedAndNoOtherScreensData() throws Exception {
        for (int entry = 0; entry < 6; entry++) {
            fillAndSave(MenuTest.open(entry), entry);
            // A freshly built instance shows these values only by loading them from its own file.
            Activity again = MenuTest.open(entry);
            assertEquals("Ramo " + entry, shown(again, R.id.name_ramoo));
            for (int row = 0; row < NOTAS.length; row++) {
                assertEquals(FILES[entry], entry + "." + row, shown(again, NOTAS[row]));
                assertEquals(FILES[entry], String.valueOf(10 * entry + row), shown(again, PORCENTAJES[row]));
            }
            // Entry 5 has no next screen. Entry + 1 has not been saved yet in this loop, so empty
            // fields there prove it does not read the file just written.
            if (entry < 5) {
                Activity next = MenuTest.open(entry + 1);
                assertEquals(FILES[entry + 1], "", shown(next, R.id.name_ramoo));
                assertEquals(FILES[entry + 1], "", shown(next, R.id.nota1));
            }
        }
    }

    @Test
    public void calculateShowsWeightedAverageOfFilledPairsOrWarnsWhenWeightsAreNot100() throws Exception {
        for (int entry = 0; entry < 6; entry++) {
            Activity screen = MenuTest.open(entry);
            // The rows filled in full are (5, 30), (6, 30) and (4, 40). They give 1.5 + 1.8 + 1.6
            // = 4.9 with weights summing to 100. The nota3 and porcentaje_txxt4 rows are each half
            // filled, so they must be left out of both the sum and the average.
            type(screen, R.id.nota1, "5");
            type(screen, R.id.porcentaje_txxt, "30");
            type(screen, R.id.nota2, "6");
            type(screen, R.id.porcentaje_txxt2, "30");
            type(screen, R.id.nota7, "4");
            type(screen, R.id.porcentaje_txxt7, "40");
            type(screen, R.id.nota3, "7");
            type(screen, R.id.porcentaje_txxt4, "20");
            click(screen, "Calcular");
            assertEquals(FILES[entry], "4.9", shown(screen, R.id.resultadoo));
            // Holds for entries after 0 only because ShadowToast.reset runs at the end of each
            // pass.
            assertEquals(FILES[entry], null, ShadowToast.getTextOfLatestToast());

            // The weights now sum to 90. The warning must appear and the earlier result must stay
            // rather than be cleared or recomputed.
            type(screen, R.id.porcentaje_txxt7, "30");
            click(screen, "Calcular");
            assertEquals(FILES[entry], "porcentaje total distinto de 100%", ShadowToast.getTextOfLatestToast());
            assertEquals(FILES[entry], "4.9", shown(screen, R.id.resultadoo));

            // A lone "." cannot be read as a number, so the invalid-input toast is expected and
            // the result stays unchanged.
            type(screen, R.id.nota2, ".");
            click(screen, "Calcular");
            assertEquals(FILES[entry], "nota o porcentaje no válido", ShadowToast.getTextOfLatestToast());
            assertEquals(FILES[entry], "4.9", shown(screen, R.id.resultadoo));

            // All grades are 5 and the weights sum to 100 in decimal. The expected absence of a
            // warning means this sum must count as 100 even with fractional weights.
            type(screen, R.id.nota2, "5");
            type(screen, R.id.nota7, "5");
            type(screen, R.id.porcentaje_txxt, "10.1");
            type(screen, R.id.porcentaje_txxt2, "74.2");
            type(screen, R.id.porcentaje_txxt7, "15.7");
            // Clears the earlier toasts so that only a toast from this click could be the latest.
            ShadowToast.reset();
            click(screen, "Calcular");
            assertEquals(FILES[entry], null, ShadowToast.getTextOfLatestToast());
            // Compares the parsed number within 0.001, so both "5" and "5.0" pass.
            assertEquals(FILES[entry], 5, Float.parseFloat(shown(screen, R.id.resultadoo)), 0.001);
            ShadowToast.reset();
        }
    }

    @Test
    public void actionBarShowsTuRamoAndUpArrowLeadsToMenu() throws Exception {
        for (int entry = 0; entry < 6; entry++) {
            AppCompatActivity screen = (AppCompatActivity) MenuTest.open(entry);
            assertEquals("Tu Ramo", screen.getSupportActionBar().getTitle().toString());
            // clickMenuItem reports whether the activity handled the up item.
            assertTrue(FILES[entry], shadowOf(screen).clickMenuItem(android.R.id.home));
            // Reads the parent declared in the manifest; it does not check which activity the
            // click actually started.
            Intent up = NavUtils.getParentActivityIntent(screen);
            assertEquals(Menu.class.getName(), up.getComponent().getClassName());
        }
    }
}
