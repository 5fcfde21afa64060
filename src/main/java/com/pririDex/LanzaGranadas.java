/*
 * Grenade weapon with two construction modes: loadLevel false builds only the selection button,
 * while loadLevel true builds the grenade list, the explosion atlas and the launch point. disparar
 * throws a grenade from the launch point and spends one. update advances the live grenades, drops
 * the ones flagged remove and moves the launch point with the player.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class LanzaGranadas implements Arma{

	ArrayList<Granada> granadas;
	Granada granada;
	TextureAtlas _atlas, _atlasExplosions;
	Vector2 position;
	int indice;
	Button button;
	float velocity;
	int cantGranadas;

	IActivityRequestHandler mainActivity = null;

	Sound mp3Metal = Gdx.app.getAudio().newSound(Gdx.files.internal("data/sounds/metal.mp3")); 
	
	public LanzaGranadas(TextureAtlas atlas, boolean loadLevel)
	{
		_atlas = atlas;
		// update, render2, disparar, armaOff and dispose use fields that only this branch sets, so
		// they need an instance built with loadLevel true.
		if (loadLevel ==true)
		{
			_atlasExplosions = new TextureAtlas(Gdx.files.internal("data/animations/packExplosions")); 
			
			cantGranadas = 0;
			position = new Vector2 (0, 0.125f*Global.screenHeight);
			velocity = Global.velocityMark;
			granadas = new ArrayList<Granada>();
			indice = 0;
		}		
		else
		{
			button = new Button (Global.centerX - _atlas.findRegion("buttonGranada").packedWidth/2,(int)(0.017f*Global.screenHeight),_atlas.findRegion("buttonGranada"),_atlas.findRegion("buttonGranadaSelected"),0);

		} 
	}
	
	@Override
	public void update(Application app, ArrayList<Zombie> zombies) {
 
		for (int i=0;i<granadas.size();i++){
			granadas.get(i).update(app, zombies);
		} 
		
		removerGranadas();
		 
		if (Global.indicadorPosArma)
		{
			// The launch point follows the player. With the flag true it sits at 60% of the
			// player's width from the left edge, and with it false at 25%. For positionDani 100
			// and width 40 that gives x 124 or 110.
			position.x = Global.positionDani + Global.anchoCurrentDani/2 +0.1f*Global.anchoCurrentDani;
		}
		else{
			position.x=Global.positionDani + Global.anchoCurrentDani/2- 0.25f*Global.anchoCurrentDani;
		}

	}

	@Override
	public void render(SpriteBatch batch) { 
	}
	
	@Override
	public void render2(SpriteBatch batch)
	{
		for (int i = 0; i< granadas.size(); i++)
		{
			granadas.get(i).render(batch);
		}
	} 
	
	@Override
	public void colition(ArrayList<Zombie> zombies) { 
	}
	
	@Override
	public void setPosition(int x, int y, Application app) { 
	}

	@Override
	public void setDone(boolean bool) { 
	}

	@Override
	public Button getButton() {
		return button;
	}
	
	@Override
	public boolean isDone() {
		return true; 
	}

	@Override
	public void dispose(){
		mp3Metal.dispose();
		_atlasExplosions.dispose();
	}

	@Override
	public void setMuniciones(int i) {
		// Adds to the count rather than replacing it, so repeated calls accumulate.
		cantGranadas += i; 
	}

	@Override
	public int getMuniciones() { 
		return cantGranadas;
	}

	@Override
	public String getTipo() {
		return "Granada";
	}

	@Override
	public float getPrice() { 
		return 500;
	}

	@Override
	public int getUnits() {
		return 3;
	}

	@Override
	public void setIndice(int i) { 
	}

	@Override
	public void disparar(Application app) { 

		mp3Metal.play();
		granada = new Granada(position.x, position.y, _atlas, _atlasExplosions); 
		granadas.add(granada);  	
			
		cantGranadas--;

	}

	@Override
	public void armaOff() {
		// Drops every live grenade at once, without waiting for any to finish.
		granadas.clear(); 
	}
	
	public void removerGranadas(){
		for(int i=0;i<granadas.size();i++){
			if(granadas.get(i).remove==true){
				granadas.remove(i);
				// Stepping back keeps the element that shifted into index i from being skipped.
				i--;
			}
		}
	}

	@Override
	public void setMainActivity(IActivityRequestHandler main) {
	}

	@Override
	public float getTiempoEntreCajas() { 
		// Seconds between this weapon's crates; LanzaCajas compares it with summed frame delta
		// times.
		return 18;
	}
}
