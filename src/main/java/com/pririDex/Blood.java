/*
 * A blood splat at a hit enemy that grows quickly, stays, then shrinks away and flags itself for
 * removal.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Blood {
	

	TextureRegion blood;
	Vector2 position;
	float time;
	float scale;
	Random rnd;
	/**
	 * Picks one of blood0 to blood5 per splat; field initializers run before the constructor body,
	 * so n is set when findRegion uses it.
	 */
	int n = Global.rnd.nextInt(6);
	
	boolean remove;
	
	public Blood(float enemyPosX, float enemyPosY, TextureAtlas atlasAnimations){
	
		blood = atlasAnimations.findRegion("blood"+n);
		
		position = new Vector2(blood.getRegionWidth()/2+enemyPosX, enemyPosY);
		scale = 0.1f;
		time = 0;
		remove = false;
	}
	
	public void update(Application app){
		
		// Growing at 40 per second, scale goes from 0.1 past 1.3 in about 0.03 s; after 15 s it
		// shrinks at 1 per second, so remove is set roughly 1.3 s later.
		if(scale<1.3 && time <3){
			scale+= app.getGraphics().getDeltaTime()*40;
		}
		else if(time>15)
			scale -= app.getGraphics().getDeltaTime();
		
		if(scale<=0f){
			remove = true;
		}
		time += app.getGraphics().getDeltaTime();
	}
	
	public void render(SpriteBatch batch){
		
		batch.draw(blood, position.x, position.y, blood.getRegionWidth()/2, blood.getRegionHeight()/2, blood.getRegionWidth(), blood.getRegionHeight(), scale, scale, 0f);
		
	}
}
