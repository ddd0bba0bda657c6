/*
 * Exercises the settings screen and the speech-engine screen, each opened from the main screen's
 * options menu as a user would open it. open checks that the menu item starts the expected
 * activity and then builds that activity from the captured intent. value and choose read and set
 * spinners by their SpinnerData value, not by position. The tests check what the screens show,
 * what they write to the settings row, read back through sysF, and which dialogs or activities
 * they start.
 */
package com.lornelio.justLikejpnconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    // opens a screen from the main screen's options menu, as the user does
    static <T extends Activity> T open(Class<T> screen, int menuItem) {
        MainActivity main = MainActivityTest.start();
        shadowOf(main).clickMenuItem(menuItem);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails early if the menu item starts some other screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes on whatever the main screen put in it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String value(Spinner spinner) {
        // Items are SpinnerData, and getValue gives the code that the tests compare with the
        // settings columns.
        return ((SpinnerData) spinner.getSelectedItem()).getValue();
    }

    static void choose(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Scans every position: if several items share the value the last one wins, and if
            // none matches the selection stays as it was.
            if (((SpinnerData) spinner.getItemAtPosition(i)).getValue().equals(value)) {
                spinner.setSelection(i);
            }
        }
    }

    @Test
    public void settingsAreShownSavedAndAppliedOnTheNewMainScreen() {
        // Preset values must show as the spinners' first selections, and ShowType must read "1"
        // without a preset.
        MainActivityTest.settings("s1times = 3, sParaTimes = 20");
        SysActivity sys = open(SysActivity.class, R.id.action_sys);
        assertEquals("3", value(sys.s1Times));
        assertEquals("20", value(sys.sParaTimes));
        assertEquals("1", value(sys.ShowType));

        choose(sys.s1Speed, "2");
        choose(sys.s2Speed, "0");
        choose(sys.s1Times, "8");
        choose(sys.s2Times, "5");
        choose(sys.sParaTimes, "10");
        choose(sys.ShowType, "2");
        choose(sys.ShowChineseType, "1");
        // Save must close the screen as well as store the seven choices.
        sys.findViewById(R.id.Save).performClick();
        assertTrue(sys.isFinishing());

        // Speeds come back as strings and times codes as ints, so the asserts compare with "2" and
        // with 8.
        sysF saved = new sysF().getSysF();
        assertEquals("2", saved.s1speed);
        assertEquals("0", saved.s2speed);
        assertEquals(8, saved.s1times);
        assertEquals(5, saved.s2times);
        assertEquals(10, saved.sParaTimes);
        assertEquals("2", saved.ShowType);

        // The start is read from the application's record of started activities and is used to
        // build the main screen that follows.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // ShowType '2' was saved, so the rebuilt list shows the simplified Chinese line.
        assertEquals("お仕事は何ですか。\n你做什么工作？", MainActivityTest.lines(main).get(2));
    }

    @Test
    public void backAsksBeforeClosingTheSettings() {
        SysActivity sys = open(SysActivity.class, R.id.action_sys);

        // Back does not close the screen at once; it opens a confirmation dialog.
        sys.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("結束 簡單英文對話?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The looper is idled so anything the button posts has run before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The negative button closes only the dialog, and the screen keeps running.
        assertFalse(sys.isFinishing());

        sys.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button finishes the screen.
        assertTrue(sys.isFinishing());
    }

    @Test
    public void listsTheEnginesChecksTheDefaultAndOpensTheTtsSettings() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName check = new ComponentName("com.example.tts", "com.example.tts.CheckData");
        // An activity answering CHECK_TTS_DATA and a service answering TTS_SERVICE in the default
        // category make the package-manager queries find this package as a speech engine.
        pm.addActivityIfNotPresent(check);
        pm.addIntentFilterForActivity(check, new IntentFilter("android.speech.tts.engine.CHECK_TTS_DATA"));
        ComponentName service = new ComponentName("com.example.tts", "com.example.tts.Service");
        pm.addServiceIfNotPresent(service);
        IntentFilter tts = new IntentFilter("android.intent.action.TTS_SERVICE");
        tts.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForService(service, tts);
        // Makes that package the system's default synthesizer.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.TTS_DEFAULT_SYNTH, "com.example.tts");

        SubttsEngineActivity engines = open(SubttsEngineActivity.class, R.id.action_engine);
        RelativeLayout rl = engines.findViewById(R.id.rl);
        RadioGroup rg = (RadioGroup) rl.getChildAt(0);
        // One radio button per engine found, so exactly one here.
        assertEquals(1, rg.getChildCount());
        RadioButton engine = (RadioButton) rg.getChildAt(0);
        assertEquals("com.example.tts", engine.getText().toString());
        // The default engine is checked and disabled, and its package name is saved as ttsEngine
        // with no user action.
        assertTrue(engine.isChecked());
        assertFalse(engine.isEnabled());
        assertEquals("com.example.tts", new sysF().getSysF().ttsEngine);

        long now = SystemClock.uptimeMillis();
        // A down, move and up sequence at point (1, 1), all with one timestamp, acts as a tap on
        // rl's second child.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            rl.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        }
        // The tap starts the system TTS settings screen exactly once: a second start would leave
        // the next poll non-null.
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(engines).getNextStartedActivity().getAction());
        assertNull(shadowOf(engines).getNextStartedActivity());
    }
}
