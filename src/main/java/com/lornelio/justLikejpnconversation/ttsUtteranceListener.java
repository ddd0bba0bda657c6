/*
 * Receives progress callbacks from a TextToSpeech engine. onDone passes the finished utterance id
 * to MainX.MainToast by posting it to MainX's UI thread, while start and error events do nothing.
 */
package com.lornelio.justLikejpnconversation;

import android.speech.tts.UtteranceProgressListener;

class ttsUtteranceListener extends UtteranceProgressListener{
	
	 MainActivity MainX = new MainActivity();

      @Override 
                                     public void onStart(String utteranceId) { 
    	}
    	@Override 
                                      public void onDone(final String utteranceId) { 
    		MainX.runOnUiThread(new Runnable() {  
    		      public void run() {  
    		    	  MainX.MainToast(utteranceId);
    		      }  			 
    	      }); 
    	}	  
    	@Override 
                                      public void onError(String utteranceId) { 
    	}	   	
  
}
