/*
 * Keeps up to two supply crates in play: slot 0 for the first weapon and slot 1 for the second.
 * Each slot has its own timer. An empty slot gets a new crate at a random x once its timer reaches
 * that weapon's getTiempoEntreCajas.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class LanzaCajas {
 
	Random rnd; 
	TextureAtlas _atlas;
	Arma arma1, arma2;
	float currentTime1, currentTime2, timeArma1, timeArma2;
	Vector2 positionArma1, positionArma2;
	Caja c;
	Caja [] cajas; 
	 
	public LanzaCajas(Arma arm1, Arma arm2, TextureAtlas atlas, Application app)
	{
		_atlas = atlas;		
		rnd = new Random();
		
		arma1 = arm1;
		arma2 = arm2; 
		
		// x is random in 0 to 399; y is 5% of the screen height, which is 40 in the 800-high
		// space.
		positionArma1 = new Vector2(rnd.nextInt(400), Global.screenHeight*0.05f);
		positionArma2 = new Vector2(rnd.nextInt(400), Global.screenHeight*0.05f);
		currentTime1 = 0;
		currentTime2 = 0;
		timeArma1 = arma1.getTiempoEntreCajas();
		timeArma2 = arma2.getTiempoEntreCajas();
 
		cajas = new Caja[2];   	
		c = new Caja(app,positionArma1,arma1, atlas);	 
		cajas[0] = c;	   
		c = new Caja(app,positionArma2,arma2, atlas);
		cajas[1] = c;	
	}

	public void update (Application app, Dani daniel) 
	{ 
		// Timers keep running while a crate is in its slot, so a new one drops as soon as the slot
		// empties if the time has passed. With 15 s and a crate removed after 20 s, the next
		// update refills the slot.
		if (currentTime1 >= timeArma1 && cajas[0] == null)
		{	  
			positionArma1.x = rnd.nextInt(400);
			c = new Caja(app,positionArma1, arma1, _atlas);
			cajas[0] = c;	
			currentTime1 = 0;
		} 

		if (currentTime2 >= timeArma2 && cajas[1] == null)
		{	  
			positionArma2.x = rnd.nextInt(400);
			c = new Caja(app,positionArma2,arma2, _atlas);
			cajas[1] = c;	
			currentTime2 = 0;
		}	
			
		for(int i = 0; i < cajas.length; i++)
		{
			if (cajas[i] != null){
				cajas[i].update(app, daniel);
			}
		}
		
		currentTime1 += app.getGraphics().getDeltaTime();
		currentTime2 += app.getGraphics().getDeltaTime();
		
		removerCajas(); 
	}
	 
	public void render (SpriteBatch batch) 
	{ 		 
		for(int i = 0; i < cajas.length; i++)
		{
			if (cajas[i] != null){
				cajas[i].render(batch); 
			}
		}
	}
	
	/**
	 * Runs after spawning in update, so a cleared slot is refilled on the next update at the
	 * earliest.
	 */
	public void removerCajas(){
		for(int i=0;i<cajas.length;i++){
			if(cajas[i]!=null && cajas[i].remove==true){
				cajas[i]=null;
			}
		} 		
	}
}
