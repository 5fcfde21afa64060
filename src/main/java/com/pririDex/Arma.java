/*
 * Contract for each weapon: the game loop drives update, render and colition against the zombie
 * list, while the shop and crates read price, units and ammo through it.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public interface Arma {
	
	public void update(Application app, ArrayList <Zombie> zombies);
	public void render(SpriteBatch batch);
	public void render2(SpriteBatch batch);
	public void colition(ArrayList <Zombie> zombies);
	public void setPosition(int x, int y, Application app);
	public void armaOff();
	public void disparar(Application app);
	public Button getButton();
	public void setIndice(int i);
	/**
	 * Both the shop and crate pickups pass getUnits() here when a weapon is refilled.
	 */
	public void setMuniciones(int i);
	public int getMuniciones();
	public String getTipo();
	public float getPrice();
	public int getUnits();
	public float getTiempoEntreCajas();
	public boolean isDone();
	public void setMainActivity(IActivityRequestHandler i);
	public void dispose();
	public void setDone(boolean b);
	
}
