/*
 * Background task that shows toasts on the main activity's context before and after running, then
 * passes its result to a delegate callback.
 */
package com.lornelio.justLikejpnconversation;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

public class AsyncTaskSpeech extends AsyncTask<String, String, String> {

    /**
     * Must be assigned before execute, since onPostExecute calls it without a null check.
     */
    public AsyncResponse delegate = null;

    /**
     * Read once when the task is constructed, so MainActivity.activity must already be set by
     * then.
     */
    Context asyncCntxt = MainActivity.activity;

    AsyncTaskSpeech() {
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Toast.makeText(asyncCntxt, "\ufffd}\ufffdl\ufffdp\ufffd\ufffd...", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The callback runs before the result toasts are shown.
        delegate.processFinish(result);

        Toast.makeText(asyncCntxt, "\ufffd\ufffd\ufffd\ufffd\ufffd\ucaba\ufffd\ufffd\ufffd\ufffd\ufffd\u047c\u01ac\ufffd " + result + "\ufffdA\ufffdp\ufffd\u0267\ufffd\ufffd\ufffd\ufffdI\ufffdI", Toast.LENGTH_SHORT).show();

        // Calling equalsIgnoreCase on the literal gives false for a null result instead of
        // throwing.
        if ( "doInBackground".equalsIgnoreCase ( result ) ) {
             Toast.makeText(asyncCntxt, " do doInBackground \ufffdI\ufffdI", Toast.LENGTH_SHORT).show();
         }
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
        Toast.makeText(asyncCntxt, " cancel say! ", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected String doInBackground(String... params) {
        // This null becomes the result that onPostExecute hands to the delegate.
        return null;
   }

}
