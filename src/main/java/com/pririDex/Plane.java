/*
 * Runs a one-shot air strike: a plane flies up the screen, steered sideways by the accelerometer,
 * drops four bombs at fixed height steps and shakes the view while their explosions play. disparar
 * arms it through iniciarVuelo, and until then update and render do nothing; update ends the run
 * once the plane is well above the screen and re-enables the button. The ammunition count, plane
 * scale and shake offsets live in Global, not in the instance.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Plane implements Arma
{
	TextureRegion imagePlane;
	TextureAtlas _atlasAnimations;
	Explosion ex;
	float velocityY, velocityX;
	Vector2 posExplosion, position;
	ArrayList<Explosion> explosions;
	Button button;
	/**
	 * recorrido is the next y at which a bomb drops and rises by 160 per bomb; indice always
	 * equals explosions.size(), because clear resets it and each add raises it.
	 */
	int indice=0,recorrido, directionX=1, senoY=0, cantBombas;
	boolean isDone, started;
	float tiempo=0;

	
	public Plane(TextureAtlas atlas, TextureAtlas atlasAnimations)
	{
		this._atlasAnimations=atlasAnimations;
		imagePlane = atlas.findRegion("Plane");
		velocityY=Global.screenHeight*0.56f;
		velocityX=Global.screenWidth*0.75f;
		explosions= new ArrayList<Explosion>();
		position= new Vector2(Global.centerX-imagePlane.getRegionWidth()/2,
				-imagePlane.getRegionHeight());
		recorrido=160;
		button=new Button((int)(Global.centerX+atlas.findRegion("buttonPlane").packedWidth/2+0.025f*Global.screenWidth), (int)(0.017f*Global.screenHeight), atlas.findRegion("buttonPlane"), atlas.findRegion("buttonPlaneSelected"), 0);
		started=false;
		isDone=true;
	}
	public void iniciarVuelo()
	{
		cantBombas=4;
		Global.escalaAvion=1.2f;
		removeExplosions();
		position.x=Global.centerX-imagePlane.getRegionWidth()/2;
		position.y=-imagePlane.getRegionHeight();
		recorrido=160;
		started=true;
		button.enabled=false;
		Global.mp3Plane.play();
		tiempo=0;
		senoY=0;
		isDone=false;
		// Each flight uses up one unit of the shared Global.cantAviones count.
		Global.cantAviones--;
	}

	@Override
	public void update(Application app, ArrayList<Zombie> zombies)
	{
		
		// The run ends once y passes 1.25 times the screen height divided by scaleY, and the shake
		// offsets go back to fixed values so the view stops trembling.
		if(position.y> (Global.screenHeight/Global.scaleY)+(0.25f*Global.screenHeight/Global.scaleY))
		{
			isDone=true;
			if(Gdx.graphics.getWidth()>320)
				Global.posXGameLoop=-16;
			else
				Global.posXGameLoop=-9;
			Global.posTiemblaZombie=0;
			button.enabled=true;
			started=false;
		}
		else if(!isDone && started)
		{
			position.y+=app.getGraphics().getDeltaTime()*velocityY;
			// Tilting the device steers the plane horizontally
			position.x+=app.getInput().getAccelerometerX()*(velocityX)*0.000011111*Global.screenWidth*(-1);
			
			// Bombs drop at y 160, 320, 480 and 640, but never before y exceeds the explosion
			// frame width. Each explosion is made at escalaAvion-0.1 before the plane shrinks by
			// 0.2, so the four bombs get scales 1.1, 0.9, 0.7 and 0.5 and the plane ends at 0.4.
			if(position.y>recorrido && 
					position.y>_atlasAnimations.findRegion("exExplosion1").packedWidth && cantBombas>0)
			{
				System.out.println("crea explosion");
				createExplosion();
				Global.escalaAvion-=0.2f;
				recorrido+=160;
				Global.mp3Explosion.play();
				cantBombas--;
			}
			for(int i=0;i<explosions.size(); i++)
			{
				// An explosion animates once the plane has passed its start, and it can hurt
				// zombies only until the plane is half a screen height beyond it.
				if(position.y>explosions.get(i).startExplosion)
				{
					explosions.get(i).update(app);
				}
				if(position.y<explosions.get(i).startExplosion+(0.5f*Global.screenHeight))
				{
				explosions.get(i).colittion(app, zombies);
				}
				// This runs once per explosion each frame, so the shake timer advances faster as
				// more bombs fall.
				tiemblaPantalla(app);
			}

		}
	}
	
	@Override
	public void render(SpriteBatch batch) 
	{
		if(!isDone)
		{
		batch.draw(imagePlane, position.x, position.y, imagePlane.getRegionWidth()/2, imagePlane.getRegionHeight()/2,imagePlane.getRegionWidth(),imagePlane.getRegionHeight(),Global.escalaAvion,Global.escalaAvion,0);
		for(int i=0;i<explosions.size(); i++)
		{
			if(position.y>explosions.get(i).startExplosion)
				explosions.get(i).render(batch);
		}
		}
	}
	
	public void createExplosion()
	{
		posExplosion=new Vector2(position.x, position.y-imagePlane.getRegionHeight());
		ex= new Explosion(posExplosion, "exExplosion",Global.escalaAvion-0.1f, _atlasAnimations);
		explosions.add(indice, ex);
		indice++;
	}
	public void removeExplosions()
	{
		explosions.clear();
		indice=0;
	}

	@Override
	public void colition(ArrayList<Zombie> zombie)
	{

		
	}

	@Override
	public boolean isDone() {
		return isDone;
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void setPosition(int x, int y, Application app)
	{}
	
	// Shakes the screen while the bombs explode
	public void tiemblaPantalla(Application app)
	{
		double x;
		if(tiempo > app.getGraphics().getDeltaTime())
		{
			int antes=senoY;
			senoY= (int)(senoY+app.getGraphics().getDeltaTime()*500);
			if(antes<90 && senoY>=90 || antes<241 && senoY>=241)
			{
				directionX*=-1;
			}
			if(senoY>360)
				senoY=0;
			// Dividing the sine by pi/2 and multiplying by 10 caps the swing at about 6.4.
			// directionX flips when senoY crosses 90 or 241, and senoY wraps to 0 past 360.
			x=Math.sin(senoY*2*Math.PI/360*Global.screenHeight/16)/(Math.PI/2)*10;
			Global.posXGameLoop=(int)(-(0.03*Global.screenWidth)+directionX*x);
			Global.posTiemblaZombie=(int)(directionX*x);
			tiempo=0;
		}
		
		tiempo+=app.getGraphics().getDeltaTime()*1000;
	}

	@Override
	public Button getButton() {
		return button;
	}

	@Override
	public void setDone(boolean bool) {
		isDone=bool;
	}

	@Override
	public void setMuniciones(int i) 
	{
		// The ammunition for this weapon is the shared plane count, so the count changes in
		// Global.cantAviones and not in the instance.
		Global.cantAviones+=i;
	}

	@Override
	public int getMuniciones() 
	{
		return Global.cantAviones;
	}
	@Override
	public String getTipo() {
		return "Plane";
	}
	@Override
	public float getPrice() {
		return 500;
	}
	@Override
	public int getUnits() {
		return 1;
	}
	@Override
	public void setIndice(int i) 
	{
		
	}
	@Override
	public void disparar(Application app) {
		iniciarVuelo();
	}
	@Override
	public void armaOff()
	{
		
	}
	@Override
	public void setMainActivity(IActivityRequestHandler main)
	{
		
	}
	@Override
	public float getTiempoEntreCajas()
	{
		return 10;
	}
	@Override
	public void render2(SpriteBatch batch)
	{
		
	}
}
