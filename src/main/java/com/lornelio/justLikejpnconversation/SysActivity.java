/*
 * Settings screen where the user picks playback speeds, repeat counts, a paragraph count and
 * Chinese display options from seven spinners, each filled with SpinnerData value/label pairs.
 * onCreate builds the lists, reads LG_SysF, and selects each stored value by matching spinner item
 * values through getIndex. The Save button reads the selected values back and writes them into
 * LG_SysF. It then closes this screen, calls StopParagraph and starts MainActivity. The database
 * path comes from the sysF returned by MainX.Setup, and the db field is reused by both the load
 * and the save.
 */
package com.lornelio.justLikejpnconversation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class SysActivity extends Activity {
    /**
     * A MainActivity instance created here with new, not a running activity; only its Setup and
     * StopParagraph methods are used.
     */
    MainActivity MainX = new MainActivity();
    Context Maincntx;
    /**
     * Filled from the first selected column, which is the literal 0, so after a successful load it
     * holds "0".
     */
    public String userID;
    sysF sysf;
    private  String android_id;
    public Spinner s1Times ,s2Times ,sParaTimes,ShowType,ShowChineseType,s1Speed,s2Speed;
    SQLiteDatabase db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sysf = new sysF();
        // The sysF returned by Setup replaces the one just built; its sdPath and DbName form the
        // database file path under getFilesDir.
        sysf = MainX.Setup();

        setContentView(R.layout.activity_sys);
        // Toasts and the device id lookup use the context held in MainActivity's static activity
        // field.
        Maincntx = MainActivity.activity;

        android_id = Settings.Secure.getString( Maincntx.getContentResolver(), Settings.Secure.ANDROID_ID);

        String speedValus,speedTexts;
        s1Speed = findViewById(R.id.spinner1Speed);  //找到要使用的Spinner物件
        List<SpinnerData> s1SpeedList = new ArrayList<SpinnerData>();  //建立陣列(內容可為物件)
        // The stored speed code is not the list position: normal is "1" at position 0, fast is "2"
        // at 1, and slow is "0" at 2. getIndex converts between them.
        speedValus="1";speedTexts="正常";
        s1SpeedList.add( new SpinnerData(speedValus,speedTexts) );
        speedValus="2";speedTexts="快速";
        s1SpeedList.add( new SpinnerData(speedValus,speedTexts) );
        speedValus="0";speedTexts="慢速";
        s1SpeedList.add( new SpinnerData(speedValus,speedTexts) );

        // 设置适配器内容
        ArrayAdapter<SpinnerData> s1SpeedAdapter =new ArrayAdapter<SpinnerData>(this, android.R.layout.simple_spinner_item, s1SpeedList);
        s1SpeedAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); //設定下拉式選單樣式
        s1Speed.setAdapter(s1SpeedAdapter);  //將ArrayAdapter連接到Spinner上

        s2Speed = findViewById(R.id.spinner2Speed);  //找到要使用的Spinner物件
        List<SpinnerData> s2SpeedList = new ArrayList<SpinnerData>();  //建立陣列(內容可為物件)
        speedValus="1";speedTexts="正常";
        s2SpeedList.add( new SpinnerData(speedValus,speedTexts) );
        speedValus="2";speedTexts="快速";
        s2SpeedList.add( new SpinnerData(speedValus,speedTexts) );
        speedValus="0";speedTexts="慢速";
        s2SpeedList.add( new SpinnerData(speedValus,speedTexts) );

        // 设置适配器内容
        ArrayAdapter<SpinnerData> s2SpeedAdapter =new ArrayAdapter<SpinnerData>(this, android.R.layout.simple_spinner_item, s2SpeedList);
        s2SpeedAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); //設定下拉式選單樣式
        s2Speed.setAdapter(s2SpeedAdapter);  //將ArrayAdapter連接到Spinner上

        ShowType = findViewById(R.id.spinnerShowType);  //找到要使用的Spinner物件
        List<SpinnerData> scTypeList = new ArrayList<SpinnerData>();  //建立陣列(內容可為物件)
        String scTimesValus,scTimesTexts;
        // ShowType codes are "1" for traditional and "2" for simplified characters.
        scTimesValus="1";scTimesTexts="繁體";
        scTypeList.add( new SpinnerData(scTimesValus,scTimesTexts) );
        scTimesValus="2";scTimesTexts="简体";
        scTypeList.add( new SpinnerData(scTimesValus,scTimesTexts) );

        // 设置适配器内容
        ArrayAdapter<SpinnerData> ShowTypeAdapter =new ArrayAdapter<SpinnerData>(this, android.R.layout.simple_spinner_item, scTypeList);
        ShowTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); //設定下拉式選單樣式
        ShowType.setAdapter(ShowTypeAdapter);  //將ArrayAdapter連接到Spinner上

        ShowChineseType = findViewById(R.id.spinnerShowChineseType);  //找到要使用的Spinner物件
        List<SpinnerData> ShowChineseTypeList = new ArrayList<SpinnerData>();  //建立陣列(內容可為物件)
        String ShowChineseTypeVlaue,ShowChineseTypeTexts;
        // ShowChineseType codes are "1" to show the Chinese text and "2" to hide it.
        ShowChineseTypeVlaue="1";ShowChineseTypeTexts="中文顯示";
        ShowChineseTypeList.add( new SpinnerData(ShowChineseTypeVlaue,ShowChineseTypeTexts) );
        ShowChineseTypeVlaue="2";ShowChineseTypeTexts="中文隱藏";
        ShowChineseTypeList.add( new SpinnerData(ShowChineseTypeVlaue,ShowChineseTypeTexts) );

        // 设置适配器内容
        ArrayAdapter<SpinnerData> ShowChineseTypeAdapter =new ArrayAdapter<SpinnerData>(this, android.R.layout.simple_spinner_item, ShowChineseTypeList);
        ShowChineseTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); //設定下拉式選單樣式
        ShowChineseType.setAdapter(ShowChineseTypeAdapter);  //將ArrayAdapter連接到Spinner上

        s1Times = findViewById(R.id.spinner1Times);  //找到要使用的Spinner物件
        List<SpinnerData> s1TimesList = new ArrayList<SpinnerData>();  //建立陣列(內容可為物件)
        String s1TimesVlaue,s1TimesTexts;
        // s1Times values are codes, not counts. "1" to "6" repeat each sentence 1, 3, 5, 10, 20 or
        // 50 times, and "7", "8", "9" and "0" repeat the whole text 3, 5, 10 or 20 times, so "0"
        // is the last entry, at index 9.
        s1TimesVlaue="1";s1TimesTexts="單句1次";
        s1TimesList.add( new SpinnerData(s1TimesVlaue,s1TimesTexts) );
        s1TimesVlaue="2";s1TimesTexts="單句3次";
        s1TimesList.add( new SpinnerData(s1TimesVlaue,s1TimesTexts) );
        s1TimesVlaue="3";s1TimesTexts="單句5次";
        s1TimesList.add( new SpinnerData(s1TimesVlaue,s1TimesTexts) );
        s1TimesVlaue="4";s1TimesTexts="單句10次";
        s1TimesList.add( new SpinnerData(s1TimesVlaue,s1TimesTexts) );
        s1TimesVlaue="5";s1TimesTexts="單句20次";
        s1TimesList.add( new SpinnerData(s1TimesVlaue,s1TimesTexts) );
        s1TimesVlaue="6";s1TimesTexts="單句50次";
        s1TimesList.add( new SpinnerData(s1TimesVlaue,s1TimesTexts) );
        s1TimesVlaue="7";s1TimesTexts="整篇3次";
        s1TimesList.add( new SpinnerData(s1TimesVlaue,s1TimesTexts) );
        s1TimesVlaue="8";s1TimesTexts="整篇5次";
        s1TimesList.add( new SpinnerData(s1TimesVlaue,s1TimesTexts) );
        s1TimesVlaue="9";s1TimesTexts="整篇10次";
        s1TimesList.add( new SpinnerData(s1TimesVlaue,s1TimesTexts) );
        s1TimesVlaue="0";s1TimesTexts="整篇20次";
        s1TimesList.add( new SpinnerData(s1TimesVlaue,s1TimesTexts) );


        // 设置适配器内容
        ArrayAdapter<SpinnerData> s1TimesAdapter =new ArrayAdapter<SpinnerData>(this, android.R.layout.simple_spinner_item, s1TimesList);
        s1TimesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); //設定下拉式選單樣式
        s1Times.setAdapter(s1TimesAdapter);  //將ArrayAdapter連接到Spinner上



        s2Times = findViewById(R.id.spinner2Times);  //找到要使用的Spinner物件
        List<SpinnerData> s2TimesList = new ArrayList<SpinnerData>();  //建立陣列(內容可為物件)
        String s2TimesVlaue,s2TimesTexts;
        // Unlike s1Times, each s2Times value equals the repeat count it shows; for example "10"
        // means 10 times and sits at index 4.
        s2TimesVlaue="1";s2TimesTexts="1次";
        s2TimesList.add( new SpinnerData(s2TimesVlaue,s2TimesTexts) );
        s2TimesVlaue="2";s2TimesTexts="2次";
        s2TimesList.add( new SpinnerData(s2TimesVlaue,s2TimesTexts) );
        s2TimesVlaue="3";s2TimesTexts="3次";
        s2TimesList.add( new SpinnerData(s2TimesVlaue,s2TimesTexts) );
        s2TimesVlaue="5";s2TimesTexts="5次";
        s2TimesList.add( new SpinnerData(s2TimesVlaue,s2TimesTexts) );
        s2TimesVlaue="10";s2TimesTexts="10次";
        s2TimesList.add( new SpinnerData(s2TimesVlaue,s2TimesTexts) );
        s2TimesVlaue="20";s2TimesTexts="20次";
        s2TimesList.add( new SpinnerData(s2TimesVlaue,s2TimesTexts) );
        s2TimesVlaue="50";s2TimesTexts="50次";
        s2TimesList.add( new SpinnerData(s2TimesVlaue,s2TimesTexts) );

        // 设置适配器内容
        ArrayAdapter<SpinnerData> s2TimesAdapter =new ArrayAdapter<SpinnerData>(this, android.R.layout.simple_spinner_item, s2TimesList);
        s2TimesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); //設定下拉式選單樣式
        s2Times.setAdapter(s2TimesAdapter);  //將ArrayAdapter連接到Spinner上


        sParaTimes = findViewById(R.id.spinnersParaTimes);  //找到要使用的Spinner物件
        List<SpinnerData> sParaTimesList = new ArrayList<SpinnerData>();  //建立陣列(內容可為物件)
        String sParaTimesVlaue,sParaTimesTexts;
        // Values are the paragraph counts themselves: 10, 20, 50, 100 or 300.
        sParaTimesVlaue="10";sParaTimesTexts="10 paras";
        sParaTimesList.add( new SpinnerData(sParaTimesVlaue,sParaTimesTexts) );
        sParaTimesVlaue="20";sParaTimesTexts="20 paras";
        sParaTimesList.add( new SpinnerData(sParaTimesVlaue,sParaTimesTexts) );
        sParaTimesVlaue="50";sParaTimesTexts="50 paras";
        sParaTimesList.add( new SpinnerData(sParaTimesVlaue,sParaTimesTexts) );
        sParaTimesVlaue="100";sParaTimesTexts="100 paras";
        sParaTimesList.add( new SpinnerData(sParaTimesVlaue,sParaTimesTexts) );
        sParaTimesVlaue="300";sParaTimesTexts="300 paras";
        sParaTimesList.add( new SpinnerData(sParaTimesVlaue,sParaTimesTexts) );

        // 设置适配器内容
        ArrayAdapter<SpinnerData> sParaTimesAdapter =new ArrayAdapter<SpinnerData>(this, android.R.layout.simple_spinner_item, sParaTimesList);
        sParaTimesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); //設定下拉式選單樣式
        sParaTimes.setAdapter(sParaTimesAdapter);  //將ArrayAdapter連接到Spinner上
        //初始化 userID
        try {
            // Opens the database file at getFilesDir() + sdPath + DbName, creating it if it does
            // not exist.
            db = openOrCreateDatabase(getFilesDir() + sysf.sdPath + sysf.DbName, MODE_PRIVATE, null);

            // Column order matters: indexes 1 to 7 below read s1speed through ShowChineseType in
            // exactly this order.
            String cmdStr= " select 0,s1speed,s2speed,s1times,s2times,sParaTimes,ShowType,ShowChineseType,VoiceLng,LastVer,NewVer from  LG_SysF ";
            Cursor c = db.rawQuery(cmdStr, null);
            if (c.getCount()!= 0 ) {

                // Every row is applied in turn, so with several rows the last row's values end up
                // selected. A NULL column makes toString throw, and the catch then shows an init
                // data error toast.
                while (c.moveToNext()) {
                    userID=c.getString(0).toString();         //userID

                    // getIndex turns the stored value into a list position; for example, a stored
                    // s1speed of "0" selects position 2, slow.
                    s1Speed.setSelection(getIndex(s1Speed, c.getString(1).toString() ) );
                    s2Speed.setSelection(getIndex(s2Speed, c.getString(2).toString() ) );
                    s1Times.setSelection(getIndex(s1Times, c.getString(3).toString() ) );
                    s2Times.setSelection(getIndex(s2Times, c.getString(4).toString() ) );
                    sParaTimes.setSelection(getIndex(sParaTimes, c.getString(5).toString() ) );
                    ShowType.setSelection(getIndex(ShowType, c.getString(6).toString() ) );
                    ShowChineseType.setSelection(getIndex(ShowChineseType, c.getString(7).toString() ) );
                }
            }
            c.close();
            db.close();
        } catch (Exception e) {
            Toast.makeText(Maincntx, "init data error: "+e.toString(), Toast.LENGTH_LONG).show();
        }


        Button btSave = findViewById(R.id.Save);
        btSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String s1SpeedValue,s2SpeedValue,s1TimesValue,s2TimesValue,ParaTimesValue,ShowTypeValue ,ShowChineseTypeVlaue;
                // getValue gives the stored code, not the shown label; for example, the
                // whole-text-3-times entry yields "7".
                s1SpeedValue= ((SpinnerData) s1Speed.getSelectedItem()).getValue();  //取得目前Spinner所選取項目的值
                s2SpeedValue= ((SpinnerData) s2Speed.getSelectedItem()).getValue();  //取得目前Spinner所選取項目的值

                s1TimesValue= ((SpinnerData) s1Times.getSelectedItem()).getValue();  //取得目前Spinner所選取項目的值
                s2TimesValue= ((SpinnerData) s2Times.getSelectedItem()).getValue();  //取得目前Spinner所選取項目的值
                ParaTimesValue= ((SpinnerData) sParaTimes.getSelectedItem()).getValue();  //取得目前Spinner所選取項目的值
                ShowTypeValue = ((SpinnerData) ShowType.getSelectedItem()).getValue();  //取得目前Spinner所選取項目的值
                ShowChineseTypeVlaue = ((SpinnerData) ShowChineseType.getSelectedItem()).getValue();  //取得目前Spinner所選取項目的值

                db = openOrCreateDatabase(getFilesDir() + sysf.sdPath + sysf.DbName, MODE_PRIVATE, null);
                // Reads only a constant column to learn whether LG_SysF has rows; the update below
                // runs only when there is at least one row.
                String cmdStr=" select 0 from  LG_SysF ";
                Cursor curStr = db.rawQuery(cmdStr, null);
                while (curStr.moveToNext()) {
                    if ( curStr.getCount()==0 )
                        Toast.makeText(Maincntx, "userID error!!! ", Toast.LENGTH_LONG).show();
                    else
                        curStr.getString(0).toString();
                }
                if ( curStr.getCount()!=0 ){    // 有找到 資料 才更新設定
                    String execStr="";
                    try {
                    // Speeds and both display types are written as quoted text, while the repeat
                    // counts and paragraph count are written unquoted as numbers. With no WHERE
                    // clause, every row is updated. For example, normal, fast, s1Times "2", 3
                    // times, 50 paras, traditional and hidden give " update LG_SysF set s1Speed =
                    // '1' , s2Speed = '2' , s1Times = 2 , s2Times = 3 , sParaTimes = 50 , ShowType
                    // = '1' , ShowChineseType = '2' ".
                    execStr= " update LG_SysF  " +
                            "  set s1Speed = '"+s1SpeedValue+"' ";
                    execStr=execStr + " , s2Speed = '"+s2SpeedValue+"' ";
                    execStr=execStr + " , s1Times = "+s1TimesValue+" ";
                    execStr=execStr +" , s2Times = "+s2TimesValue+" ";
                    execStr=execStr +" , sParaTimes = "+ ParaTimesValue+" ";
                    execStr=execStr +" , ShowType = '"+ ShowTypeValue+"' ";
                    execStr=execStr +" , ShowChineseType = '"+ ShowChineseTypeVlaue+"' ";

                        db.execSQL(execStr);
                    } catch (Exception e) {
                        // An update failure is only reported; the screen still closes and returns
                        // to MainActivity below.
                        Toast.makeText(Maincntx, "update data error: "+e.toString(), Toast.LENGTH_LONG).show();
                    }
                }
                curStr.close();
                db.close();
                // After saving, this screen finishes, StopParagraph runs on the MainX instance,
                // and a new MainActivity is started.
                finish();
                MainX.StopParagraph();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                return;
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sys, menu);
        // Returning true shows the menu inflated from R.menu.sys.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always asks for confirmation first.
        alertExit();
    }

    public void  alertExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SysActivity.this);
        // Not cancelable, so the dialog closes only through its two buttons. Confirming finishes
        // this activity without writing the spinner values, and cancelling keeps the screen open.
        builder.setMessage( "結束 簡單英文對話?")
                .setCancelable(false)
                .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SysActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog exitDialog = builder.create();
        exitDialog.show();
    }

    private int getIndex(Spinner spinner, String myString) {
        // Defaults to 0, so a stored value with no matching item selects the first entry; for
        // example, an s2Times value of "4" selects "1".
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            // Compares SpinnerData values, not labels, and stops at the first match.
            if (((SpinnerData) spinner.getItemAtPosition(i)).getValue().equals( myString ) ) {
                index = i;
                break;
            }
        }
        return index;
    }

}
