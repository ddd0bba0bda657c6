/*
 * Checks speech once a main screen is running. It covers the background speech task and its
 * delegate, toasts raised from engine progress, the initQueue2 entry point, and the warnings shown
 * when a voice is missing. Results and toasts that are handed to the main thread appear only after
 * its looper is idled, so each check idles the looper first.
 */
package com.lornelio.justLikejpnconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    @Test
    public void asyncTaskSpeechHandsItsResultToTheDelegateAndToastsOnCancel() throws Exception {
        MainActivityTest.start();
        final List<Object> finished = new ArrayList<Object>();
        AsyncTaskSpeech task = new AsyncTaskSpeech();
        task.delegate = new AsyncResponse() {
            public void processFinish(Object output) {
                finished.add(output);
            }
        };
        // get blocks until the background work ends, and the idle then lets the main-thread result
        // step reach the delegate.
        task.execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The task hands null to processFinish and shows two toasts along the way.
        assertEquals(Collections.singletonList(null), finished);
        assertEquals(2, ShadowToast.shownToastCount());

        // Cancelling a task that was never executed still shows the cancel toast once the looper
        // runs.
        new AsyncTaskSpeech().cancel(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" cancel say! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDoneUtteranceIsToastedOnTheUiThread() throws Exception {
        MainActivityTest.start();
        TextToSpeech tts = ReflectionHelpers.getField(MainActivity.ttsManager, "mTts1");
        // onDone is called from a worker thread, and the toast appears only after the main looper
        // is idled, so the listener hands it over to the UI thread.
        Thread engine = new Thread(() -> shadowOf(tts).getUtteranceProgressListener().onDone("line 3"));
        engine.start();
        engine.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("line 3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void initQueue2SpeaksEitherLanguageAndToastsWhenTheSecondIsDone() {
        MainActivityTest.start();
        // Japanese text goes to mTts1 and the call returns 0, and the count 2 queues the line
        // twice.
        assertEquals(0, MainActivity.ttsManager.initQueue2("はい", "jpn", 2, "1"));
        assertEquals(Arrays.asList("はい", "はい"), MainActivityTest.spoken("mTts1"));

        // Chinese text goes to mTts2 and the call returns 1.
        assertEquals(1, MainActivity.ttsManager.initQueue2("是", "cht", 2, "1"));
        assertEquals(Arrays.asList("是", "是"), MainActivityTest.spoken("mTts2"));
        // No toast is shown before the idle below.
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idle();  // the engine reports the last line done
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(" jpn say over! !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingVoiceIsWarnedAtMostThreeTimesAndNothingIsSpoken() {
        MainActivity main = MainActivityTest.start(Locale.CHINA);
        // chkTTS returns true when a language's voice is missing, and here only Chinese is
        // available.
        assertTrue(MainActivity.ttsManager.chkTTS("jpn"));
        MainActivityTest.tap(main, 0);
        MainActivityTest.tap(main, 1);
        // Two taps raise three warnings in all, and neither tap makes mTts1 speak.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("不支援日文發音,請安裝日文語系或安裝其他 TTS  App.", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), MainActivityTest.spoken("mTts1"));

        ShadowTextToSpeech.reset();  // a phone with a Japanese voice only
        main = MainActivityTest.start(Locale.JAPAN);
        // With only Japanese available, the Japanese check passes and the Chinese one fails, and a
        // tap then speaks on neither engine.
        assertFalse(MainActivity.ttsManager.chkTTS("jpn"));
        assertTrue(MainActivity.ttsManager.chkTTS("cht"));
        MainActivityTest.tap(main, 0);
        assertEquals("不支援中文發音,請安裝中文語系或安裝其他 TTS  App.", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), MainActivityTest.spoken("mTts1"));
        assertEquals(Collections.emptyList(), MainActivityTest.spoken("mTts2"));
    }
}
