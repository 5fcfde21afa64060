/*
 * Computes the x coordinate of a sliding on-screen effect; only LateralLeft moves, and every other
 * type returns x unchanged. Callers pass the drawn image each frame and read Finished to know when
 * the effect is over.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Effect {

	
	enum TypeEffects
	{
		LateralRight,
		LateralLeft,
		Aumentar,
		Reducir
	}
	
	public boolean Finished;
	float currentTime;
	float x;
	float y;
	float tiempoEstatico;
	TypeEffects typeEffect;
	
	public Effect(float posX,float posY,float timeStatic,TypeEffects type)
	{
		x = posX;
		y = posY;
		tiempoEstatico = timeStatic; 
		typeEffect = type;
		Finished = false;
		currentTime = 0;
		
	}
	
	public float update(Application app, TextureRegion image)
	{
		if(typeEffect == TypeEffects.LateralRight)
		{
			
		}
		else if(typeEffect == TypeEffects.LateralLeft)
		{
			if(x < Global.centerX - image.getRegionWidth()/2)
			{
				
				// Moves right at 1.8 screen widths per second (1440 px/s on an 800-wide screen)
				// until the image is centred.
				x += (Global.screenWidth*1.8f)*app.getGraphics().getDeltaTime();
			}
			else
			{
				// Stay centered for tiempoEstatico seconds, then slide off to the right
				if(currentTime > tiempoEstatico)
				{
					x += (Global.screenWidth*1.8f)*app.getGraphics().getDeltaTime();
					if(x > Global.screenWidth)
					{
						Finished = true;
					}
				}
				else
				{
					currentTime += app.getGraphics().getDeltaTime();
				}
			}
		}
		else if(typeEffect == TypeEffects.Aumentar)
		{
			
		}
		else
		{
			
		}
		
		return x;
	}
}
