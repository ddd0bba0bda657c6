/*
 * Implements SetLangUage with fixed codes: "eng" from SetS1Lg and "jpn" from SetS2Lg.
 */
package com.lornelio.justLikejpnconversation;

public class MainOf implements SetLangUage {
    public String SetS1Lg () {return "eng"; }
    public String SetS2Lg () {return "jpn"; }
}
