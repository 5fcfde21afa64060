/*
 * Animates a thrown grenade that spins and rises while its scale swells from 0.3 to 1 and shrinks
 * back, then plays a 16-frame explosion. Each frame the owner calls update and then render, and it
 * should drop the grenade once remove is true. During the first half second of the blast, update
 * shakes the screen through Global.posXGameLoop and kills every hittable zombie in range.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Granada {
	TextureRegion imageGranada,currentImage;
	float rotacion,ratio;
	Explosion explosion;
	Vector2 position,posExplosion,center;
	AnimationBase animationExplosion;
	float velocidad,tiempo=0,senoY=0,escala;
	boolean aumentar,startExplosion;
	int directionX=1;
	float time;
	boolean remove;
	/**
	 * The blast frame is placed from the first animation frame's size, and center and ratio, half
	 * the frame width, set the kill circle fixed at the spawn point.
	 */
	public Granada(float x,float y,TextureAtlas atlas,TextureAtlas atlasAnimations)
	{
		animationExplosion=new AnimationBase("exExplosion",16,0.2f,false,atlasAnimations);
		this.position=new Vector2(x,y);
		this.posExplosion=new Vector2(this.position.x-this.animationExplosion.getCurrentFrame().getRegionHeight()/2,this.position.y+this.animationExplosion.getCurrentFrame().getRegionHeight());
		ratio=this.animationExplosion.getCurrentFrame().getRegionWidth()/2;
		center=new Vector2(this.posExplosion.x+this.animationExplosion.getCurrentFrame().getRegionHeight()/2,this.posExplosion.y+this.animationExplosion.getCurrentFrame().getRegionHeight()/2);
		this.escala=0.3f;
		this.velocidad=400;
		this.aumentar=true;
		this.startExplosion=false;
		this.currentImage=null;
		this.imageGranada=atlas.findRegion("granada");
		this.time=0;
		this.remove=false;
	}
	
	public void update(Application app,ArrayList<Zombie> zombies)
	{	
		// Scale changes by 2 per second, so growing from 0.3 to 1 and back takes about 0.7 s,
		// roughly 280 px of rise at 400 px/s.
		if(this.startExplosion==false && this.aumentar && this.escala<1)
			this.escala+=app.getGraphics().getDeltaTime()*2;
		else
		{
			if(this.escala>0.3f)
			{
				this.aumentar=false;
				this.escala-=app.getGraphics().getDeltaTime()*2;
			}
			else
				this.startExplosion=true;
		}
		
		this.rotacion+=app.getGraphics().getDeltaTime()*this.velocidad;

		if(this.startExplosion)
		{
			// 16 frames at 0.2 s each, so the blast lasts 3.2 s.
			if(this.time<0.2*16)
			{
				// The sound plays only on the first blast frame, while time is still exactly zero.
				if(this.time==0)
					Global.mp3Explosion.play();
				
				if(time<0.5)
				{
					tiemblaPantalla(app);
					this.colition(zombies);
				}
				this.currentImage=this.animationExplosion.getCurrentFrame();		
				this.imageGranada=null;
			}
			else
			{
				this.startExplosion=false;
				this.remove=true;
				this.time=0;
			}
			
			time+=app.getGraphics().getDeltaTime();
			
		}
		this.position.y+=app.getGraphics().getDeltaTime()*this.velocidad;	
	}
	
	public void render(SpriteBatch batch)
	{
		if(this.currentImage!=null)
			batch.draw(this.currentImage,posExplosion.x,posExplosion.y);
		
		if(this.imageGranada!=null)
			batch.draw(this.imageGranada,position.x,position.y,this.imageGranada.getRegionWidth()/2,this.imageGranada.getRegionHeight()/2,this.imageGranada.getRegionWidth(),this.imageGranada.getRegionHeight(),this.escala,this.escala,this.rotacion);
	}
	
	/**
	 * A zombie dies when the distance between centers is less than the sum of both radii.
	 */
	public void colition(ArrayList<Zombie> zombies)
	{
			for(int i=0;i<zombies.size();i++)
			{
				
				float cateto1=Math.abs(this.center.x-zombies.get(i).center.x);
				float cateto2=Math.abs(this.center.y-zombies.get(i).center.y);
				float distance=(float)(Math.sqrt(Math.pow(cateto1,2)+Math.pow(cateto2,2)));
				if(this.ratio+zombies.get(i).ratio>distance && zombies.get(i).hiteable)
				{
					zombies.get(i).kill();	
					Global.aumentarDinero("Explosion");
				}
				
			}
	}
	public void tiemblaPantalla(Application app)
	{
		if(tiempo>app.getGraphics().getDeltaTime())
		{
			float antes=senoY;
			senoY+=app.getGraphics().getDeltaTime()*500;
			if(antes<90 && senoY>=90 || antes<241 && senoY>=241)
			{
				directionX*=-1;
			}
			if(senoY>360)
			{
				senoY=0;
			}
			// The result stays within about ±6.4 px and is added to a base offset of 3% of the
			// screen width, e.g. −24 px at 800 px wide.
			double x=Math.sin((2*senoY)*Math.PI/360*Global.screenHeight/32.0)/(Math.PI/2)*10;
			Global.posXGameLoop=(int)(-(Global.screenWidth*0.03)+directionX*x);
			tiempo=0;
		}
		tiempo+=app.getGraphics().getDeltaTime()*1000;
	}
}
