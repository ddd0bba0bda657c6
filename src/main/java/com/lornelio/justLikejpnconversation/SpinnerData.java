/*
 * Pairs a value to store with the label shown for it; only getValue exposes the value.
 */
package com.lornelio.justLikejpnconversation;

public class SpinnerData {
    private String value;
    private String text;

    public SpinnerData(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    // the Spinner shows toString()
    @Override
    public String toString() {
        return text;
    }
}
