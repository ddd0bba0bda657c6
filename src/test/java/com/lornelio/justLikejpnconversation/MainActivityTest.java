/*
 * Drives the main screen under Robolectric and checks what it lists and what its two speech
 * engines are told to say. start registers the voices the phone offers, builds the activity and
 * reports its newest engine ready. settings rewrites the settings table, so a test calls it first
 * and then starts a fresh screen to see the effect. lines, spoken and tap read the rows, read one
 * engine's spoken text and click a row.
 */
package com.lornelio.justLikejpnconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        // The dialogue needs both voices, Japanese and Chinese; a test passes fewer to take one
        // away.
        return start(Locale.JAPAN, Locale.CHINA);
    }

    // starts the main screen as Android does, on a phone with these voices, and lets its engines report ready
    static MainActivity start(Locale... voices) {
        for (Locale voice : voices) {
            // The shadow engine reports any voice not added here as unavailable, and the
            // missing-voice tests rely on that.
            ShadowTextToSpeech.addLanguageAvailability(voice);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test calls the init listener itself with SUCCESS, and only the most recently created
        // engine's listener is called here.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return main;
    }

    // the settings the next main screen opens with
    static void settings(String set) {
        // A main screen is started first so the database file exists and MainActivity.activity is
        // set before the file is opened.
        start();
        SQLiteDatabase db = MainActivity.activity.openOrCreateDatabase(
                MainActivity.activity.getFilesDir() + "/1_08/WebLanguage.db", 0, null);
        // The fragment goes straight into the SQL with no where clause, so it changes every row of
        // LG_sysF, for example "s1times = 2, s2times = 2".
        db.execSQL("update LG_sysF set " + set);
        db.close();
    }

    static List<String> lines(MainActivity main) {
        ListView list = (ListView) shadowOf(main).getContentView();
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built fresh with a null convertView, so no recycled view carries text
            // between positions.
            lines.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_msg)).getText().toString());
        }
        return lines;
    }

    static List<String> spoken(String engine) {
        // Reads the private engine field by name: mTts1 speaks the Japanese half and mTts2 the
        // Chinese half, as the first test shows.
        TextToSpeech tts = ReflectionHelpers.getField(MainActivity.ttsManager, engine);
        return shadowOf(tts).getSpokenTextList();
    }

    static void tap(MainActivity main, int position) {
        // Fires the list's item click listener without drawing or touching the row.
        shadowOf((ListView) shadowOf(main).getContentView()).performItemClick(position);
    }

    @Test
    public void listsTheDialogueAndSpeaksATappedLineInJapaneseThenChinese() {
        MainActivity main = start();

        List<String> lines = lines(main);
        assertEquals(MainActivity.sampleDialogue.length, lines.size());
        // Each row joins the Japanese and Chinese lines with a newline, and position 2 is the
        // third dialogue pair.
        assertEquals("お仕事は何ですか。\n你做什麼工作？", lines.get(2));

        tap(main, 2);
        assertEquals(Collections.singletonList("お仕事は何ですか。"), spoken("mTts1"));
        assertEquals(Collections.singletonList("你做什麼工作？"), spoken("mTts2"));

        TextToSpeech probe = ShadowTextToSpeech.getLastTextToSpeechInstance();  // initQueue's check for an engine
        tap(main, 3);
        // Tapping another row must shut down the engine created during the previous tap.
        assertTrue(shadowOf(probe).isShutdown());
    }

    // the list hands a row back for reuse to any item of the same view type
    @Test
    public void aReusedRowStaysOnItsSpeakersSide() {
        MainActivity main = start();
        ListView list = (ListView) shadowOf(main).getContentView();
        // Items a and b belong to one speaker and c to the other, so positions 0 and 1 share a
        // view type and 2 does not.
        MessageAdapter adapter = new MessageAdapter(main, R.layout.item_chat_left, Arrays.asList(
                new ChatMessage("a", true), new ChatMessage("b", true), new ChatMessage("c", false)));
        for (int from = 0; from < 3; from++) {
            for (int to = 0; to < 3; to++) {
                if (adapter.getItemViewType(from) == adapter.getItemViewType(to)) {
                    // Builds a row for from and hands it back as the convertView for to, as the
                    // list does when it scrolls.
                    View reused = adapter.getView(to, adapter.getView(from, null, list), list);
                    // The reused row must end with the same gravity as a row built fresh for to,
                    // so it never keeps the other speaker's alignment.
                    assertEquals(((LinearLayout) adapter.getView(to, null, list)).getGravity(), ((LinearLayout) reused).getGravity());
                }
            }
        }
    }

    @Test
    public void showsSimplifiedChineseOrHidesIt() {
        // ShowType '2' switches the Chinese half to simplified characters.
        settings("ShowType = '2'");
        assertEquals("お仕事は何ですか。\n你做什么工作？", lines(start()).get(2));

        // ShowChineseType '2' drops the Chinese half and leaves only the Japanese line, while
        // ShowType is still '2' from the update above.
        settings("ShowChineseType = '2'");
        assertEquals("お仕事は何ですか。", lines(start()).get(2));
    }

    @Test
    public void repeatsATappedLineOrTheWholeListByTheTimesCode() {
        settings("s1times = 2, s2times = 2");
        tap(start(), 0);
        assertEquals(Collections.nCopies(3, MainActivity.sampleDialogue[0][0]), spoken("mTts1"));
        assertEquals(Collections.nCopies(6, MainActivity.sampleDialogue[0][1]), spoken("mTts2"));

        // With s1times 7, a tap on row 4 plays the whole dialogue instead of one line, three
        // rounds from the top.
        settings("s1times = 7, s2times = 1");
        tap(start(), 4);
        List<String> japanese = new ArrayList<String>();
        for (int round = 0; round < 3; round++) {
            for (String[] line : MainActivity.sampleDialogue) {
                japanese.add(line[0]);
            }
        }
        assertEquals(japanese, spoken("mTts1"));
        // That is 3 rounds times sampleDialogue.length lines. Only the number of Chinese
        // utterances is checked here, not their text.
        assertEquals(3 * MainActivity.sampleDialogue.length, spoken("mTts2").size());
    }
}
