/*
 * Holds the app's TTS and display settings, which default to first language jpn, second language
 * cht, speed "1", one repetition for each language and 10 paragraph repeats. getSysF builds a
 * settings object through MainX.Setup(), forces the two language codes, then overwrites speeds,
 * repeat counts, engine, positions and display types from the LG_sysF table. That table sits in a
 * SQLite database under the app's files directory.
 */
package com.lornelio.justLikejpnconversation;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class sysF {
	int dataCount;
	float LastVer;
	final double Vers = 1.0;
	sysF sysf;
    MainActivity MainX = new MainActivity();
	String VoiceLng;
    String Position = "0";
	String s1Language = "jpn";
	String s2Language = "cht";
	final String sdPath = "/1_08/";
    String s1speed = "1";
    String s2speed = "1";
    int s1times =1;
    int s2times =1;
    int sParaTimes =10;
    String ShowType = "1";
    String ShowChineseType = "1";
    
	sysF() {
		Position = "0";
		s1speed = "1";
		s2speed = "1";
	    s1times =1;
	    s2times =1;
	    sParaTimes =10;
	    s1Language = "jpn";
	    s2Language = "cht";
	    ShowType = "1";
	    ShowChineseType = "1";

	}
	final String DbName = "WebLanguage.db";
	String ttsEngine;
	String Position2;

	String userID;
	float NewVer;
	/**
	 * Read from MainActivity.activity when the object is created, so it holds that static value as
	 * it was at that moment.
	 */
	Context Maincntx = MainActivity.activity;
	final String DataTlbName = "LG_EngMroDlg";
	/**
	 * Resets dataCount to zero and returns 0.
	 */
	int tDataCount() {
		dataCount = 0;
		return dataCount;
	}
	
	public sysF getSysF(){
		sysf = new sysF();
		sysf=MainX.Setup();
		// The languages are set here because the query reads no language columns.
		sysf.s1Language = "jpn";
		sysf.s2Language = "cht";
		try {
	        SQLiteDatabase db = Maincntx.openOrCreateDatabase(Maincntx.getFilesDir() + sdPath + DbName, Context.MODE_PRIVATE, null);
        	String sql="";
            sql=" select s1speed,s2speed,s1times,s2times,sParaTimes,ttsEngine,Position,Position2,ShowType,ShowChineseType From LG_sysF ";
            Cursor cursor = null;
            cursor = db.rawQuery(sql, null);
        	if (cursor != null) {
        		// Each row overwrites the previous values, so with several rows the last one wins;
        		// an empty table keeps the values from Setup().
        		while (cursor.moveToNext()) {
                    if (cursor.getCount() == 0){
                    	Toast.makeText(Maincntx, "userID error!!! ", Toast.LENGTH_LONG).show();
                    	continue;
                    }
        			sysf.s1speed = cursor.getString(0).toString();
                    sysf.s2speed = cursor.getString(1).toString();
                    // A non-numeric count or a null column throws, which ends reading; fields
                    // already assigned keep their new values and the object is still returned.
                    sysf.s1times =  Integer.valueOf(cursor.getString(2).toString());
                    sysf.s2times =  Integer.valueOf(cursor.getString(3).toString());
                    sysf.sParaTimes =  Integer.valueOf(cursor.getString(4).toString());
                    sysf.ttsEngine = cursor.getString(5).toString();
                    sysf.Position = cursor.getString(6).toString();
                    sysf.Position2 = cursor.getString(7).toString();
                    sysf.ShowType = cursor.getString(8).toString();
                    sysf.ShowChineseType = cursor.getString(9).toString();	      	                    
                }
            }
            cursor.close();
            db.close();
        }
        catch (Exception e) {
        }	
		return sysf;
	}
}
