/*
 * Chainsaw weapon held next to the player. While disparar is called it starts a looping sound,
 * sets dispara and spends one unit about every 0.2 s. With dispara set, update damages overlapping
 * zombies, each once, and shakes the saw vertically around its starting height through
 * tiemblaMotosierra. setDone stops the sound and the shaking. The unit count is cantMotosierra on
 * this instance.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Motosierra implements Arma {

	//******************
	// ATRIBUTOS
	//******************

	TextureRegion imageMotosierra;
	Vector2 position;
	Vector2 center;
	float ratio;
	Button button;
	int cantMotosierra = 0;
	int initialPositionY;
	float velocity;
	boolean isDone;
	Music music;
	boolean musicOn;
	float time;
	boolean dispara;
	int direction, Extreme1, Extreme2;
	
	IActivityRequestHandler mainActivity;
	
	int senoY;
	float tiempo;
	double x;
	
	
	//******************
	// CONSTRUCTOR
	//******************

	public Motosierra (TextureAtlas atlas){
		
		imageMotosierra = atlas.findRegion("Motosierra");
		position = new Vector2 (Global.centerX-imageMotosierra.getRegionWidth()/2, 0.15f*Global.screenHeight); 
		// The hit circle sits at 75% of the image height, and its radius is half the width;
		// initialPositionY keeps the base height that the shake is added to.
		center = new Vector2 (position.x+imageMotosierra.getRegionWidth()/2, position.y+.75f*(imageMotosierra.getRegionHeight()));
		ratio = imageMotosierra.getRegionWidth()/2;
		initialPositionY = (int)position.y;
		velocity = (int) (0.5f*Global.screenHeight); 	 
		button = new Button ((int)(Global.centerX + atlas.findRegion("buttonMotosierra").packedWidth/2 + 0.025f*Global.screenWidth), (int)(0.017f*Global.screenHeight), atlas.findRegion("buttonMotosierra"),atlas.findRegion("buttonMotosierraSelected"), 0);
		isDone = false;
		
		//CARGAMOS LA MUSICA
		music = Gdx.app.getAudio().newMusic(Gdx.files.internal("data/sounds/soundChainsaw.ogg"));
		music.setLooping(true);
		music.setVolume(1);
		musicOn = false;
		time = 0;
		dispara = false;
		
	}

	//******************
	// METODOS
	//******************

	public void update (Application app, ArrayList<Zombie> zombies) {
		// center.x uses position.x from the previous update, since that is reassigned below;
		// center.y keeps its constructor value, so the shake moves only the image.
		center.x = position.x+imageMotosierra.getRegionWidth()*0.4f;

		if(dispara == true){
			colition(zombies);
			position.y = initialPositionY + (float)tiemblaMotosierra(app);
		}
		
		if( Global.indicadorPosArma )
		{
			// Held side: +0.6 of the player width with the indicator set, +0.1 otherwise (0.5 -
			// 0.4).
			position.x = Global.positionDani + Global.anchoCurrentDani / 2  +
				Global.anchoCurrentDani * 0.1f;
			
		}else
		{
			position.x = Global.positionDani + Global.anchoCurrentDani / 2  -
				Global.anchoCurrentDani * 0.4f;
			
		}
	}

	public void render (SpriteBatch batch) {
		batch.draw(imageMotosierra, position.x, position.y);
	}
	
	public void render2 (SpriteBatch batch){
		
	}

	public void colition(ArrayList<Zombie> zombies) {
				
		for (int i=0; i< zombies.size(); i++)
		{	
			float cateto1 = Math.abs(center.x - zombies.get(i).center.x);
			float cateto2 = Math.abs(center.y - zombies.get(i).center.y);
			float distance = (float) Math.sqrt( Math.pow(cateto1,2) + Math.pow(cateto2,2) );

			// tocaMotosierra makes each zombie take the hit once: 60 vitality off, speed set to 0
			// and money paid; nothing here clears the flag.
			if ((ratio + zombies.get(i).ratio) > distance && zombies.get(i).tocaMotosierra==false){
						
				zombies.get(i).tocaMotosierra=true;
				zombies.get(i).vitality-= 60;
				zombies.get(i).velocity = 0;
			
				Global.aumentarDinero("Motosierra");
			}
		}
	}

	public void setPosition (int x, int y, Application app) {

	}

	public void setDone (boolean bool) {
		music.stop();
		// Clearing dispara stops collisions and shaking in update; position.y keeps its last
		// shaken value.
		dispara = false;
		musicOn = false;
	}

	public Button getButton () {
		return button;
	}

	public boolean isDone() {
		return isDone;
	}

	public void dispose() {
		music.stop();
		music.dispose();
	}

	public void setMuniciones (int i) {
		cantMotosierra+=i;
	}


	public int getMuniciones() {
		return cantMotosierra;
	}

	public String getTipo() {
		return "Motosierra";
	}	
	
	//CREAMOS EL SENOIDE QUE REPRESENTA LA VIBRACION DE LA MOTOSIERRA
	public double tiemblaMotosierra(Application app){
		
		if(tiempo>app.getGraphics().getDeltaTime()){
			
			//SEGMENTAMOS EL ARCO DEL SENOIDE
			int antes = senoY;
			// senoY is an int, so each step is truncated: a 0.0167 s frame adds 13.36, stored as
			// +13.
			senoY = (int) (senoY+app.getGraphics().getDeltaTime()*800);
			
			//INVERTIMOS LA DIRECCION DEL SENO CADA VEZ QUE SE ALCANZAN ESTOS VALORES
			if (antes < 90 && senoY >= 90 || antes < 241 && senoY >= 241)
				direction *= -1;
			if (senoY > 360)
				senoY = 0;
			tiempo = 0;
		}
		
		tiempo += app.getGraphics().getDeltaTime() *1000;
		
		// Computed on every call, even when senoY did not move; the offset is at most about 6.4 px
		// either way.
		x = (Math.sin(senoY * 2 * Math.PI / 360 * Global.screenHeight/16 ) / (Math.PI/2)) * 10;
	
		return x;
	}

	
	public void setIndice(int i) {
		
	
	}

	//METODO PARA DISPARAR O ACTIVAR LA MOTOSIERRA
	@Override
	public void disparar(Application app) {
		
		if(musicOn==false){
			music.play();
			musicOn = true;
		}
		
		dispara = true;
		
		// With 0.03 s frames, time reaches 0.21 after seven calls, so the eighth spends a unit.
		if(time>0.2){
			cantMotosierra--;
			time = 0;
		}else
			time += app.getGraphics().getDeltaTime();
	}


	public float getPrice() {
		
		return 50;
	}


	public float getTiempoEntreCajas() {
		
		return 15;
	}


	public int getUnits() {
		
		return 10;
	}


	@Override
	public void armaOff() {
		
		
	}

	@Override
	public void setMainActivity(IActivityRequestHandler main) {
		mainActivity = main;
		
	}

}
