/*
 * Weapon shop screen shown before a mission. The constructor loads the purchase sound and
 * backgrounds for the screen width, loads the current level, then copies Global.enablesArmas and
 * stacks each weapon's button down the screen. update charges Global.dineroDisponible for each
 * button released while money covers the price, and returns GameLoop once the start button is
 * released, otherwise BuyGuns. render redraws the same list with ammo, price and units, and
 * dispose frees the textures and sound created here.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;

public class BuyGuns{
	
	//Para hacer el sonido
	Sound mp3 ;
	
	//Dibujos de la compra de armas
	Texture backgroundTop, backgroundBottom;
	TextureAtlas.AtlasRegion moneyWeapons;

	TextureAtlas _atlas;
	boolean isDone = false;

	
	//Armas disponibles para comprar
	ArrayList <Arma> armas;
	int y;
	
	Button btnStartMission;


	public BuyGuns (Application app, TextureAtlas atlas, TextureAtlas atlasAnimations){
		
		 mp3 = Gdx.app.getAudio().newSound(Gdx.files.internal("data/sounds/soundBuy.mp3"));

		_atlas = atlas;

		// Screens 480 wide get a two-part background; other widths use one texture and
		// backgroundBottom stays null, which dispose checks.
		if(Global.screenWidth == 480){
			backgroundTop = new Texture(Gdx.files.internal("data/buyGunsT.jpg"));
			backgroundBottom = new Texture(Gdx.files.internal("data/buyGunsB.jpg"));
		}
		else{
			backgroundTop = new Texture(Gdx.files.internal("data/fondos320/buyGuns320.jpg"));
		}

		// Centred horizontally at 15% of the screen height.
		btnStartMission = new Button(Global.centerX - _atlas.findRegion("startMission").packedWidth/2,(int) (0.15 * Global.screenHeight), _atlas.findRegion("startMission"),_atlas.findRegion("startMissionPressed"), 0f);
		
		moneyWeapons = _atlas.findRegion("moneyWeapons");
		
		Global.LoadLevel(Global.currentLevel, false, atlas, atlasAnimations);
		
		armas = new ArrayList <Arma>();
		
		//Ubica todos los botones de las pistolas
		y = (int)(0.64f*Global.screenHeight);
		// Buttons start at 64% of the height and step down 12% each; on an 800-high screen that
		// gives 512, 416, 320 and so on.
		for (int i =0 ; i< Global.enablesArmas.size(); i++)		{
			armas.add(i,Global.enablesArmas.get(i));
			armas.get(i).getButton().setPosition(0.13f * Global.screenWidth , y);
			y = (int)(y  - 0.12 * Global.screenHeight);
		}
	}
	
	public GameState update(Application app){
		
		//Cada vez que se compra algo suena la musica
		for (int i = 0; i<armas.size(); i++){
			
			// fueSoltado reports the release of a touch that began over the button, so holding or
			// sliding off buys nothing; a price equal to the money left is still allowed.
			if(armas.get(i).getButton().fueSoltado() &&  Global.dineroDisponible - armas.get(i).getPrice() >=0){
		
				mp3.play();
				// Ammo is set through setMuniciones to the pack size, then the price is deducted.
				armas.get(i).setMuniciones(armas.get(i).getUnits());
				Global.dineroDisponible -= armas.get(i).getPrice();
			}
		}
		
		if(btnStartMission.fueSoltado()){
			return GameState.GameLoop;	
		}
		return GameState.BuyGuns;
	}
	
	public void render(SpriteBatch batch, Application app){
		
		if(Global.screenWidth == 480){
			// The top part starts at y 288 and is 512 tall, so with the 288-high bottom part it
			// covers 800 pixels.
			batch.draw(backgroundTop, 0, 288,0 ,0, 480, 512);//Background 
			batch.draw(backgroundBottom, 0, 0,0,0, 480, 288 ); //Background
		}
		else{
			batch.draw(backgroundTop, 0, 0,0 ,0, 320, 480);//Background 
		}

		

		//Dibuja todos los botones de las pistolas (y municiones + precios)
		y = (int)(0.7f*Global.screenHeight);

		// Text rows start at 70% instead of 64% but use the same 12% step, so each row of ammo,
		// price and units stays level with its button.
		for (int i =0 ; i< armas.size(); i++)		{
			armas.get(i).getButton().drawButton(batch);
			Global.font.draw(batch, ""+armas.get(i).getMuniciones(), 0.72f*Global.screenWidth, y);
			Global.font.draw(batch, ""+(int)(armas.get(i).getPrice()), 0.33f*Global.screenWidth, y);
			Global.font.draw(batch, ""+armas.get(i).getUnits(), 0.53f*Global.screenWidth, y);
			y = (int)(y - 0.12 * Global.screenHeight);
		}
		
		batch.draw(moneyWeapons, Global.centerX - moneyWeapons.packedWidth/2, 0.255f*Global.screenHeight);
		
		// The remaining money is printed just above the moneyWeapons label drawn at 25.5% height.
		Global.font.draw(batch, "$ "+Global.dineroDisponible, 0.4f*Global.screenWidth, 0.3f*Global.screenHeight);
		btnStartMission.drawButton(batch);
	}

	public boolean isDone(){
		
		return isDone;
	}
	
	public void dispose(){
				
		backgroundTop.dispose();
		if(backgroundBottom!=null)		
			backgroundBottom.dispose();
		
		mp3.dispose();
	}
	
	public void setDone(){
		isDone = true;
	}
}
