/*
 * Callback contract through which a finished task passes its result to an implementer.
 */
package com.lornelio.justLikejpnconversation;

public interface AsyncResponse {

       void processFinish(Object output);

   }
