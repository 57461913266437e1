/*
 * Checks that the app opens on Menu, with six buttons and an ad view, and that each button starts
 * its own subject screen. launch finds the start screen through the package manager, so what is
 * tested is the manifest's launcher declaration. open builds on launch by clicking one button and
 * then building whatever activity that click asked for.
 */
package com.welvilio.promedio.calculo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Starts whatever activity the manifest names as launcher, as a device's home screen would. */
    static Activity launch() throws Exception {
        // Limiting the query to the app's own package keeps launchers from other packages from
        // matching.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity gives null when nothing matches, so a manifest without a launcher fails
        // here with a NullPointerException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0);
        Class<? extends Activity> launcher =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so its layout exists before
        // callers search it.
        return Robolectric.buildActivity(launcher, main).setup().get();
    }

    /** Opens the screen behind Menu's entry (0 to 5), as a click on that entry starts it. */
    static Activity open(int entry) throws Exception {
        Activity menu = launch();
        buttons(menu.findViewById(android.R.id.content)).get(entry).performClick();
        // Robolectric only records the intent the click sent and starts nothing, so the screen is
        // built below; a click that started nothing gives null here.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Searches depth-first in child order, so index 0 is the first button in layout order. A view
     * that is neither a Button nor a ViewGroup adds nothing.
     */
    static List<Button> buttons(View view) {
        List<Button> found = new ArrayList<>();
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void appStartsOnMenuWithSixEntriesAndBanner() throws Exception {
        Activity started = launch();

        assertEquals(Menu.class, started.getClass());
        // Counts every Button under the content view, so any extra button on Menu breaks this
        // count.
        assertEquals(6, buttons(started.findViewById(android.R.id.content)).size());
        assertNotNull((AdView) started.findViewById(R.id.adView));
    }

    @Test
    public void eachEntryOpensItsOwnSubjectScreen() throws Exception {
        Class<?>[] screens = {MainActivity.class, Main2Activity.class, Main3Activity.class,
                Main4Activity.class, Main5Activity.class, Main6Activity.class};

        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i], open(i).getClass());
        }
    }
}
