/*
 * Shows the instructions picture and moves to the game loop on the first touch.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Instructions {
	 
	    /**
	     * Both textures load when the object is built, so every new Instructions loads the files
	     * again.
	     */
	    Texture backgroundTop = new Texture(Gdx.files.internal("data/instructionsT.jpg"));  
	    Texture backgroundBottom = new Texture(Gdx.files.internal("data/instructionsB.jpg")); 
	    
	    public Instructions()
	    {
	    }
	    
	    public GameState update(Application gdxApp)
	    {   
	    	if (gdxApp.getInput().justTouched()){ 
	    		return GameState.GameLoop;
	    	}

        	return GameState.Instructions;	    	 
	    }
	    
	    public void render(SpriteBatch batch) 
	    { 
	    	// The top image covers y 288 to 800 and the bottom one 0 to 288, which fills the
	    	// 480x800 virtual space.
	    	batch.draw(backgroundTop, 0, 288, 0, 0, 480, 512); 
	    	batch.draw(backgroundBottom, 0, 0, 0, 0, 480, 288);
	    } 
	    public void dispose()
	    {
	    	backgroundBottom.dispose();
	    	backgroundTop.dispose();
	    }
}
