/*
 * Runs the title screen as a timed sequence: startTime counts the first two seconds, then
 * currentTime drives the title zoom, a short screen shake and the start button. Releasing start
 * reveals three difficulty buttons. Choosing one loads that difficulty through Global and update
 * returns SelectingLevel; until then it keeps returning MainMenu. desplazador is the horizontal
 * offset shared by update, tiemblaPantalla and render, and it is added to the backgrounds and the
 * title.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class MainMenu
{
	
//ATRIBUTOS
	
	Button btnStart;
	Button btnEasy;
	Button btnNormal;
	Button btnHard;
	
	Texture backgroundTop;
	Texture backgroundBottom;
	
	float scaleTitle;
	TextureAtlas.AtlasRegion title;
	float currentTime;
	float startTime;
	
	boolean difficult;
	
	int desplazador = (int) -(Global.screenWidth * 0.03f);
	boolean isDone = false;
	Sound mp3Suspenso;
	TextureAtlas _atlas;
	
	float tiempo = 0;
	float senoY = 0;
	int directionX = 1;
	
	
	//CONSTRUCTOR
	public MainMenu(TextureAtlas atlas)
	{
		_atlas = atlas;
		
		//CARGAMOS LOS BOTONES
		desplazador = 0;
		
		mp3Suspenso = Gdx.app.getAudio().newSound(Gdx.files.internal("data/sounds/suspenso.ogg"));
		
		btnStart = new Button (Global.centerX-_atlas.findRegion("buttonStart").getRegionWidth()/2, 
				(int)(0.03*Global.screenHeight),_atlas.findRegion("buttonStart"), 
				_atlas.findRegion("buttonStartPressed"), 0);
		
		btnEasy = new Button (Global.centerX-_atlas.findRegion("buttonEasy").getRegionWidth()/2, 
				(int)(0.25*Global.screenHeight),_atlas.findRegion("buttonEasy"), 
				_atlas.findRegion("buttonEasyPressed"), 0);
		
		// Normal and Hard each sit 80 px below the previous button; on an 800-high screen Easy is
		// at 200, Normal at 120 and Hard at 40.
		btnNormal = new Button (Global.centerX-_atlas.findRegion("buttonNormal").getRegionWidth()/2, 
				(int)(btnEasy.btnPosition.y-80), _atlas.findRegion("buttonNormal"), 
				_atlas.findRegion("buttonNormalPressed"), 0);
		
		btnHard = new Button (Global.centerX-_atlas.findRegion("buttonHard").getRegionWidth()/2, 
				(int)(btnNormal.btnPosition.y-80), _atlas.findRegion("buttonHard"), 
				_atlas.findRegion("buttonHardPressed"), 0);
		
		//CARGAMOS LOS FONDOS
		
		if(Global.screenWidth==480){
			// At width 480 two textures are loaded, otherwise only backgroundTop, which is why
			// dispose checks backgroundBottom for null.
			backgroundTop = new Texture(Gdx.files.internal("data/mainMenuT.jpg"));
			backgroundBottom = new Texture(Gdx.files.internal("data/mainMenuB.jpg"));
		}
		else{
			backgroundTop = new Texture(Gdx.files.internal("data/fondos320/mainMenu320.jpg"));
		}
		scaleTitle = 10;
		title = _atlas.findRegion("zombieWar");
		currentTime = 0;
		startTime = 0;
		difficult = false;
	}
	
	
//METODOS
	public GameState update(Application app)	
	{		
		if(startTime>2){
			// Start counts only after 2.5 s and only once; after that, difficult hides it and
			// enables the difficulty buttons.
			if(currentTime>2.5 && btnStart.fueSoltado() && difficult==false){
				mp3Suspenso.play();
				difficult = true;
			}
			
			if(currentTime>2){	
				// This offset is the base for shake frames where tiemblaPantalla computes nothing
				// new; outside 2 to 2.4 s it is replaced by 0 below.
				desplazador = (int) -(Global.screenWidth*0.03f);
					
				// The title shrinks from 10 at 10 per second, so it reaches 1 after about 0.9 s
				// and may stop just below 1.
				if(scaleTitle>1)
				scaleTitle-=app.getGraphics().getDeltaTime()*10;
			}
			
			if(currentTime>2 && currentTime < 2.4)
			tiemblaPantalla(app);
			else
			desplazador = 0;
			
			currentTime+=app.getGraphics().getDeltaTime();
		}
		else
			startTime+=app.getGraphics().getDeltaTime();	
		
		//MANTENEMOS A LA ESPERA DE LA SELECCION DE LA DIFICULTAD
		if(difficult){
			if (btnEasy.fueSoltado())
			{
				mp3Suspenso.play();
				Global.Load("Easy");
				Global.currentDifficult="Easy";
				return GameState.SelectingLevel;
			
			} else if (btnNormal.fueSoltado()){
				mp3Suspenso.play();
				Global.Load("Normal");
				Global.currentDifficult="Normal";
				return GameState.SelectingLevel;
				
			} else if (btnHard.fueSoltado()){
				mp3Suspenso.play();
				
				Global.Load("Hard");
				Global.currentDifficult="Hard";
				return GameState.SelectingLevel;
			
			
			}
		}
	
		return GameState.MainMenu;
	}
	
	public void render (SpriteBatch batch, Application app)
	{
		
		if(Global.screenWidth==480){
			// The two parts stack to 800 px: the bottom covers 0 to 288 and the top 288 to 800.
			batch.draw(backgroundTop, desplazador+0, 288, 0, 0, 480, 512);
			batch.draw(backgroundBottom, desplazador+0, 0, 0, 0, 480, 288);
		}
		else{
			batch.draw(backgroundTop, desplazador+0, 0,0,0,336, 480);
		}		
		
		//DIBUJAMOS EL TITULO
		if(currentTime>2)
		batch.draw(title, desplazador+Global.centerX-title.packedWidth/2+5,
		Global.screenHeight*0.82f, title.packedWidth/2, title.packedHeight/2, title.packedWidth,
		title.packedHeight, scaleTitle, scaleTitle,0);
		 

		if (currentTime>2.5){
			if(difficult==false)
			btnStart.drawButton(batch);	
		}
			
		
		if(difficult){
			btnEasy.drawButton(batch);		
			btnNormal.drawButton(batch);
			btnHard.drawButton(batch);
		}		
	}
	
	public boolean isDone ()
	{
		return isDone;
	}
	
	public void setDone ()
	{
		isDone = true;
	}
	
	public void dispose ()
	{
		backgroundTop.dispose();
		if (backgroundBottom != null)
		backgroundBottom.dispose();
		mp3Suspenso.dispose();
	}
	
	public void tiemblaPantalla(Application app){
		
		// tiempo is kept in milliseconds but compared with delta in seconds, so only the first
		// call skips the step and every later call recomputes the offset.
		if(tiempo>app.getGraphics().getDeltaTime()){
				
				float antes = senoY;
				senoY += app.getGraphics().getDeltaTime()*500;
				
				// directionX flips each time senoY reaches 90 or 241.
				if (antes < 90 && senoY >= 90 || antes < 241 && senoY >= 241)
					directionX *= -1;
				if (senoY > 360)
					senoY = 0;
				
				// The result is at most 10/(π/2), about 6.4 px either way; at width 480 the offset
				// swings around -14.
				double x = (Math.sin(senoY * 2 * Math.PI / 360 * Global.screenHeight/32 ) / (Math.PI/2)) * 10;
				
				desplazador = (int)(-(Global.screenWidth*0.03) + directionX*x);
				
				tiempo = 0;
			}
		tiempo += app.getGraphics().getDeltaTime() *1000;
	}

}
