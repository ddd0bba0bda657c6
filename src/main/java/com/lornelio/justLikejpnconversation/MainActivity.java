/*
 * Builds the conversation screen: onCreate opens the SQLite database, creates and seeds the
 * LG_sysF settings table and the dialogue table, loads settings into sysf and starts the static
 * TTSManager. Up to sParaTimes dialogue rows become ChatMessages in a ListView, while their
 * Japanese and Chinese texts go into two parallel lists. Tapping a row passes its position to
 * Speak, which queues either that line or the whole dialogue, as the s1times setting chooses.
 */
package com.lornelio.justLikejpnconversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
    // the running app's Context; sysF, TTSManager, XFiles and the other screens reach the app through it
    public static Context activity;
    static TTSManager ttsManager;
    sysF sysf;
    /**
     * Parallel to s2Texts and to the ListView rows: index i holds row i's Japanese, which Speak
     * relies on.
     */
    List<String> s1Texts = new ArrayList<String>();
    List<String> s2Texts = new ArrayList<String>();

    // how often a tap speaks, by the s1times code: 1-6 the tapped line, 7, 8, 9, 0 the whole list
    static final int[] speakTimes = {20, 1, 3, 5, 10, 20, 50, 3, 5, 10};

    // the dialogue the app ships: Japanese and its traditional Chinese
    static final String[][] sampleDialogue = {
            {"はじめまして、田中です。", "初次見面，我是田中。"},
            {"はじめまして、王です。どうぞよろしくお願いします。", "初次見面，我姓王。請多多關照。"},
            {"お仕事は何ですか。", "你做什麼工作？"},
            {"会社員です。王さんは？", "我是公司職員。王先生呢？"},
            {"私は学生です。日本語を勉強しています。", "我是學生，正在學習日語。"},
            {"日本語が上手ですね。", "你的日語說得真好。"},
            {"いいえ、まだまだです。", "哪裡，還差得遠呢。"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so sysF, built on the next line, can already reach the Context.
        activity = this;
        sysf = new sysF();
        SQLiteDatabase db = openOrCreateDatabase(getFilesDir() + sysf.sdPath + sysf.DbName, MODE_PRIVATE, null);
        db.execSQL("create table if not exists LG_sysF (s1speed text, s2speed text, s1times integer, s2times integer,"
                + " sParaTimes integer, ttsEngine text, Position text, Position2 text, ShowType text, ShowChineseType text,"
                + " VoiceLng text, LastVer real, NewVer real)");
        if (DatabaseUtils.queryNumEntries(db, "LG_sysF") == 0) {
            // One default settings row: s1times 1 speaks a tapped line once, and sParaTimes 10
            // shows up to ten lines.
            db.execSQL("insert into LG_sysF values ('1', '1', 1, 1, 10, '', '0', '0', '1', '1', '', 0, 0)");
        }
        db.execSQL("create table if not exists " + sysf.DataTlbName + " (No integer primary key, s1Text text, s2Text text)");
        if (DatabaseUtils.queryNumEntries(db, sysf.DataTlbName) == 0) {
            for (String[] line : sampleDialogue) {
                // No takes the next rowid, so ordering by No replays the sample in array order.
                db.execSQL("insert into " + sysf.DataTlbName + " (s1Text, s2Text) values (?, ?)", line);
            }
        }

        // Rebuilt only after seeding, so both tables and the settings row exist when getSysF runs.
        sysf = new sysF().getSysF();
        ttsManager = new TTSManager();
        ttsManager.init(this);

        List<ChatMessage> messages = new ArrayList<ChatMessage>();
        // Only the first sParaTimes rows by No are loaded; with the default 10, all seven sample
        // lines show.
        Cursor c = db.rawQuery(" select s1Text, s2Text from " + sysf.DataTlbName + " order by No limit " + sysf.sParaTimes, null);
        while (c.moveToNext()) {
            String s1Text = c.getString(0), s2Text = c.getString(1);
            s1Texts.add(s1Text);
            s2Texts.add(s2Text);
            String shown = sysf.ShowType.equals("2") ? new Module().changeT_S(s2Text) : s2Text;
            // Taking size() before the add makes rows 0, 2 and 4 mine and 1, 3 and 5 not;
            // ShowChineseType 1 puts the Chinese below the Japanese.
            messages.add(new ChatMessage(sysf.ShowChineseType.equals("1") ? s1Text + "\n" + shown : s1Text, messages.size() % 2 == 0));
        }
        c.close();
        db.close();

        ListView listView = new ListView(this);
        listView.setAdapter(new MessageAdapter(this, R.layout.item_chat_left, messages));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Speak(position);
            }
        });
        setContentView(listView);
    }

    void Speak(int position) {
        for (int t = 0; t < speakTimes[sysf.s1times]; t++) {
            if (sysf.s1times >= 1 && sysf.s1times <= 6) {
                SpeakLine(position);
            } else {
                for (int i = 0; i < s1Texts.size(); i++) {
                    SpeakLine(i);
                }
            }
        }
    }

    void SpeakLine(int position) {
        ttsManager.initQueue(s1Texts.get(position), sysf.s1Language, 1, sysf.s1speed);
        // Japanese is queued before its Chinese; only the Chinese call passes s2times where the
        // Japanese passes 1.
        ttsManager.initQueue(s2Texts.get(position), sysf.s2Language, sysf.s2times, sysf.s2speed);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than action_sys opens the TTS engine screen.
        startActivity(new Intent(this, item.getItemId() == R.id.action_sys ? SysActivity.class : SubttsEngineActivity.class));
        return true;
    }

    public sysF Setup() {
        // A new sysF, not the one loaded in onCreate.
        return new sysF();
    }

    public void StopParagraph() {
        ttsManager.shutStop();
    }

    public void MainToast(String text) {
        // Uses the static Context, so it works only after onCreate has set it.
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
