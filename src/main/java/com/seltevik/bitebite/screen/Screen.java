/*
 * Contract for every game screen: lifecycle calls driven by the game, mute, and a parent link that
 * child screens return to.
 */
package com.seltevik.bitebite.screen;

public interface Screen {

	public void mute();

	public void show();
	
	public void render(float delta);
	
	public void resize(int width, int height);
	
	public void hide();
	
	public void pause();
	
	public void resume();
	
	public void dispose();
	
	public boolean isChild();
	
	public void setParent (Screen screen);
	
	public void back();
}
