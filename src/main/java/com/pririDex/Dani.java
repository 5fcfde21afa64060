/*
 * Models the player character, steered by the device's accelerometer X axis. Each update picks a
 * walk, run or idle frame from the tilt and moves the sprite horizontally. It writes x, frame
 * width and facing into Global, where the weapon classes read them to place themselves. It then
 * tests circle overlap against the zombies; a hit plays a random scream, marks the zombie, takes
 * 10 vitality and up to 200 money, and starts a 0.3 s blood effect during which further hits are
 * ignored.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

public class Dani {

	float auxPosition = 0;
	String lastPosition;
	int newPosition;
	Input.Keys keys;
	Sound grito1 = Gdx.app.getAudio().newSound(Gdx.files.internal("data/sounds/gritoDani1.mp3"));
	Sound grito2 = Gdx.app.getAudio().newSound(Gdx.files.internal("data/sounds/gritoDani2.mp3"));
	Sound grito3 = Gdx.app.getAudio().newSound(Gdx.files.internal("data/sounds/gritoDani3.mp3"));
	Random rnd;

	AnimationBase animationWalkRight;
	AnimationBase animationWalkLeft;
	AnimationBase animationRunRight;
	AnimationBase animationRunLeft;
	AnimationBase animationBlood;
	
	TextureAtlas _atlasAnimations;
	TextureAtlas _atlas;
	TextureRegion currentImage;
	TextureRegion imageBlood;
			
	Vector2 position;
	Vector2 center;
	int velocity;
	float time;
	float ratio;
	boolean golpeado;
	boolean dead;
	
	TextureRegion vitalidadLlena;
	TextureRegion vitalidadVacia;
	float porcentaje;
	float vitalidad;
	
	boolean invertWalk;
	boolean invertRun;
	
	public Dani(TextureAtlas atlas,TextureAtlas atlasAnimations)
	{
		_atlasAnimations = atlasAnimations;
		_atlas = atlas;
		rnd = new Random();
		animationWalkRight = new AnimationBase("walkRight",4,0.2f,true,_atlasAnimations);			
		animationWalkLeft = new AnimationBase("walkLeft",4,0.2f,true,_atlasAnimations);
		animationRunRight = new AnimationBase("runRight",8,0.1f,true,_atlasAnimations);
		animationRunLeft = new AnimationBase("runLeft",8,0.1f,true,_atlasAnimations);
		animationBlood = new AnimationBase("bloodDani",3,0.1f,true,_atlasAnimations);
		position = new Vector2(Global.centerX - atlasAnimations.findRegion("walkRight1").getRegionWidth()/2, (0.05f*Global.screenHeight));
		// Negative: a positive accelerometer X (tilt to the left) must move the character left
		velocity = (int)((((int)(Global.screenWidth*0.2f))* 0.00003111 * Global.screenWidth)*-1);
		currentImage = _atlasAnimations.findRegion("runRight4");
		center = new Vector2(position.x + currentImage.getRegionWidth()/2,position.y + 0.25f*currentImage.getRegionHeight());
		// The collision radius is fixed here from the runRight4 frame height and is not recomputed
		// when the frame changes.
		ratio = 0.3f*currentImage.getRegionHeight();
		Global.anchoCurrentDani = atlasAnimations.findRegion("walkRight1").getRegionWidth();
		lastPosition = "right";
		Global.positionDani = (int) position.x;
		time = 0;
		golpeado = false;
		
		vitalidadLlena = _atlas.findRegion("vitalidadLlena");
		vitalidadVacia = _atlas.findRegion("vitalidadVacia");
		porcentaje = 0;
		vitalidad = 100;
		dead = false;
		invertWalk = true;
		invertRun = true;
	}
	
	public void update(Application app, ArrayList<Zombie> zombies, boolean finishGame, boolean juegoTerminado)
	{	
		// This reads the frame chosen on the previous update, since updatePosition replaces
		// currentImage afterwards.
		Global.anchoCurrentDani = currentImage.getRegionWidth();
		
		// When the game is over, movement and hits stop, but the center, the vitality bar and any
		// running blood effect keep updating.
		if(finishGame || juegoTerminado){}
		else
		{
			updatePosition(app);
			colition(zombies);
		}
		updateCenter();
		// Must follow updatePosition: when dead, it overwrites the frame chosen there with
		// daniDead, so that is what render draws.
		updateVitalidad();
		updateBloodDani(app);
	}
	
	public void render(SpriteBatch batch)
	{
		batch.draw(vitalidadVacia,position.x, 220);
		batch.draw(vitalidadLlena, position.x, 220, vitalidadLlena.getRegionWidth() - (porcentaje*vitalidadLlena.getRegionWidth()),vitalidadLlena.getRegionHeight());
		if(golpeado)
		{
			batch.draw(imageBlood,center.x - imageBlood.getRegionWidth()/2 ,center.y + imageBlood.getRegionHeight()/2);
		}
		batch.draw(currentImage,position.x, position.y);
	}
	
	public void updatePosition(Application app)
	{
		// Tilt bands: 1 to 2.3 walks left, -2.3 to -1 walks right, and beyond ±2.3 runs. Within ±1
		// the idle frame of the last walking direction is shown. Running does not change
		// lastPosition.
		if(app.getInput().getAccelerometerX() > 1f && app.getInput().getAccelerometerX() < 2.3)
		{
			currentImage = animationWalkLeft.getCurrentFrame();
			Global.indicadorPosArma = false;
			lastPosition = "left";
			invertWalk = true;
		}
		else if(app.getInput().getAccelerometerX() < -1f && app.getInput().getAccelerometerX() > -2.3)
		{
			currentImage = animationWalkRight.getCurrentFrame();
			Global.indicadorPosArma = true;
			lastPosition = "right";
			invertWalk = false;
		}
		else if(app.getInput().getAccelerometerX() > 2.3)
		{
			currentImage = animationRunLeft.getCurrentFrame();
			Global.indicadorPosArma = false;
		}
		else if(app.getInput().getAccelerometerX() < -2.3)
		{
			currentImage = animationRunRight.getCurrentFrame();
			Global.indicadorPosArma = true;
		}
		else if (lastPosition == "right")
		{
			currentImage = _atlasAnimations.findRegion("walkRight4");
		}
		else
		{
			currentImage = _atlasAnimations.findRegion("walkLeft4");
		}
		
		
		
		// The tilt is scaled by the negative velocity: a tilt of 2.5 with velocity -3 gives
		// (int)-7.5 = -7, a 7-pixel step left.
		newPosition = (int)(app.getInput().getAccelerometerX() * velocity);
		
		// A step that would leave (0, screenWidth - walk frame width) is dropped entirely rather
		// than clamped, so the character can stop short of the edge.
		if( position.x + newPosition > 0 && position.x + newPosition < Global.screenWidth - _atlasAnimations.findRegion("walkRight1").getRegionWidth() )
		{
			position.x += newPosition;
		}
		
		Global.positionDani = (int) position.x;		
	}
	
	public void updateCenter()
	{
		center.x = position.x + currentImage.getRegionWidth()/2;
		center.y = position.y + 0.6f*currentImage.getRegionHeight();
	}
	
	public void updateVitalidad()
	{
		if(dead)
		{
			currentImage = _atlas.findRegion("daniDead");
		}
		// This works out to 1 - vitalidad/100: at 70 vitality it is 0.3, so the full bar is drawn
		// at 70% of its width.
		porcentaje = 1 - ((vitalidad*100)/100)/100;
	}
	
	public void updateBloodDani(Application app)
	{
		if(golpeado)
		{
			// The blood frame advances over 0.3 s of summed frame time; the first update past that
			// clears golpeado, which lets collisions count again.
			if(time < 0.3)
			{
				imageBlood = animationBlood.getCurrentFrame();
				time += app.getGraphics().getDeltaTime();
			}
			else
			{
				golpeado = false;
				time = 0;		
			}
		}
	}
	
	public void colition(ArrayList<Zombie> zombies)
	{
		for (int i = 0; i < zombies.size(); i++) 
		{			
			float cateto1 = Math.abs(center.x - zombies.get(i).center.x);
			float cateto2 = Math.abs(center.y - zombies.get(i).center.y);
			float distance = (float)Math.sqrt( Math.pow(cateto1,2) + Math.pow(cateto2,2) );
			
			// A hit needs the two circles to overlap, Dani not already bleeding, and the zombie
			// above y = 50. Setting golpeado inside the loop means at most one zombie can hit per
			// update.
			if(ratio + zombies.get(i).ratio > distance && golpeado == false && zombies.get(i).position.y > 50)	
			{
				gritoDani();
				zombies.get(i).attack = true;
				zombies.get(i).showHit = true;
				zombies.get(i).timeRetroceso = 0.2f;
				golpeado = true;
				vitalidad -= 10;
				// Money drops by 200 but never below zero: with 150 the result would be -50, so it
				// is set to 0.
				if(Global.dineroDisponible - 200 > 0){ Global.dineroDisponible -= 200;}
				else{ Global.dineroDisponible = 0; }
				
				// Starting from 100, the tenth hit reaches 0 and sets dead.
				if(vitalidad <= 0)
				{
					dead = true;
				}
			}
		}
	}
	
	public void gritoDani()
	{
		// nextInt(3) yields 0, 1 or 2, so each of the three screams is equally likely.
		int n = rnd.nextInt(3);
		if(n == 0)
		{	
			grito1.play(3.0f);
		}
		else if(n == 1)
		{	
			grito2.play(3.0f);
		}
		else
		{	
			grito3.play(3.0f);
		}
	}
}
