/*
 * Loads the internal string/strings bundle for the device's language and returns texts by key;
 * readTexts must run before getText.
 */
package com.seltevik.bitebite.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

public class Strings {
	private static I18NBundle strings = null;
	public static String language;

	public static void readTexts(){
		language = Locale.getDefault().toString();
		// Keeps at most the first two characters, so es_ES becomes es and only the language part
		// picks the bundle.
		language = language.substring(0, Math.min(language.length(), 2));
		FileHandle baseFileHandle = Gdx.files.internal("string/strings");
		Locale locale = new Locale(language);
		strings = I18NBundle.createBundle(baseFileHandle, locale);
	}

	public static String getText(String key){
		return strings.get(key);
	}
}
