/*
 * One projectile weapon class whose behaviour is set by its type string: Pistola, Cuchillo,
 * Escopeta or Ametralladora. The type fixes the muzzle-flash offset, bullet spawn offset, fire
 * interval, sound, price and the ammo counter used. disparar fires only after the interval has
 * passed, plays a sound and spawns Municion objects. update keeps the gun beside the character
 * using the values Dani writes into Global, clears the flash, drops spent bullets and moves and
 * collides the rest.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Escopeta implements Arma{
	
	
	public String tipo;
	Music soundEscopeta;
	boolean disparo;
	int indice = 0;
	int posicionMunicion;
	
	/**
	 * There is one counter per type, but only the one matching tipo is read or changed; the
	 * shotgun counter starts at 50 whatever the type.
	 */
	int cantMunPistola = 0;
	int cantMunEscopeta = 50;
	int cantMunAmetralladora = 0;
	int cantCuchillo = 0;
	float tiempoEntreMuniciones; 
	float currentTime = 0;
	float auxPosition = 0;
	Sound mp3Pistola = Gdx.app.getAudio().newSound(Gdx.files.internal("data/sounds/soundPistola.ogg"));
	Sound mp3Ametralladora = Gdx.app.getAudio().newSound(Gdx.files.internal("data/sounds/soundAmetralladora.wav"));
	Sound mp3Knife = Gdx.app.getAudio().newSound(Gdx.files.internal("data/sounds/soundKnife.mp3"));
	
	ArrayList<Municion> municiones;
	Button button;
	TextureRegion imageShoot;
	TextureRegion imageEscopeta;
	
	Vector2 position;
	int velocity;
	int newPosition;
	int positionShoot;
	TextureAtlas _atlas;
	
	public Escopeta(String type,TextureAtlas atlas)
	{
		_atlas = atlas;
		soundEscopeta = Gdx.app.getAudio().newMusic(Gdx.files.internal("data/sounds/soundEscopeta.ogg"));
		cantMunPistola = 0;
		cantMunEscopeta = 50;
		cantMunAmetralladora = 0;
		cantCuchillo = 0;
		disparo = false;
		tipo = type;
		
		
		imageShoot = _atlas.findRegion("shoot" + type);
		
		// Per-type setup: the spawn offset is a fraction of the weapon image width (0.5 of a
		// 60-pixel shotgun gives 30), and the interval is the minimum time between shots.
		if(tipo == "Pistola" || tipo == "Cuchillo")
		{
			positionShoot = 5;
			posicionMunicion = (int)(0.06*_atlas.findRegion(tipo).packedWidth);
			tiempoEntreMuniciones = 0.3f;
		}
		
		if(tipo == "Escopeta")
		{
			positionShoot = -4;
			posicionMunicion = (int)(0.5 * _atlas.findRegion(tipo).packedWidth);
			tiempoEntreMuniciones = 0.6f;
		}
		
		if(tipo == "Ametralladora")
		{
			positionShoot = 0;
			posicionMunicion = (int)(0.29*_atlas.findRegion(tipo).packedWidth);
			tiempoEntreMuniciones = 0.1f;
		}
		
		imageEscopeta = _atlas.findRegion(tipo);
		position = new Vector2(Global.centerX - imageEscopeta.getRegionWidth()/2, (0.17f*Global.screenHeight));
		municiones = new ArrayList<Municion>();
		velocity = Global.velocityMark;
		
		// Placed left of centre: with centerX 400, screenWidth 800 and a button 80 wide, x = 400 -
		// 20 - 40 - 80 = 260.
		button = new Button(  (int)(Global.centerX - 0.025f*Global.screenWidth - ( _atlas.findRegion("button" + tipo).packedWidth/2 ) -  _atlas.findRegion("button" + tipo).packedWidth ), (int)(0.018f*Global.screenHeight),
				 						  _atlas.findRegion("button" + tipo), _atlas.findRegion("button" + tipo + "Selected"),0);
		
		// Starting the timer at the interval lets the very first disparar fire immediately.
		currentTime = tiempoEntreMuniciones;
	}
	
	public String getTipo()
	{
		return tipo;
	}

	public void render(SpriteBatch batch)
	{
		for (int i = 0; i < municiones.size(); i++) 
		{
			municiones.get(i).render(batch);
		}
		
		if(disparo && imageShoot != null){batch.draw(imageShoot,position.x + positionShoot, position.y + imageEscopeta.getRegionHeight());}
		// The knife has no weapon image drawn, only its projectiles and flash.
		if(tipo != "Cuchillo"){batch.draw(imageEscopeta,position.x, position.y);}
	} 

	public void update(Application app, ArrayList<Zombie> zombies)
	{
		if(Global.indicadorPosArma)
		{
			position.x = Global.positionDani + Global.anchoCurrentDani/2 + 0.1f*Global.anchoCurrentDani;
		}
		else
		{
			position.x = Global.positionDani + Global.anchoCurrentDani/2 - 0.25f*Global.anchoCurrentDani;
		}
		
		currentTime += app.getGraphics().getDeltaTime();
		
		if(disparo)
		{
			// disparar reset currentTime to 0 when it fired, so the flash lasts about 0.1 s, or
			// 0.05 s for Ametralladora.
			if( (tipo == "Escopeta" || tipo == "Pistola" || tipo == "Cuchillo") && currentTime > 0.1)
			{
				disparo = false;
			}
			else if(tipo == "Ametralladora" && currentTime > 0.05)
			{
				disparo = false;
			}	
		}
		
		// Spent bullets are removed before the rest are moved and tested, so a hit is cleared on
		// the following update.
		updateMunicionAcertada();
		
		for (int i = 0; i < municiones.size(); i++) 
		{
			municiones.get(i).update(app,1);
			municiones.get(i).colittion(zombies);
		}
	}
	
	public void crearMunicion()
	{	
		disparo = true;
		
		if(tipo == "Pistola" || tipo == "Ametralladora" || tipo == "Cuchillo")
		{	
			Municion municion = new Municion(position.x + posicionMunicion,position.y + imageEscopeta.getRegionHeight() - (Global.screenHeight*0.0125f), 1,1, tipo,_atlas);
			// Inserting at indice appends because indice tracks the list size; a larger value
			// would make add throw IndexOutOfBoundsException.
			municiones.add(indice, municion);
			
			if(tipo == "Pistola"){cantMunPistola--;}
			else if(tipo == "Cuchillo"){cantCuchillo--;}
			else{cantMunAmetralladora--;}
			indice++;
		}
		
		if(tipo == "Escopeta")
		{	
			// Three pellets: one straight and two spread to each side
			Municion municion = new Municion(position.x + posicionMunicion,position.y + imageEscopeta.getRegionHeight() - (Global.screenHeight*0.0125f), 1,0, tipo,_atlas);
			municiones.add(indice, municion);
			indice++;
			
			Municion municion1 = new Municion(position.x + posicionMunicion,position.y + imageEscopeta.getRegionHeight() - (Global.screenHeight*0.0125f), 7,1, tipo,_atlas);
			municiones.add(indice, municion1);
			indice++;
			
			Municion municion2 = new Municion(position.x + posicionMunicion,position.y + imageEscopeta.getRegionHeight() - (Global.screenHeight*0.0125f), 7,-1, tipo,_atlas);
			municiones.add(indice, municion2);
			indice++;
			
			// A shotgun blast costs three units; no counter is checked before firing, here or in
			// disparar.
			cantMunEscopeta = cantMunEscopeta - 3;
		}
	}	
	
	public void updateMunicionAcertada()
	{
		// indice drops with each removal to stay equal to the size.
		for (int i = 0; i < municiones.size(); i++) 
		{	
			if(municiones.get(i).hitZombie || municiones.get(i).position.y > Global.screenHeight)
			{
				municiones.remove(i);
				indice--;				
				// Stepping i back re-checks the element that shifted into the removed slot.
				i--;
			}
		}
	}

	public void setPosition(int x, int y, Application app)
	{
		int newPosition = (int)(x * app.getGraphics().getDeltaTime() * velocity);
		if( position.x + newPosition > 0 && position.x + newPosition < Global.screenWidth - imageEscopeta.getRegionWidth() )
		{
			position.x += newPosition;
		}
	}

	public void setDone(boolean done) {}
	
	public void colition(ArrayList<Zombie> zombies) {}

	public void setIndice(int valor){}

	public boolean isDone()
	{
		return true;
	}
	
	public void dispose()
	{
		mp3Pistola.dispose();
		mp3Ametralladora.dispose();
		mp3Knife.dispose();
		soundEscopeta.dispose();
	}
	
	public Button getButton()
	{
		return button;
	}
	
	public void setMuniciones(int cantidad)
	{
		if(tipo == "Pistola")
		{
			cantMunPistola = cantMunPistola + cantidad;
		}
		
		if(tipo == "Ametralladora")
		{
			cantMunAmetralladora = cantMunAmetralladora + cantidad;
		}
		
		if(tipo == "Escopeta")
		{
			cantMunEscopeta = cantMunEscopeta + cantidad;	
		}
		
		if(tipo == "Cuchillo")
		{
			cantCuchillo = cantCuchillo + cantidad;	
		}
	}
	
	public int getMuniciones()
	{
		// Any type other than the three named falls through to the shotgun counter.
		return tipo == "Pistola" ?
				cantMunPistola 
				: tipo == "Ametralladora" ?
						cantMunAmetralladora 
						: tipo == "Cuchillo" ?
								cantCuchillo : cantMunEscopeta;
	}
	
	public float getPrice()
	{
		// Unmatched types fall to the last value, which is the shotgun's price of 100, and
		// likewise 21 units below.
		return tipo == "Pistola" ?
				20
				: tipo == "Ametralladora" ?
						50 
						: tipo == "Cuchillo" ?
								50 : 100;
	}
	
	public int getUnits()
	{
		return tipo == "Pistola" ?
				10
				: tipo == "Ametralladora" ?
						50
						: tipo == "Cuchillo" ?
								15 : 21;
	}
	
	public void disparar(Application app) 
	{
		// Fire rate depends on the interval: Ametralladora at 0.1 s fires up to ten times a
		// second, Escopeta at 0.6 s less than twice.
		if(currentTime >= tiempoEntreMuniciones)
		{	
			currentTime = 0;
			if(tipo == "Ametralladora")
			{
				mp3Ametralladora.play(500);
				crearMunicion();
			}
			else if(tipo == "Pistola")
			{
				mp3Pistola.play();
				crearMunicion();
			}
			else if(tipo == "Escopeta")
			{
				// Stopping first makes each shot restart the clip from the beginning.
				soundEscopeta.stop();
				soundEscopeta.play();
				crearMunicion();
			}
			else
			{
				mp3Knife.play();
				crearMunicion();
			}
		}
	}
	
	public void render2(SpriteBatch batch){}
	
	public void setMainActivity(IActivityRequestHandler main) {}
	
	public void armaOff() {}
	
	public float getTiempoEntreCajas() 
	{
		// Cuchillo and any unmatched type get 15.
		return tipo == "Escopeta" ? 9f : tipo == "Ametralladora" ? 10f : tipo == "Pistola" ? 7f : 15f;
	}
}
