/*
 * Drives the level-select screen: one level panel at a time with its medal, zombie counts and
 * enabled weapon icons, with arrows that slide to the next or previous level. Init loads the
 * highest level reached into Global. update turns an arrow release into a slide that NextLevel or
 * PrevLevel carries out over several frames, and it returns GameState.Instructions when the next
 * button is released on an unlocked level. render offsets every panel element by desplazadorX so
 * they all move together during a slide.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class SelectingLevel 
{
	boolean avanzarNivel, retrocederNivel, nivelCargado;
	TextureRegion candado;
	TextureAtlas _atlas, _atlasAnimations;
	Button flechaLeft,flechaRight, btnNext;
	/**
	 * desplazadorX is the panel's current horizontal offset, and contDesplazador is the distance
	 * slid since the arrow was released.
	 */
	int desplazadorX, currentLevel, contDesplazador;
	Texture backgroundTop, backgroundBottom, backgroundTop2, backgroundBottom2;
	boolean isDone, enabledPress;
	Sound mp3Suspenso;
	TextureRegion boxLevel, boxWeapons, weapons, levelTitle, silverMedal, blackMedal, goldMedal;
	ArrayList<TextureRegion> textureArmas;
	float tiempo, velocity, interval;
	public SelectingLevel(TextureAtlas atlas, TextureAtlas atlasAnimations)
	{
		avanzarNivel=false;
		retrocederNivel=false;
		nivelCargado=false;
		desplazadorX=0;
		contDesplazador=0;
		isDone=false;
		tiempo=0;
		mp3Suspenso = Gdx.app.getAudio().newSound(Gdx.files.internal("data/sounds/suspenso.ogg"));
		// The slide moves four screen widths per second.
		velocity=Global.screenWidth*4;
		Init(atlas, atlasAnimations);
	}
	public void Init(TextureAtlas atlas, TextureAtlas atlasAnimations)
	{
		
		_atlas=atlas;
		_atlasAnimations=atlasAnimations;
		Global.Load(Global.currentDifficult);
		textureArmas= new ArrayList<TextureRegion>();
		silverMedal=_atlas.findRegion("silverMedal");
		goldMedal=_atlas.findRegion("goldMedal");
		blackMedal=_atlas.findRegion("blackMedal");
		// The 480-wide layout loads top and bottom backgrounds for two groups of levels; any other
		// width uses one texture and leaves the other three fields null.
		if(Global.screenWidth==480)
		{
			backgroundTop =new Texture(Gdx.files.internal("data/selectLevelT1.jpg"));
			backgroundBottom=new Texture(Gdx.files.internal("data/selectLevelB1.jpg"));
			backgroundTop2 =new Texture(Gdx.files.internal("data/selectLevelT.jpg"));
			backgroundBottom2=new Texture(Gdx.files.internal("data/selectLevelB.jpg"));
		}
		else
		{
			backgroundTop =new Texture(Gdx.files.internal("data/fondos320/selectLevel320.jpg"));
		}
		boxLevel=new TextureRegion(_atlas.findRegion("boxLevel"));
		boxWeapons=new TextureRegion(_atlas.findRegion("boxWeapons"));
		weapons=new TextureRegion(_atlas.findRegion("weapons"));
		candado=new TextureRegion(_atlas.findRegion("candado"));
		flechaLeft=new Button((int)(Global.screenWidth*0.01f), Global.centerY, _atlas.findRegion("btnLevel"), _atlas.findRegion("btnLevelPressed"), 0);
		flechaRight=new Button((int)(Global.screenWidth-Global.screenWidth*0.01f-flechaLeft.btnWidth), Global.centerY,_atlas.findRegion("btnLevel"), _atlas.findRegion("btnLevelPressed"), 180);
		btnNext=new Button(Global.centerX-_atlas.findRegion("buttonNext").packedWidth/2, (int)(0.03*Global.screenHeight), _atlas.findRegion("buttonNext"), _atlas.findRegion("buttonNextPressed"), 0);
		// Selection starts at the highest level reached, and actualizarListaArmas runs after
		// LoadLevel for that level so the icons match it.
		Global.currentLevel=Global.nivelAlcanzado;
		levelTitle=_atlas.findRegion("titleLevel"+Global.currentLevel);
		Global.LoadLevel(Global.currentLevel,false, atlas, atlasAnimations);
		actualizarListaArmas();
		enabledPress=true;
		
	}
	public GameState update(Application app)
	{
		// enabledPress is cleared when a slide starts and set again when it ends, so arrow presses
		// during a slide are ignored; the bound checks keep currentLevel between 1 and
		// cantidadDeNiveles.
		if(enabledPress)
		{
			if(flechaRight.fueSoltado() && Global.currentLevel<Global.cantidadDeNiveles)
			{
				contDesplazador=0;
				enabledPress=false;
				avanzarNivel=true;
			}
			if(flechaLeft.fueSoltado() && Global.currentLevel>1)
			{
				contDesplazador=0;
				enabledPress=false;
				retrocederNivel=true;
			}
			
		}
		if(avanzarNivel)
		{
			if(NextLevel(app))
			{
				avanzarNivel=false;
				nivelCargado=false;
				contDesplazador=0;
				desplazadorX=0;
				enabledPress=true;
				actualizarListaArmas();
			}
		}
		else if(retrocederNivel)
		{
			if(PrevLevel(app))
			{
				retrocederNivel=false;
				enabledPress=true;
				nivelCargado=false;
				contDesplazador=0;
				desplazadorX=0;
				actualizarListaArmas();
			}
		}
		
		// Levels above nivelAlcanzado are locked, so the next button is neither drawn nor accepted
		// for them.
		if(Global.nivelAlcanzado>= Global.currentLevel && btnNext.fueSoltado())
		{
			mp3Suspenso.play();
			return GameState.Instructions;
		}
		else
		{
			return GameState.SelectingLevel;
		}
	}
	public void render(SpriteBatch batch, Application app)
	{
		if(Global.screenWidth==480)
		{
			// Levels up to 6 use the first background pair and later levels the second; the top
			// and bottom textures meet at y 288.
			if(Global.currentLevel<=6)
			{
					batch.draw(backgroundTop,0,288,0,0,480,512);
					batch.draw(backgroundBottom,0,0,0,0,480,288);
			}
			else
			{
					batch.draw(backgroundTop2,0,288,0,0,480,512);
					batch.draw(backgroundBottom2,0,0,0,0,480,288);				
			}
		}
		else
		{
			batch.draw(backgroundTop,0,0,0,0,320,480);
		}
		//Level
		batch.draw(boxLevel,desplazadorX+Global.centerX-boxLevel.getRegionWidth()/2,0.4f*Global.screenHeight);
		//Weapons
		batch.draw(boxWeapons,desplazadorX+Global.centerX-boxWeapons.getRegionWidth()/2,0.12f*Global.screenHeight);
		batch.draw(weapons,desplazadorX+Global.centerX-weapons.getRegionWidth()/2,0.33f*Global.screenHeight);
		
		if(Global.nivelAlcanzado<Global.currentLevel)
			batch.draw(candado,desplazadorX+Global.centerX-candado.getRegionWidth()/2,0.65f*Global.screenHeight);
		else
		{
			// Silver needs a record above the objective and below the full formation count, and
			// gold needs exactly the full count. Anything else, including a record equal to the
			// objective, shows the black medal.
			if(Global.recordZombies>Global.objetivoZombies && 
					Global.recordZombies<Global.formacionX*Global.formacionY)
				batch.draw(silverMedal,desplazadorX+Global.centerX-silverMedal.getRegionWidth()/2,0.65f*Global.screenHeight);
			else if(Global.recordZombies==Global.formacionX*Global.formacionY)
				batch.draw(goldMedal,desplazadorX+Global.centerX-goldMedal.getRegionWidth()/2,0.65f*Global.screenHeight);
			else
			batch.draw(blackMedal,desplazadorX+Global.centerX-goldMedal.getRegionWidth()/2,0.65f*Global.screenHeight);
		}
		batch.draw(levelTitle,desplazadorX+Global.centerX-levelTitle.getRegionWidth()/2,0.87f*Global.screenHeight);

		Global.font.draw(batch,""+Global.formacionX*Global.formacionY,desplazadorX+0.5f*Global.screenWidth,0.555f*Global.screenHeight);
		Global.font.draw(batch,""+Global.objetivoZombies,desplazadorX+0.4f*Global.screenWidth,0.51f*Global.screenHeight);
		Global.font.draw(batch,""+Global.recordZombies,desplazadorX+0.5f*Global.screenWidth,0.465f*Global.screenHeight);
		int x=5;
		if(textureArmas.size()>0)
		{
			// Icons sit in a row starting at 0.185 of the screen width plus 5, each placed after
			// the previous one's width plus 3% of the width; at width 480 with 40-wide icons, the
			// first lands at 93 and the second at 147.
			for(int i=0;i<textureArmas.size();i++)
			{
				batch.draw(textureArmas.get(i),(int)(desplazadorX+0.185*Global.screenWidth+x),(int)(0.135*Global.screenHeight));
				x=(int)(x+textureArmas.get(i).getRegionWidth()+0.03f*Global.screenWidth);
			}
			
		}
		if(Global.currentLevel != 1)
			flechaLeft.drawButton(batch);
		
		if(Global.currentLevel != Global.cantidadDeNiveles)
			flechaRight.drawButton(batch);

		if(Global.nivelAlcanzado>= Global.currentLevel)
			btnNext.drawButton(batch);
	}
	
	public boolean isDone()
	{
		return isDone;
	}
	// Slides the current level out to the left and loads the next one halfway through
	public boolean NextLevel(Application app)
	{
		contDesplazador= (int) (contDesplazador+app.getGraphics().getDeltaTime()*velocity);
		desplazadorX= (int)(desplazadorX-app.getGraphics().getDeltaTime()*velocity);
		// Both sides are divided by scaleX, so for a positive scale the level swaps once
		// contDesplazador passes one screen width. The panel then jumps to +screenWidth and keeps
		// moving left, so the new level enters from the right.
		if(contDesplazador/Global.scaleX>Global.screenWidth/Global.scaleX && !nivelCargado)
		{
			Global.currentLevel++;
			Global.LoadLevel(Global.currentLevel,false, _atlas, _atlasAnimations);
			actualizarListaArmas();
			nivelCargado=true;
			levelTitle=_atlas.findRegion("titleLevel"+Global.currentLevel);
			desplazadorX=Global.screenWidth;
		}
		// The slide reports done at 1.8 screen widths: at width 480 and 1920 units per second, the
		// swap comes after about 0.25 s and the end after about 0.45 s, and update then resets the
		// offset to 0.
		return !(contDesplazador/Global.scaleX<(Global.screenWidth/Global.scaleX)*1.8);
	}
	// Slides the current level out to the right and loads the previous one halfway through
	public boolean PrevLevel(Application app)
	{
		contDesplazador= (int) (contDesplazador+app.getGraphics().getDeltaTime()*velocity);
		desplazadorX= (int)(desplazadorX+app.getGraphics().getDeltaTime()*velocity);
		if(contDesplazador/Global.scaleX>Global.screenWidth/Global.scaleX && !nivelCargado)
		{
			Global.currentLevel--;
			Global.LoadLevel(Global.currentLevel,false, _atlas, _atlasAnimations);
			actualizarListaArmas();
			levelTitle=_atlas.findRegion("titleLevel"+Global.currentLevel);
			nivelCargado=true;
			// The new panel starts one screen width to the left and enters moving right.
			desplazadorX=-Global.screenWidth;
		}
		return !(contDesplazador/Global.scaleX<(Global.screenWidth/Global.scaleX)*1.8);
		
	}
	public void dispose()
	{
		backgroundTop.dispose();
		// Only the 480-wide layout loads the other backgrounds
		if(backgroundTop2!=null)
			backgroundTop2.dispose();
		if(backgroundBottom!=null)
			backgroundBottom.dispose();
		if(backgroundBottom2!=null)
			backgroundBottom2.dispose();
		mp3Suspenso.dispose();
	}
	/**
	 * Rebuilds the icons from Global.enablesArmas in order, using the region named "button" plus
	 * each weapon's getTipo().
	 */
	public void actualizarListaArmas()
	{
		textureArmas.clear();
		if(Global.enablesArmas.size()>0)
		{
			for(int i=0;i<Global.enablesArmas.size();i++)
			{
				textureArmas.add(i, _atlas.findRegion("button"+Global.enablesArmas.get(i).getTipo()));
			}
		}
	}
	/**
	 * isDone is set only here, and update does not read it.
	 */
	public void setDone() {
		isDone=true;
	}

}
