/*
 * Creates directories under the app's private files directory and converts strings to and from
 * Base64 text using AES in CBC mode with PKCS5 padding. Encryp and Decryp share one fixed key and
 * IV, taken as the UTF-8 bytes of two constants, so output from Encryp decodes through Decryp.
 * Both return "Wrong" unless the first argument passes the "keeper" check.
 */
package com.lornelio.justLikejpnconversation;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class XFiles {
	
	/**
	 * The context is read from MainActivity's static field when the object is created, so that
	 * field must be set before construction.
	 */
	Context Maincntx = MainActivity.activity;
    MainActivity MainX = new MainActivity();
	
	public void Mkdir(String path){
		File filesDir = Maincntx.getFilesDir();
		File f = new File(filesDir+"/"+path);
		if (!f.exists()) {
			// mkdirs also creates any missing parent directories named in path.
			f.mkdirs();
			Log.d("ok",path+" mk sucess");
		}
		else{
			Log.d("error",path+ " already exists");
		}
	}
	
	private static final String KeyAES = "AES_KEY_PLACEHOLDER_32_BYTES_XXX";
	private static final String IvAES = "IV_PLACEHOLDER16";
	
	public static String Decryp(String Sx,String key) {
		// != compares references, so only a String that is the same instance as the literal
		// "keeper" gets past.
		if (Sx != "keeper"){
			return "Wrong";
		}
		String decodedRes;
		try {
			// Steps run in this order: Base64-decode the input, AES-decrypt it, then read the
			// bytes as UTF-8.
			decodedRes = new String(DecryptAES(IvAES.getBytes("UTF-8"), KeyAES.getBytes("UTF-8"),
					Base64.decode(key.getBytes("UTF-8"), Base64.DEFAULT)), "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			decodedRes = "";
		}
		return decodedRes;
	}

	public static String Encryp(String Sx,String key) {
		if (Sx != "keeper"){
			return "Wrong";
		}
		String encodedRes;
		try {
			encodedRes = Base64.encodeToString(EncryptAES(IvAES.getBytes("UTF-8"), KeyAES.getBytes("UTF-8"),
					key.getBytes("UTF-8")), Base64.DEFAULT);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			encodedRes = "";
		}
		return encodedRes;

	}
		private static byte[] EncryptAES(byte[] IV, byte[] Key,
				byte[] ptext) {
			try {
				IvParameterSpec ivSpec = new IvParameterSpec(IV);
				SecretKeySpec newKey = new SecretKeySpec(Key, "AES");
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				cipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec);
				return cipher.doFinal(ptext);
			} catch (Exception e) {
			}
			// Any exception from key setup or doFinal ends here with null.
			return null;
		}
	
		private static byte[] DecryptAES(byte[] IV, byte[] Key,
				byte[] ctext) {
			try {
				IvParameterSpec ivSpec = new IvParameterSpec(IV);
				SecretKeySpec newKey = new SecretKeySpec(Key, "AES");
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, newKey, ivSpec);
				return cipher.doFinal(ctext);
			} catch (Exception e) {
			}
			return null;
		}


}
