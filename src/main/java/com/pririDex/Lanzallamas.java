/*
 * Flamethrower weapon that follows the player's position from Global. While fire is held, disparar
 * starts a looping sound and spawns a flame Explosion at a fixed interval. update first drops the
 * flames past the travel limit, then moves the rest up, recentres them and lets each flame test
 * zombies itself. render draws the weapon and render2 the flames, so callers can layer them.
 * Ammunition is Global.cantLanzallamas, shared by every instance.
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

public class Lanzallamas implements Arma{
	
	//******************
	// ATRIBUTOS
	//******************
	
	TextureAtlas _atlas;
	TextureAtlas _atlasExplosions;
	ArrayList<Explosion> llamas;
	Explosion llama;
	TextureRegion imageLanzallamas;
	Vector2 position;
	Vector2 posLlama;
	float recorridoLlama;
	int velocity;
	Button button;
	boolean musicOn;
	Music music;
	int newPosition;
	int indice = 0;
	float currentTime = 0;
	
	
	//******************
	// CONSTRUCTOR
	//******************
	
	public Lanzallamas (TextureAtlas atlas, boolean loadLevel)
	{
		_atlas = atlas;
		
		// Only this branch creates the flame list, image, position and music; the other builds
		// just the button, so update, render, disparar, setDone and dispose need an instance made
		// with loadLevel true.
		if (loadLevel)
		{
			//ANIMACION DE EXPLOSIONES
			_atlasExplosions = new TextureAtlas(Gdx.files.internal("data/animations/packExplosions"));
					
			llamas = new ArrayList <Explosion> ();
			imageLanzallamas = _atlas.findRegion("Lanzallamas");
			
			position = new Vector2(Global.centerX-imageLanzallamas.getRegionWidth()/2, 0.15f*Global.screenHeight);
			// Flames are removed once they rise past half the screen height, e.g. 400 on an
			// 800-high screen.
			recorridoLlama = (int)(0.5f*Global.screenHeight);
			velocity = Global.velocityMark;
			
			//CARGAMOS LA MUSICA
			musicOn = false;
			music = Gdx.app.getAudio().newMusic(Gdx.files.internal("data/sounds/soundFlame.ogg"));
			music.setLooping(true);
			music.setVolume(1);
		}
		else
		{
			button = new Button (Global.centerX-_atlas.findRegion("buttonLanzallamas").packedWidth/2, (int)(0.017f*Global.screenHeight),
					_atlas.findRegion("buttonLanzallamas"), _atlas.findRegion("buttonLanzallamasSelected"),0);
		}	
	}

	//******************
	// METODOS
	//******************
	
	public void update(Application app, ArrayList<Zombie> zombies ) {
		
		if( Global.indicadorPosArma )
		{
			// With the indicator set the weapon sits at 0.6 of the player width from its left
			// edge, otherwise at 0.25; for a width of 100 that is +60 or +25.
			position.x = Global.positionDani + Global.anchoCurrentDani / 2  +
				Global.anchoCurrentDani * 0.1f;
			
		}else
		{
			position.x = Global.positionDani + Global.anchoCurrentDani / 2  -
				Global.anchoCurrentDani * 0.25f;
			
		}
		
		removerLlamas();
		
		for(int i=0; i<llamas.size(); i++){
			llamas.get(i).update(app);
			// Flames rise a quarter of the screen height per second, 200 px/s at height 800, and
			// the centre is rebuilt from the current frame so the hit test follows the animation.
			llamas.get(i).position.y+=app.getGraphics().getDeltaTime()*(Global.screenHeight*0.25f);
			llamas.get(i).center.x = llamas.get(i).position.x + llamas.get(i).currentFrame.getRegionWidth()/2;
			llamas.get(i).center.y = llamas.get(i).position.y + llamas.get(i).currentFrame.getRegionHeight()/2;
			llamas.get(i).colittionLanzallamas(zombies);
		}
	}

	public void render(SpriteBatch batch) {
		batch.draw(imageLanzallamas, position.x, position.y);
	}
	
	public void render2(SpriteBatch batch) {
		for(int i=0; i<llamas.size(); i++)
			llamas.get(i).render(batch);
	}

	public void colition(ArrayList<Zombie> zombies) {
		//La colision esta en la explosion de la llama
	}

	public void setPosition(int x, int y, Application app) {
		
		int newPosition = (int) (x*app.getGraphics().getDeltaTime()*velocity);
		
		// The shift, truncated to int, is applied only if the new x stays strictly between 0 and
		// the screen width minus the image width; otherwise the weapon does not move at all.
		if(position.x+newPosition>0 && position.x+newPosition<Global.screenWidth-imageLanzallamas.getRegionWidth())
			position.x+=newPosition;
	}

	public boolean isDone() {
		return true;
	}

	/**
	 * The argument is ignored; clearing musicOn lets the next disparar start the sound again.
	 */
	public void setDone(boolean bool) {
		music.stop();
		musicOn = false;
	}

	public void dispose() {
		music.stop();
		music.dispose();
		_atlasExplosions.dispose();
	}

	public void createLlama(){
		
		posLlama = new Vector2(position.x-10, position.y+imageLanzallamas.getRegionHeight());
		llama = new Explosion(posLlama, "exLlama", 1, _atlasExplosions);
		// indice follows the list size through add, remove and armaOff, so this insert appends; if
		// the two ever differed, add would throw.
		llamas.add(indice, llama);
		indice++;
		Global.cantLanzallamas--;
	}
	
	public void removerLlamas(){
		for(int i=0; i<llamas.size(); i++){
			if(llamas.get(i).position.y>recorridoLlama){
				llamas.remove(i);
				indice = indice-1;
				// Step back so the element shifted into slot i is checked too.
				i--;
			}
			
		}
	}

	public Button getButton() {
		return button;
	}

	public void setMuniciones(int i) {
		Global.cantLanzallamas+=i;
	}

	public int getMuniciones() {
		return Global.cantLanzallamas;
	}

	public String getTipo() {
		return "Lanzallamas";
	}

	public void setIndice(int i) {
		
	}

	public void disparar(Application app) {
		if(musicOn==false){
			music.play();
			musicOn = true;
		}
		
		// A flame fires only once the accumulated time exceeds the interval, and the firing call
		// adds no time; with an interval of 0.1 and 0.03 s frames, four calls reach 0.12 and the
		// fifth fires.
		if(currentTime>Global.tiempoEntreLlamas){
			createLlama();
			currentTime = 0;
		}
		else{
			currentTime+=app.getGraphics().getDeltaTime();
		}
	}

	public float getPrice() {
		
		return 500;
	}

	public float getTiempoEntreCajas() {
		
		return 10;
	}

	public int getUnits() {
		
		return 20;
	}

	@Override
	public void armaOff() {
		llamas.clear();
		indice = 0;
	}

	@Override
	public void setMainActivity(IActivityRequestHandler main) {
		
		
	}

}
