/*
 * Callback that asks its implementer to show the logout screen.
 */
package com.seltevik.bitebite.interfaces;

public interface IGoogleLogOut {

	public void showLogoutScreen();
}
