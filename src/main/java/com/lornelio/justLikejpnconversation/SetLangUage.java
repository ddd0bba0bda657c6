package com.lornelio.justLikejpnconversation;

public interface SetLangUage {
    // display language_1 in app

    public String SetS1Lg();
    // display language_2 in app
    public String SetS2Lg ();
}
