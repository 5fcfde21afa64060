/*
 * Moves one projectile up or down each frame, drifting sideways when fired at an angle, and tests
 * it against zombies by circle overlap. Callers build it with a spawn point, angle, side sign and
 * ammunition type, then call update, colittion and render each frame; a hit sets hitZombie, pushes
 * the zombie back, takes vitality and credits money through Global.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Municion 
{

	TextureRegion imageMunicion;
	Vector2 position, center;
	/**
	 * ratio is half the region height, using integer division, and serves as the collision radius;
	 * auxY is the unsigned distance travelled and initialPosition is the spawn x that the drift is
	 * measured from.
	 */
	float ratio,velocity, rotacion,initialPosition, auxY, scale;
	public int Height = 0;
	public int Width = 0;
	int direction;
	boolean hitZombie;
	String type;
	
	public Municion(float x, float y, float rot,  int dir,String tipo, TextureAtlas atlas)
	{
		if(tipo=="Cuchillo")
			velocity= 800;
		else
			velocity= 1800;
			    
		imageMunicion=atlas.findRegion("mun"+tipo);
		position= new Vector2(x,y);
		center=new Vector2(position.x+imageMunicion.getRegionWidth()/2,position.y+ imageMunicion.getRegionHeight()/2);
		ratio= imageMunicion.getRegionHeight()/2;
		hitZombie = false;
		rotacion=rot;
		direction=dir;
		initialPosition=x;
		auxY=0;
		type=tipo;
		scale= 1;
	}
	
	public void render(SpriteBatch batch)
	{
		if(type=="Cuchillo")
		{
			batch.draw(imageMunicion, position.x, position.y, 
					imageMunicion.getRegionWidth()/2,imageMunicion.getRegionHeight()/2,
		   		     imageMunicion.getRegionWidth(), imageMunicion.getRegionHeight(),1,1,rotacion);
		}
		
	}
	
	public void update(Application app,int directionAux)
	{
		position.y+=app.getGraphics().getDeltaTime()*velocity*directionAux;
		// auxY grows with speed alone and ignores directionAux, so the sideways drift below
		// depends on distance travelled and not on direction.
		auxY += app.getGraphics().getDeltaTime()*velocity;
		
		// Angled shots drift sideways according to the travelled distance
		if(rotacion!=0 && direction!=0)
		{
			// rotacion is in degrees: at 45 with direction 1, after 100 units of travel x is
			// initialPosition+100.
			position.x=initialPosition+(float)(auxY*Math.tan(rotacion*2*Math.PI/360)*direction);
		}
		center.x=position.x+imageMunicion.getRegionWidth()/2;
		center.y=position.y+imageMunicion.getRegionHeight()/2;
		
	}

	
	public void colittion(ArrayList<Zombie> zombie)
	{
		for(int i=0;i<zombie.size();i++)
		{
			float cateto1=Math.abs(center.x-zombie.get(i).center.x);
			float cateto2=Math.abs(center.y-zombie.get(i).center.y);
			float distance = (float)Math.sqrt(Math.pow(cateto1, 2)+Math.pow(cateto2, 2));	
			// A hit is when the distance between centers is below the sum of both radii; the loop
			// does not stop at the first hit, so every overlapping zombie is damaged in the same
			// call.
			if((ratio+zombie.get(i).ratio)> distance)
			{
				hitZombie=true;
				if(type=="Pistola")
				{
					zombie.get(i).timeRetroceso=0.15f;
				}
				else if(type=="Ametralladora")
				{
					zombie.get(i).timeRetroceso=0.2f;
				}
				else zombie.get(i).timeRetroceso=0.3f;
				zombie.get(i).vitality=zombie.get(i).vitality-100;
				zombie.get(i).showHit=true;
				Global.aumentarDinero(type);
			}
		}
		
	}
	public int quitarVitalidad(String tipoMun)
	{
		return tipoMun=="Escopeta"? 100:
				tipoMun=="Ametralladora"? 80:
					tipoMun=="Pistola"? 100:
						100;
	}
	public void setearEscala()
	{
		if(position.y<600)
			scale = 1f;
		else if(position.y<500)
			scale = 0.8f;
		else if(position.y<400)
			scale = 0.6f;
		else if(position.y<300)
			scale = 5;
	}
}
