/*
 * Continuous electric ray weapon that follows the character, using the position, frame width and
 * facing Dani writes into Global. update stores the zombie list that disparar later scans, so
 * update must run before the first disparar. While firing, it starts the looping sound once, shows
 * the current ray frame and spends units of the shared Global.cantElectric over time. armaOff only
 * hides the ray, while setDone also stops the sound.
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

public class Electric implements Arma{
	
	
	int Extreme1;
	int Extreme2;
	boolean musicOn;
	TextureRegion imageElectric;
	TextureRegion currentTexture;
	TextureRegion imageRayo;
	Music music;
	
	ArrayList<Zombie> _zombies;
	Button button;
	
	TextureAtlas _atlasAnimations;
	TextureAtlas _atlas;
	AnimationBase animationRayo;
	float currentTime = 0;
	int newPosition;
	
	Vector2 position;
	int velocity;
	
	public Electric(TextureAtlas atlas,TextureAtlas atlasAnimations)
	{
		_atlasAnimations = atlasAnimations;
		_atlas = atlas;
		imageElectric = _atlas.findRegion("Electric");
		position = new Vector2(Global.centerX - imageElectric.getRegionWidth()/2 - 40, (0.2f*Global.screenHeight));
		velocity = Global.velocityMark;
		animationRayo = new AnimationBase("animRayo",4,0.15f,true,_atlasAnimations);			
		button = new Button(Global.centerX - _atlas.findRegion("buttonElectric").packedWidth/2, (int)(0.017f*Global.screenHeight), _atlas.findRegion("buttonElectric"),
				 						 _atlas.findRegion("buttonElectricSelected"),0);
		currentTexture = null;
		musicOn = false;
		
		music = Gdx.app.getAudio().newMusic(Gdx.files.internal("data/sounds/soundElectric.ogg"));
		music.setLooping(true);
		music.setVolume(2);
	}
	
	public void update(Application app, ArrayList<Zombie> zombies)
	{
		_zombies = zombies;
		
		if(Global.indicadorPosArma)
		{
			position.x = Global.positionDani + Global.anchoCurrentDani/4 + 0.05f*Global.anchoCurrentDani ;
		}
		else
		{
			position.x = Global.positionDani + Global.anchoCurrentDani/4 - 0.2f*Global.anchoCurrentDani;
		}
	}
	
	public void render(SpriteBatch batch)
	{
		if(currentTexture != null)
		{
			batch.draw(currentTexture,position.x + 0.17f*imageElectric.getRegionWidth(), position.y + imageElectric.getRegionHeight());	
		}
		batch.draw(imageElectric,position.x, position.y);
	}

	public void colition(ArrayList<Zombie> zombies)
	{
		// Horizontal span covered by the ray
		Extreme1 = (int) (position.x + 0.17f*imageElectric.getRegionWidth());
		// With an image 100 wide at x 200, the span runs from 217 to 283.
		Extreme2 = (int) (Extreme1 + 0.66f*imageElectric.getRegionWidth()) ;
		
		for (int i = 0; i < zombies.size(); i++) 
		{
			// A zombie is in range if its left edge lies inside the span, or if it starts left of
			// the span and reaches past Extreme1; with x 210 and width 20 it reaches 230 > 217.
			if((zombies.get(i).position.x > Extreme1 && zombies.get(i).position.x < Extreme2) ||
				(zombies.get(i).position.x < Extreme1 && zombies.get(i).position.x + zombies.get(i).getWidth() > Extreme1))
			{
				// Vertically it must lie between the gun's bottom and the top of the ray frame;
				// caught zombies are stopped, set to vitality 1 and flagged as electrocuted.
				if(zombies.get(i).position.y < position.y + imageElectric.getRegionHeight()+ animationRayo.getCurrentFrame().getRegionHeight() && zombies.get(i).position.y > position.y)
				{
					zombies.get(i).velocity	 = 0;
					zombies.get(i).vitality = 1;
					zombies.get(i).fueElectrocutado = true;
				}
			}
		}
		
		 
		
	}

	public void setPosition(int x, int y, Application app)
	{
		// update reassigns position.x from Dani's position on every call, so this offset lasts
		// only until the next update.
		int newPosition = (int)(x * app.getGraphics().getDeltaTime() * velocity);
		if( position.x + newPosition > 0 && position.x + newPosition < Global.screenWidth - imageElectric.getRegionWidth() )
		{
			position.x += newPosition;
		}
	}

	public void setDone(boolean done) 
	{
		music.stop();
		musicOn = false;
		currentTexture = null;
	}
	
	public Button getButton()
	{
		return button;
	}
	
	public boolean isDone()
	{
		return false;
	}

	public void dispose() 
	{
		music.stop();
		music.dispose();
	}
	
	public void setMuniciones(int cantidad)
	{
		// The count lives in Global, so every Electric instance shares and adds to the same
		// amount.
		Global.cantElectric = Global.cantElectric + cantidad;
	}
	
	public int getMuniciones()
	{
		return Global.cantElectric;
	}
	
	public String getTipo()
	{
		return "Electric";
	}
	
	public float getPrice()
	{
		return 50;
	}
	
	public int getUnits()
	{
		return 20;
	}
	
	public void setIndice(int valor){}

	public void disparar(Application app) 
	{
		colition(_zombies);
		
		if(!musicOn)
		{
			music.play();
			musicOn = true;
		}
		currentTexture = animationRayo.getCurrentFrame();
		
		// Delta time adds up until it passes 0.5 s, then one unit is spent and the timer restarts,
		// roughly two units per second of continuous fire.
		if(currentTime > 0.5)
		{
			Global.cantElectric--;
			currentTime = 0;
		}
		else
		{
			currentTime += app.getGraphics().getDeltaTime();
		}
		
	}

	public void render2(SpriteBatch batch){}

	public void setMainActivity(IActivityRequestHandler main) {}
	
	public void armaOff() 
	{
		currentTexture = null;
	}

	public float getTiempoEntreCajas() 
	{
		return 8f;
	}

	
	
}
