/*
 * Lets a caller ask its implementer to show a screen with the given message text.
 */
package com.seltevik.bitebite.interfaces;

public interface IMessageParent {
	
	public void showMessageScreen(String message);
}
