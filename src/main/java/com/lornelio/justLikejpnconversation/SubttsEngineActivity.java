/*
 * Lists the device's text-to-speech engines as radio buttons, marks the one matching the current
 * default engine, and stores that engine's package name in LG_sysF. Below the list it places an
 * image button that opens the system TTS settings screen. onCreate must call ReloadRadioButton
 * before using rg, rl or RadioCount, because that method creates the group, looks up the layout
 * and counts the engines. The button's vertical position is then derived from that count. The
 * screen is locked to its starting orientation and finishes itself whenever it stops.
 */
package com.lornelio.justLikejpnconversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SubttsEngineActivity extends Activity  {
    Context Maincntx;
    TTSManager ttsManager = null;
    int RadioCount=0;
    int REQUEST_CODE=0;
    RadioGroup rg;
    RelativeLayout rl;
    ImageButton b1;
    int pos,pos1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subtts_engine);
        lockOrientation(true);
        // The TTS manager is initialised with the context held in MainActivity's static activity
        // field, not with this activity.
        Maincntx = MainActivity.activity;
        ttsManager = new TTSManager();
        ttsManager.init(Maincntx);

        ReloadRadioButton();

        RelativeLayout.LayoutParams params =  new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin=120;
        params.topMargin=230;
        // The group sits 120 px from the left and 230 px from the top; the button's position below
        // reuses this topMargin.
        rg.setLayoutParams(params);
        rl.addView(rg);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                View checkedRadioButton = findViewById( checkedId );

                pos=rg.indexOfChild(checkedRadioButton);
                View radioButton = findViewById(rg.getCheckedRadioButtonId());
                pos1=rg.indexOfChild(radioButton);

                for(int i = 0; i < RadioCount; i++) {
                    if (i!=pos) {
                    }
                }

            }
        });

        // 增加 主介面 按鈕
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        b1 = new ImageButton(SubttsEngineActivity.this);
        b1.setBackgroundResource(R.drawable.update);   // 設定按鈕圖片
        b1.setContentDescription("TTS 設定");
        b1.setId(0);  // 按鈕 index

        // 設定按鈕尺寸
        rllp.width=250;
        rllp.height=210;
        // Centres the 250 px button on the shorter screen side: on a 1080x1920 portrait screen,
        // leftMargin = 540 - 125 = 415.
        if (height>width)
            rllp.leftMargin=( width/2 -  (rllp.width/2)) ;
        else
            rllp.leftMargin=( height/2 -  (rllp.width/2)) ;

        // Each engine row is allowed 130 px, so with three engines the button top is 230 + 3*130 =
        // 620.
        rllp.topMargin=params.topMargin+(RadioCount*130) ;
        b1.setLayoutParams(rllp);
        rl.addView(b1);  // 直接加入 圖

        // 設定 btn touch
        b1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent i = new Intent();
                i.setAction("com.android.settings.TTS_SETTINGS");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only the finger-up event starts the settings screen, and returning true consumes
                // every touch event, including down and move.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    startActivity(i);  // 呼叫 tts 設定畫面
            return true;
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means that leaving this screen, for example to the TTS settings,
        // discards it instead of keeping it in the back stack.
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.subtts_engine, menu);
        return true;
    }

    public void ReloadRadioButton(){
        List<ResolveInfo> enginesList = new ArrayList<ResolveInfo>();
        enginesList = ttsManager.getEngines();
        RadioCount=enginesList.size();
        RadioButton[] rb;
        rb = new RadioButton[RadioCount];

        rl = findViewById(R.id.rl);
        rg = new RadioGroup(this); //create the RadioGroup
        rg.setOrientation(RadioGroup.VERTICAL);

        int i=0;
        for (ResolveInfo engine : enginesList) {
            rb[i]  = new RadioButton(this);
            rb[i].setText( engine.activityInfo.applicationInfo.packageName);
            rb[i].setId(i);

            // Matching is a case-insensitive check that the default engine name contains the
            // package name. If several engines match, each one is written in turn, so the last
            // match is the one left in the table.
            if(ttsManager.getDefaultTTS().toLowerCase().contains(engine.activityInfo.applicationInfo.packageName.toLowerCase())){
                rb[i].setChecked(true);
                update_ttsEngineName( engine.activityInfo.applicationInfo.packageName );
            }
            rg.addView(rb[i]);
            i++;
        }
        // All buttons are disabled, so the list only displays the engines and the default one; the
        // settings button is the way to change engines.
        for(i=0; i<rg.getChildCount(); i++) {
            rg.getChildAt(i).setEnabled(false);
        }
    }
    public void update_ttsEngineName(String ttsEngineName) {
        sysF sysF = new sysF();

        SQLiteDatabase db = null;
        try {
            db = openOrCreateDatabase(getFilesDir() + sysF.sdPath + sysF.DbName, MODE_PRIVATE, null);
            String cmdStr="";
            cmdStr = " update LG_sysF  " +
                                "  set ttsEngine = ? "+
                                "  ";
            // There is no WHERE clause, so every row of LG_sysF gets this ttsEngine value. The
            // name is passed as a bound argument, and any exception is ignored.
            db.execSQL(cmdStr, new Object[]{ttsEngineName});
        } catch (Exception e) {
        } finally {
            db.close();
        }
    }

    public void lockOrientation(boolean noTurn) {
        // 鎖定目前螢幕方向
        try {
            if (noTurn) {
                Configuration mConfiguration = this.getResources().getConfiguration(); //獲取設置的配置信息
                int ori = mConfiguration.orientation; //獲取屏幕方向
                // Pins the request to the orientation the screen has now; any other configuration
                // value leaves the request unchanged, and passing false releases the lock.
                if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                    //橫屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                    //豎屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }catch ( Exception ex) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
