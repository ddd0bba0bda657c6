package com.lornelio.justLikejpnconversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app under Robolectric, its host here, as Android would, and prints what its main screen lists.
// Kept out of the plain test run: mvn test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Unlike MainActivityTest.start, no voices are added here and the engines are never told
        // they are ready.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String line : MainActivityTest.lines(main)) {
            System.out.println(line);
        }
    }
}
