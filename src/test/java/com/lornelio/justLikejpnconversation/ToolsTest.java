/*
 * Checks small helpers against a running app: folder creation under the files directory, the keyed
 * text cipher, and conversion between traditional and simplified Chinese in both directions.
 */
package com.lornelio.justLikejpnconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void mkdirMakesTheFolderUnderTheAppsFiles() {
        MainActivity main = MainActivityTest.start();
        // The path is relative to the app's files directory, and nested folders are made in one
        // call.
        new XFiles().Mkdir("lessons/2");
        assertTrue(new File(main.getFilesDir(), "lessons/2").isDirectory());
    }

    @Test
    public void encrypDecrypRoundTripBehindTheKeeperGate() {
        String cipher = XFiles.Encryp("keeper", "初次見面 はじめまして");
        assertNotEquals("初次見面 はじめまして", cipher);
        assertEquals("初次見面 はじめまして", XFiles.Decryp("keeper", cipher));
        // Any key other than "keeper" gets back "Wrong" in place of a result, whether it encrypts
        // or decrypts.
        assertEquals("Wrong", XFiles.Encryp("guest", "text"));
        assertEquals("Wrong", XFiles.Decryp("guest", cipher));
    }

    @Test
    public void convertsBetweenTraditionalAndSimplifiedChinese() {
        assertEquals("请多多关照。", new Module().changeT_S("請多多關照。"));
        assertEquals("請多多關照。", new Module().changeS_T("请多多关照。"));
    }
}
