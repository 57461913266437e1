/*
 * Reuses MenuTest's launch and buttons, so it prints the same entries, in the same depth-first
 * order, that MenuTest counts and clicks.
 */
package com.welvilio.promedio.calculo;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not a test): starts the launcher activity that the manifest
 * declares, under Robolectric, and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Asserts nothing, so it passes whenever the launch succeeds.
     */
    @Test
    public void start() throws Exception {
        Activity started = MenuTest.launch();
        System.out.println("Started " + started.getClass().getName() + " (" + started.getTitle() + ")");
        for (Button entry : MenuTest.buttons(started.findViewById(android.R.id.content))) {
            System.out.println("  [" + entry.getText() + "]");
        }
    }
}
