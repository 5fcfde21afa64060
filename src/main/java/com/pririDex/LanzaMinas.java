/*
 * Mine weapon that lays mines on six fixed ground slots at x 0, 80, 160, 240, 320 and 400.
 * posiciones holds 1 for a taken slot and 0 for a free one. disparar picks a slot from the launch
 * point's x. Each update lets mines that haven't killed test collisions, advances every mine,
 * drops mines whose explosion has finished and frees the slot of each mine that has killed. The
 * launch point follows the player the same way as in the grenade launcher.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class LanzaMinas implements Arma{

	ArrayList<Mina> minas;
	Mina mina;
	TextureAtlas _atlas, _atlasAnimations;
	Vector2 position;
	Button button;
	int minaX, minaY;
	int anchoMina;
	int[] posiciones; 
	int cantMinas;
	int indice;
	Explosion ex; 
	boolean isDone;
	Sound mp3Metal = Gdx.app.getAudio().newSound(Gdx.files.internal("data/sounds/metal.mp3"));

	public LanzaMinas(TextureAtlas atlas, TextureAtlas atlasAnimations){

		indice=-1;
		_atlas = atlas;
		_atlasAnimations = atlasAnimations;
		cantMinas = 0;
		minas = new ArrayList<Mina>();
		// disparar compares the launch x with multiples of this width.
		anchoMina=atlas.findRegion("Mina").getRegionWidth();
		button = new Button (Global.centerX - atlas.findRegion("buttonMina").packedWidth/2,(int)(0.017f*Global.screenHeight),atlas.findRegion("buttonMina"),atlas.findRegion("buttonMinaSelected"),0);
		// y is 15% of the screen height, 120 in the 800-high space; mines are laid 30 above it, at
		// 150.
		position = new Vector2 (Global.centerX, 0.15f*Global.screenHeight);
		posiciones=new int[6];
		inicializarArreglo();
	}

	@Override
	public void update(Application app, ArrayList<Zombie> zombies) {
		for (int i=0;i<minas.size();i++){
			// A mine that has killed stops testing collisions but keeps updating, so its explosion
			// plays out.
			if(minas.get(i).killZombie==false){
				minas.get(i).colition(zombies);	
			}
			minas.get(i).update(app,zombies);
		}
		removeMinasExplotadas();
		// Frees, once, the slot of every mine that has killed, so a new mine can go there before
		// the explosion ends.
		updateMinasExplotadas();
		if (Global.indicadorPosArma)
			position.x = Global.positionDani + Global.anchoCurrentDani/2 +0.1f*Global.anchoCurrentDani;
		else
			position.x=Global.positionDani + Global.anchoCurrentDani/2- 0.25f*Global.anchoCurrentDani;
	}
	
	public void updateMinasExplotadas(){
		for (int i=0;i<minas.size();i++){
			// posicion -1 marks a slot already given back, which a new mine may hold by now.
			if(minas.get(i).killZombie==true && minas.get(i).posicion!=-1){
				setPosition(minas.get(i).posicion,0,Gdx.app);
				minas.get(i).posicion=-1;
			}
		}
	}
	@Override
	public void render(SpriteBatch batch) {
	}
	
	@Override
	public void colition(ArrayList<Zombie> zombies) {
	}
	
	public void nuevaMina(float x,int pos)
	{
		// pos must be 0 to 5; a slot is taken and a mine spent only when a mine is actually laid.
		posiciones[pos]=1;
		mina = new Mina(x,30.0f+position.y,pos, _atlas, _atlasAnimations);
		minas.add(mina);
		cantMinas--;
	}
	
	public void removeMinasExplotadas(){
		for(int i=0;i<minas.size();i++){
			if(minas.get(i).explosionFinished==true){
				minas.remove(i);
				i--;
			}
		}
	}

	// Frees the mine slot at index x
	@Override
	public void setPosition(int x, int y,Application app) {
		// Only x is used; y and app are ignored.
		posiciones[x]=0;

	}

	@Override
	public void setDone(boolean bool) {
	}

	@Override
	public Button getButton() {
		return button;
	}

	@Override
	public boolean isDone() { 
		return true;
	}
	
	@Override
	public void dispose(){
		mp3Metal.dispose();
	}

	@Override
	public void setMuniciones(int i) {
		cantMinas += i;
	}

	@Override
	public int getMuniciones() {  
		return cantMinas;
	}

	@Override
	public String getTipo() { 
		return "Mina";
	}

	@Override
	public float getPrice() { 
		return 10;

	}

	@Override
	public int getUnits() {
		return 5;
	}

	@Override
	public void setIndice(int i) {
	}

	@Override
	public void disparar(Application app) {
		mp3Metal.play();
		// Tries the highest slot whose threshold the launch x passes, then falls to lower slots
		// that are free. With anchoMina 50 and x 170, slots 5 and 4 fail their thresholds of 250
		// and 200, so slot 3 gets a mine at 240, or slot 2 at 160 if 3 is taken. When no candidate
		// slot is free, only the sound plays and no mine is spent.
		if(position.x > anchoMina*5 && posicionOcupada(5)==false){
			nuevaMina(400,5);
		}
	  	else if(position.x > anchoMina*4 && posicionOcupada(4)==false){
			nuevaMina(320,4);
		}
		 	
		else if(position.x > anchoMina*3 && posicionOcupada(3)==false){
			nuevaMina(240,3);
		}
		 
		else if(position.x > anchoMina*2 && posicionOcupada(2)==false){
			nuevaMina(160,2);
		}
		 
		else if(position.x > anchoMina  && posicionOcupada(1)==false){
			nuevaMina(80,1);
		}

		else if(posicionOcupada(0)==false){
			nuevaMina(0,0);
		}
		
	}
	
	public void inicializarArreglo(){
		for(int i=0;i<posiciones.length;i++){
			posiciones[i]=0;
		}
	}
	
	public boolean posicionOcupada(int num){
		for(int i=0;i<posiciones.length;i++){
			// The result depends only on posiciones[num] being 1.
			if(posiciones[num]==1){
				return true;
			}
		}
		return false;
	}

	@Override
	public void armaOff() {
	}

	@Override
	public void setMainActivity(IActivityRequestHandler main) {
	}
	
	@Override
	public float getTiempoEntreCajas() { 
		// Seconds between this weapon's crates in LanzaCajas.
		return 15;
	}

	@Override
	public void render2(SpriteBatch batch) {
 
		for (int i = 0; i< minas.size(); i++)
		{
			minas.get(i).render(batch);
		}
	} 
}
