/*
 * Builds a frame animation from atlas regions and returns the frame matching the time played so
 * far. Each getCurrentFrame call adds the last frame's delta to stateTime first, so calling it
 * twice per rendered frame plays the animation twice as fast.
 */
package com.pririDex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimationBase {
	
	int FRAME_COLS;  //columnas del spriteSheet.
	int FRAME_ROWS;  //filas del spriteSheet.
	float time;
	boolean animationLoop;
	TextureRegion baseFrames[];
	TextureRegion currentFrame;
	Texture baseSheet;
	Animation baseAnimation;
	public float stateTime;
	boolean started;
		
	
	public AnimationBase(String sheetName, int cantFrames, float timeXFrame, boolean loop, TextureAtlas atlasAnimations ){

		time = timeXFrame;
		animationLoop = loop;
		baseFrames = new TextureRegion[cantFrames];
		// Region names are numbered from 1, so sheetName "walk" with 3 frames fills slots 0 to 2
		// with walk1, walk2 and walk3.
		for(int i=1; i<=cantFrames; i++){
			baseFrames[i-1] = atlasAnimations.findRegion(sheetName + i);
		}
		started = false;
		baseAnimation = new Animation(time, baseFrames);
		stateTime = 0f;
	}

	
	public void updateAnimation(){
		stateTime += Gdx.graphics.getDeltaTime();
		currentFrame = baseAnimation.getKeyFrame(stateTime, animationLoop);
		started = true;
	}
	
	public TextureRegion getCurrentFrame(){
		updateAnimation();
		return currentFrame;
		
	}
	
}
