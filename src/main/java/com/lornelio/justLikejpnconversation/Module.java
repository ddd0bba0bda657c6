/*
 * Wraps JChineseConvertor to convert text between Simplified and Traditional Chinese characters.
 */
package com.lornelio.justLikejpnconversation;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class Module {

    public String changeS_T(String contents) {
        // If getting the converter or converting throws IOException, the stack trace is printed
        // and the input is returned unchanged.
        try {
            contents = JChineseConvertor.getInstance().s2t(contents);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contents;
    }

    public String changeT_S(String contents) {
        try {
            contents = JChineseConvertor.getInstance().t2s(contents);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contents;
    }

}
