/*
 * Wraps Android TextToSpeech for the app. init creates two engines, mTts1 and mTts2, plus a spare
 * tts, and all three share onInitListener, which marks both loaded once an engine reports success.
 * Language and speed settings come from a sysF object fetched through MainX.Setup() before most
 * operations. initQueue and initQueue2 set each engine's locale, pick a speech rate from the speed
 * string and queue the text txTimes times with QUEUE_ADD, so the repeats play back to back. init
 * must run first, because mTts1, mTts2, tts and ttsManagerContext stay null until it does.
 */
package com.lornelio.justLikejpnconversation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TTSManager {
	
	protected static final String TAG = null;
	/**
	 * Shared counter for the failure toasts in initQueue; once it passes 3 those toasts stop
	 * showing, but the early returns still happen.
	 */
	int toastCount;
	sysF sysf;
    /**
     * Supplies the sysF settings through Setup(); most methods fetch them again rather than
     * keeping one copy.
     */
    MainActivity MainX = new MainActivity();
    SetLangUage languages;
	
	String getS1() { 		
		return languages.SetS1Lg();
		}
	String getS2() { 		
		return languages.SetS2Lg();
		}
    Context ttsManagerContext;
    private TextToSpeech mTts1 = null;
    private TextToSpeech mTts2 = null;
    private TextToSpeech tts = null;
    private TextToSpeech t1 = null;
    private boolean isLoaded1 = false;
    private boolean isLoaded2 = false;
	Boolean buttonlistenISEnable;
    /**
     * Shared by the three engines created in init, so it can run once per engine; the status does
     * not say which engine reported, and each success reapplies the locale and sets both loaded
     * flags.
     */
    TextToSpeech.OnInitListener onInitListener = new TextToSpeech.OnInitListener(){
        @Override
        public void onInit(int status) {
        	sysf = new sysF();
    		sysf=MainX.Setup();
            if(status == TextToSpeech.SUCCESS){
            	setLanguageType();
            	setLanguageType();
            	isLoaded1 = true;
            	isLoaded2 = true;
            }

        }
    };
   /**
    * Each TextToSpeech constructor returns before its engine is ready, so isLoaded1 and isLoaded2
    * stay false until onInitListener reports success. Any exception here is swallowed, which can
    * leave later fields null.
    */
   public void init(Context context){
	   try{
           ttsManagerContext = context;
       	   sysf = new sysF();
       	   sysf=MainX.Setup();
           mTts1 = new TextToSpeech(context, onInitListener);
           mTts2 = new TextToSpeech(context, onInitListener);
           tts = new TextToSpeech(context, onInitListener);
           // Only mTts1 and mTts2 report utterance progress; tts gets no listener.
           mTts1.setOnUtteranceProgressListener(new ttsUtteranceListener());
           mTts2.setOnUtteranceProgressListener(new ttsUtteranceListener());
       }
       catch(Exception e){
       }		   
	   
   } 
    public void init(View.OnClickListener onClickListener) {

    }

    public String getDefaultTTS(){
      return tts.getDefaultEngine();
    }

    /**
     * Maps the first-language code to a locale on mTts1: eng gives US, jpn gives JAPAN, cht gives
     * CHINA. Returns the setLanguage status of the first matching branch, or 0 when none matches;
     * for example a code of "kor" returns 0 and sets no locale.
     */
    public int setLanguageType(){
    	sysf = new sysF();
	    sysf=MainX.Setup();
	    String j1 = sysf.s1Language.toString().trim();
	    String c1 = sysf.s1Language.toString().trim();
	    int result =0;
	    if (j1.equals("eng")){
	    	result =  mTts1.setLanguage(Locale.US);
	    } 
	    else if (j1.equals("jpn")){
		    result =  mTts1.setLanguage(Locale.JAPAN);
	    } 
	    else if (j1.equals("cht")){
		    result =  mTts1.setLanguage(Locale.CHINA);
	    } 	    
	    else if (c1.equals("eng")){
	    	result =  mTts2.setLanguage(Locale.US);
	    } 
	    else if (c1.equals("jpn")){
		    result =  mTts2.setLanguage(Locale.JAPAN);
	    } 
	    else if (j1.equals("cht")){
		    result =  mTts2.setLanguage(Locale.CHINA);
	    } 
	    return result;
    	
    }
   
    // Returns true when the requested language is missing or not supported.
    public boolean chkTTS(String Language){
    	sysf = new sysF();
	    sysf=MainX.Setup();
	    // The probed locale is fixed per engine: a first-language match tries JAPAN on mTts1 and a
	    // second-language match tries CHINA on mTts2; any other value returns false. The probe
	    // also leaves that locale set on the engine.
	    if (Language == sysf.s1Language){
	    	int result = mTts1.setLanguage(Locale.JAPAN);
	    	if(result==TextToSpeech.LANG_MISSING_DATA ||result==TextToSpeech.LANG_NOT_SUPPORTED){
	    		return true;
	    	}
	    } else if (Language == sysf.s2Language){
	    	int result = mTts2.setLanguage(Locale.CHINA);
	    	if(result==TextToSpeech.LANG_MISSING_DATA ||result==TextToSpeech.LANG_NOT_SUPPORTED){
	    		return true;
	    	}
	    }	    
	    return false;    	
    }
   
   
    /**
     * Releases mTts1 and mTts2 only; tts and t1 keep their engines. Exceptions, such as a null
     * engine before init, are swallowed.
     */
    public void shutDown() {
        try{
          mTts1.shutdown();
          mTts2.shutdown();
        }
        catch(Exception e){
        }
    }
    /**
     * Stops current and queued speech on the three init engines without releasing them, so they
     * can speak again afterwards.
     */
    public void shutStop() {
        try{
          mTts1.stop();
          mTts2.stop();
          tts.stop();
 
        }
        catch(Exception e){
        }
    }
    /**
     * Each ResolveInfo is an activity answering the TTS CHECK_TTS_DATA action, which installed
     * speech engines provide; needs init first for ttsManagerContext.
     */
    public List<ResolveInfo> getEngines() {
    	   List<ResolveInfo> list = new ArrayList<ResolveInfo>(); 
           Intent intent = new Intent();
           intent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
        	List<ResolveInfo> installedTTSList = ttsManagerContext.getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);

     
    		return installedTTSList;
    	}    	
    	   
 
    /**
     * Runs the same query but shows each engine's package name as a short toast; with no engines
     * installed nothing is shown.
     */
    public void getEngines2() {
        Intent intent = new Intent();
        intent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
     	List<ResolveInfo> installedTTSList = ttsManagerContext.getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);

  		for(ResolveInfo rInfo : installedTTSList )
  		{
  			String packageName = rInfo.activityInfo.applicationInfo.packageName;
  			Toast.makeText(ttsManagerContext, packageName, Toast.LENGTH_SHORT).show();
  		}
 	}   	
    
    
    /**
     * Speaks a fixed English greeting on tts and flushes anything already queued there; tts has no
     * progress listener, so its utterance id is not reported.
     */
    public void initQueueWait() {

    	HashMap<String, String> myHashAlarm = new HashMap<String, String>();
        myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
        tts.setLanguage(Locale.US);
        tts.speak("hello everybody!", TextToSpeech.QUEUE_FLUSH , myHashAlarm);
    }    
    /**
     * Speaks TxTmsg txTimes times, with jpn going to mTts1 and cht going to mTts2. t1 is created
     * again on each call, and its init callback is its only use.
     */
    public void initQueue(String TxTmsg, String Language, Integer txTimes, String txSpeed) {
		buttonlistenISEnable = true;
		// Shutting down the previous t1 before replacing it keeps at most one of these probe
		// engines alive.
		if (t1 != null) t1.shutdown();
	  	 t1 = new TextToSpeech(ttsManagerContext,
	             new TextToSpeech.OnInitListener() {
	             @Override
	             public void onInit(int status) {
	                  if(status == TextToSpeech.ERROR){
	                	  toastCount = toastCount + 1;
	                	  if (toastCount <= 3){
	      	              	 Toast.makeText(ttsManagerContext, "請安裝 Google 文字轉語音(TTS) 或其他 TTS App.", Toast.LENGTH_SHORT).show();
	      	              	 }	                	  
   	              		  buttonlistenISEnable = false;
	                  }
             
		             }       		
	     
	     });
		 if (buttonlistenISEnable==false){
			 return;
			 }
		HashMap<String, String> myHashAlarm = new HashMap<String, String>();

    	sysf=MainX.Setup();
            // Both locale probes must pass before anything is spoken, whatever Language asks for;
            // a failed probe shows an install prompt, up to the toast limit, and returns.
            int result1 = mTts1.setLanguage(Locale.JAPAN);
            if(result1==TextToSpeech.LANG_MISSING_DATA ||result1==TextToSpeech.LANG_NOT_SUPPORTED){
            	toastCount = toastCount + 1;
            	  if (toastCount <= 3){
 	              	 Toast.makeText(ttsManagerContext, "不支援日文發音,請安裝日文語系或安裝其他 TTS  App.", Toast.LENGTH_SHORT).show();
 	              	 }
            	return;
            }
		if (sysf.s1Language == "jpn"){
			mTts1.setLanguage(Locale.JAPAN);
		}
            int result2 = mTts2.setLanguage(Locale.CHINA);
            if(result2==TextToSpeech.LANG_MISSING_DATA ||result2==TextToSpeech.LANG_NOT_SUPPORTED){
            	toastCount = toastCount + 1;
            	  if (toastCount <= 3){
  	              	Toast.makeText(ttsManagerContext, "不支援中文發音,請安裝中文語系或安裝其他 TTS  App.", Toast.LENGTH_SHORT).show();
  	              	 }            	
            	return;
            }
		if (sysf.s2Language == "cht"){
			mTts2.setLanguage(Locale.CHINA);
		}
		    // txSpeed is matched by substring in the order 2, 1, 0: "2" gives 1.2, "1" gives 0.8,
		    // "0" gives 0.4, and anything else gives 0.8, so "10" contains "1" and gives 0.8. A
		    // txTimes of 0 or less queues nothing.
		    if (isLoaded1 && Language == "jpn") {
		    		for (Integer tS =1; tS<=txTimes; tS++){
		    			if (txSpeed.contains("2")){
		    				mTts1.setSpeechRate((float)1.2);
		    			} else if(txSpeed.contains("1")) {
		    				mTts1.setSpeechRate((float)0.8);	    				
		    			} else if(txSpeed.contains("0")) {
		    				mTts1.setSpeechRate((float)0.4);	    				
		    			} else {
		    				mTts1.setSpeechRate((float)0.8);
		    			}
		    			mTts1.speak(TxTmsg, TextToSpeech.QUEUE_ADD , myHashAlarm);
		    		}
		    } else if (isLoaded2 && Language == "cht") {
		    		for (Integer tS =1; tS<=txTimes; tS++){
		    			if (txSpeed.contains("2")){
		    				mTts2.setSpeechRate((float)1.2);
		    			} else if(txSpeed.contains("1")) {
		    				mTts2.setSpeechRate((float)0.8);	    				
		    			} else if(txSpeed.contains("0")) {
		    				mTts2.setSpeechRate((float)0.4);	    				
		    			} else {
		    				mTts2.setSpeechRate((float)0.8);
		    			}		    		                                    						    				
		    			mTts2.speak(TxTmsg, TextToSpeech.QUEUE_ADD , myHashAlarm);
		    		}
		    }	

    }    
    /**
     * Sets both engines' locales from the sysf codes, then repeats TxTmsg on the engine whose
     * language matches, at faster rates than initQueue: "2" gives 1.4, "1" and the fallback give
     * 1.0, and "0" gives 0.6. Returns 1 only when the second engine spoke and 0 otherwise,
     * including when the first engine spoke.
     */
    public int initQueue2(String TxTmsg, String Language, Integer txTimes, String txSpeed) {
    	int nReturn =0;
        sysf=MainX.Setup();
        if (sysf.s1Language == "cht"){
			mTts1.setLanguage(Locale.CHINA);
		} else if (sysf.s1Language == "jpn"){
			mTts1.setLanguage(Locale.JAPAN);
		} else if (sysf.s1Language == "eng"){
			mTts1.setLanguage(Locale.US);
		}
        sysf=MainX.Setup();
        if (sysf.s2Language == "cht"){
			mTts2.setLanguage(Locale.CHINA);
		} else if (sysf.s2Language == "jpn"){
			mTts2.setLanguage(Locale.JAPAN);
		} else if (sysf.s2Language == "eng"){
			mTts2.setLanguage(Locale.US);
		}
	    if (isLoaded1 && Language == sysf.s1Language) {
	    		for (Integer tS =1; tS<=txTimes; tS++){
	    			if (txSpeed.contains("2")){
	    				mTts1.setSpeechRate(1.4f);
	    			} else if(txSpeed.contains("1")) {
	    				mTts1.setSpeechRate(1f);	    				
	    			} else if(txSpeed.contains("0")) {
	    				mTts1.setSpeechRate(0.6f);	    				
	    			} else {
	    				mTts1.setSpeechRate(1f);
	    			}
	    			mTts1.speak(TxTmsg, TextToSpeech.QUEUE_ADD , null);
	    		}
	    } else if (isLoaded2 && Language == sysf.s2Language) {
	    		HashMap<String, String> myHashAlarm = new HashMap<String, String>();
	    		myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, " jpn say over! !!");
	    		for (Integer tS =1; tS<=txTimes; tS++){
	    			if (txSpeed.contains("2")){
	    				mTts2.setSpeechRate(1.4f);
	    			} else if(txSpeed.contains("1")) {
	    				mTts2.setSpeechRate(1f);	    				
	    			} else if(txSpeed.contains("0")) {
	    				mTts2.setSpeechRate(0.6f);	    				
	    			} else {
	    				mTts2.setSpeechRate(1f);
	    			}			    				
	    			// Only the last repetition carries the utterance id; with txTimes 3, passes 1
	    			// and 2 are queued without parameters.
	    			mTts2.speak(TxTmsg, TextToSpeech.QUEUE_ADD , tS.equals(txTimes) ? myHashAlarm : null);
	    		}
	    		// ttsUtteranceListener toasts the last utterance's id once the second engine has finished speaking.

	    		nReturn =1;
	    }	    
    	return nReturn;
    }
    /**
     * Loops on the calling thread until mTts2 stops speaking and then returns true; mTts1 is not
     * checked.
     */
    public boolean chkSpeakDone(){
		    		mTts2.isSpeaking();
		    		while (mTts2.isSpeaking()) {
					}
		    		return true;
     }
    /**
     * True only when sCount is one less than sLoop, for example sLoop 5 with sCount 4; any other
     * pair gives false.
     */
    public boolean chkSpeakDone2(int sLoop,int sCount){
    	if (sLoop-1==sCount) {
    		return true;
    	} else {
    		return false;
		}		  
 }     
}
