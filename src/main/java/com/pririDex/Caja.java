/*
 * A weapon crate that refills its weapon when Dani touches it. update only runs the circle
 * collision; on contact the shared pickup sound plays, the weapon gets getUnits() through
 * setMuniciones, and remove is set for the caller to act on.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Caja  {
	
	Arma arma;
	TextureRegion textureCaja;
	TextureRegion textureArma;
	Vector2 position;

	Vector2 center;
	float ratio;
	boolean remove;
	
	// One sound for every crate, loaded with the first one.
	static Sound mp3Turin= Gdx.app.getAudio().newSound(Gdx.files.internal("data/sounds/turin.mp3"));

	public Caja(Application app, Vector2 pos, Arma arm, TextureAtlas atlas){
		
		arma = arm;
		position = pos;
		textureCaja = atlas.findRegion("caja");
		textureArma = atlas.findRegion("gris"+arm.getTipo());
		
		// The centre is computed once here from the crate's texture size, so moving position later
		// would leave the collision circle behind.
		center = new Vector2(position.x + textureCaja.getRegionWidth()/2, position.y + textureCaja.getRegionHeight()/2);
		// Integer division: a 45-pixel-wide crate gives a radius of 22.
		ratio = textureCaja.getRegionWidth()/2;
	}

	public void update(Application app, Dani daniel){
		
		//Se fija si colisiona con Daniel 
		colittion(daniel);
		
	}
	
	public void render(SpriteBatch batch){
		
		batch.draw(textureCaja, position.x, position.y);
		// The grey weapon icon is drawn over the crate at the same corner.
		batch.draw(textureArma, position.x, position.y);
	}
	public void colittion(Dani daniel){
		float cateto1, cateto2, hipotenusa;
		cateto1 = Math.abs(center.x - daniel.center.x);
		cateto2 = Math.abs(center.y - daniel.center.y);
		hipotenusa = (float)(Math.sqrt(Math.pow(cateto1, 2) + Math.pow(cateto2, 2)));//distancia entre los centros
		// Two circles touch when their radii add up to more than the distance between centres;
		// radius 22 plus Dani's 30 against centres 40 apart gives 52 > 40, a hit.
		if(ratio + daniel.ratio > hipotenusa){ //si chocaron
			//Sonido
			mp3Turin.play();
			
			//Daniel recibe municiones del arma
			arma.setMuniciones(arma.getUnits());
			
			remove = true;
		}
	}

}
