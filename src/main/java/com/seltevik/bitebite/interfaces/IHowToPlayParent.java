/*
 * Lets a caller ask its implementer to open the how-to-play screen.
 */
package com.seltevik.bitebite.interfaces;

public interface IHowToPlayParent {
	
	public void showHowToPlayScreen();
}
