/*
 * Implements a land mine at a fixed point whose colition test checks circle overlap with each
 * zombie, then kills it, plays one sound shared by all mines and pays out, marking the mine as
 * triggered. From then on update swaps the image for the explosion animation's current frame and
 * sets explosionFinished after 0.8 s. Most Arma methods are empty or return constants.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Mina implements Arma {
	
	//*******************
	//  ATRIBUTOS
	//*******************
	
	TextureRegion imageMina;
	Vector2 position;
	float timeExplosion = 0;
	
	//EXPLOSION DE MINA
	AnimationBase animationExplosionMina;
	
	//SONIDO DE EXPLOSION, uno para todas las minas
	static Sound mp3Explosion = Gdx.app.getAudio().newSound(Gdx.files.internal("data/sounds/soundMina.ogg"));

	Vector2 center;
	float ratio;
	boolean killZombie;
	boolean explosionFinished;
	int posicion;
	boolean remove;
	
	//********************
	// CONSTRUCTOR
	//********************
	
	public Mina(float x, float y, int pos, TextureAtlas atlas, TextureAtlas atlasAnimations ) {
		 imageMina = atlas.findRegion("Mina");
		 position = new Vector2 (x,y);
		 
		animationExplosionMina = new AnimationBase ("exMina", 16, 0.05f, false, atlasAnimations );
		
		// The collision circle is centred on the image, and its radius is half the width by int
		// division, so a 33 px image gives 16.
		center = new Vector2 (position.x+imageMina.getRegionWidth()/2, position.y+imageMina.getRegionHeight()/2);
		ratio = imageMina.getRegionWidth()/2;
		killZombie = false;
		explosionFinished = false;
		posicion = pos;
		remove = false;
	}
	
	//********************
	//    METODOS
	//********************
	
	public void update (Application app, ArrayList<Zombie> zombies) {
		
	 // killZombie is set only by colition, so until a zombie is hit the mine keeps its static
	 // image.
	 if(killZombie){
	    	
	    	//REPRODUCIMOS TODOS LOS FRAMES DE EXPLOSION DE MINA
	    	imageMina = animationExplosionMina.getCurrentFrame();
	    	
	    	timeExplosion += app.getGraphics().getDeltaTime();
	    	
	    	// 0.8 equals 16 times 0.05, the counts passed to the animation.
	    	if (timeExplosion>0.8f)
	    		explosionFinished = true;
	    }
	}
		

	public void render( SpriteBatch batch ) {
		batch.draw(imageMina, position.x, position.y);	
	}

	public void colition (ArrayList<Zombie> zombies) {
		
		for (int i=0; i< zombies.size(); i++)
		 {	
		    float cateto1 = Math.abs(center.x - zombies.get(i).center.x);
		    float cateto2 = Math.abs(center.y - zombies.get(i).center.y);
		    // Example: mine radius 16, zombie ratio 20 and centres 30 apart give 36 > 30, a hit;
		    // at 36 apart it is not.
		    float distance = (float) Math.sqrt( Math.pow(cateto1,2) + Math.pow(cateto2,2) );
		
		    // Circles overlap when the sum of radii exceeds the centre distance. Exact touching
		    // does not count, nor does a zombie already dead.
		    if ((ratio + zombies.get(i).ratio) > distance && !zombies.get(i).dead){
		    	
		 
		    	// Every overlapping live zombie plays the sound, dies and pays out. killZombie
		    	// stays true afterwards.
		    	mp3Explosion.play();
		    	zombies.get(i).kill();
		    	killZombie = true;
		    	Global.aumentarDinero("Mina");
		    }
		 }	 
	}

	public void setPosition (int x, int y, Application app) {

	}

	public boolean isDone () {
		// Always reports done; setDone, dispose and the other overrides here do nothing.
		return true;
	}

	public void setDone (boolean bool) {
	}

	public void dispose () {
	}

	@Override
	public Button getButton() {
		return null;
	}

	@Override
	public void setMuniciones(int i) {
		
	}

	@Override
	public int getMuniciones() {
		return 0;
	}

	@Override
	public String getTipo() {
		return null;
	}

	public void setIndice(int i) {
		
	}

	public void disparar(Application app) {
		
	}

	public float getPrice() {
		
		return 0;
	}

	public float getTiempoEntreCajas() {
		
		return 0;
	}

	public int getUnits() {
		
		return 0;
	}

	@Override
	public void armaOff() {
	
		
	}


	@Override
	public void setMainActivity(IActivityRequestHandler main) {
		
		
	}

	@Override
	public void render2(SpriteBatch batch) {
		
		
	}
}
