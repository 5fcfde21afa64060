package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Button {
	
	//Posicion original del boton.
	Vector2 btnPosition;
	/**
	 * Last touch position seen while the finger was down; checked on release to decide whether the
	 * release counts.
	 */
	Vector2 posAux; //lo usare para calcular el fueSoltado
	public int btnHeight = 0;
	public int btnWidth = 0;
	public float rotation = 0;
	public float scale = 1.0f;
	public boolean voltearX;
	TextureRegion regionImage = null;
	TextureRegion regionImageTouched = null; //imagen cuando el boton esta apretado o deshabilitado
	TextureRegion currentImage = null; //imagen que se dibuja
	public boolean startAnimation; //cuando se apreto
	public boolean buttonJustTouched; //la estoy llamando si es verdadero el boton, esa de la animacion
	public boolean fueTocado; //lo usare para el fueSoltado
	public boolean enabled;
	public boolean active;
	
	
	public Button(int posX, int posY, TextureAtlas.AtlasRegion image, TextureAtlas.AtlasRegion imageTouched, float rot ){
				
		btnPosition = new Vector2(posX, posY);
		posAux = new Vector2(posX, posY);
		// Hit bounds use the packed size of the normal image.
		btnHeight = image.packedHeight;
		btnWidth = image.packedWidth;
		regionImage = image;
		regionImageTouched = imageTouched;
		currentImage = image;
		rotation = rot;
		startAnimation = false; //esta esperando que se toque el boton.
		buttonJustTouched = false;
		fueTocado = false;
		enabled = true;
		
	}
	
	public Button(int posX, int posY, TextureAtlas.AtlasRegion image, TextureAtlas.AtlasRegion imageTouched, boolean voltearX ){
		
		btnPosition = new Vector2(posX, posY);
		posAux = new Vector2(posX, posY);
		btnHeight = image.packedHeight;
		btnWidth = image.packedWidth;
		regionImage = image;
		regionImageTouched = imageTouched;
		currentImage = image;
		rotation = 0;
		startAnimation = false; //esta esperando que se toque el boton.
		buttonJustTouched = false;
		enabled = true;
		
	}
	
	//Es true cuando se apreto el boton, se guarda eso y despues cuando se suelta devuelve true
	public boolean isJustTouched (){
		
		// Latched: once set, this keeps returning true until another method clears
		// buttonJustTouched.
		if(buttonJustTouched){
			return buttonJustTouched;
		}
		else if(Gdx.input.justTouched()){
			// Input y grows downward from the top, so it is flipped to a bottom-left origin and
			// then divided by the scale factors into game coordinates. With a height of 800, a
			// touch at y 0 maps to 800 before scaling.
			float inputX = Gdx.input.getX()/Global.scaleX;
			float inputY = (Gdx.input.getY() - Gdx.graphics.getHeight()) * -1 / Global.scaleY;
			
			if (inputX >= btnPosition.x && inputX <= btnPosition.x + btnWidth && inputY >=btnPosition.y && inputY <= btnPosition.y + btnHeight) {
				buttonJustTouched = true;
				return true;
			} 

			buttonJustTouched = false;
		}
		return false;
	}
	
	public boolean justTouched(Application app){
	
		if (app.getInput().justTouched()){
			
			float inputX = Gdx.input.getX()/Global.scaleX;
			float inputY = (Gdx.input.getY() - Gdx.graphics.getHeight())* -1/ Global.scaleY;
			
			if (inputX >= btnPosition.x && inputX <= btnPosition.x + btnWidth && inputY >=btnPosition.y && inputY <= btnPosition.y + btnHeight) {
				
				return true;
			}

		}
		return false;

	}
	
	
	
	/**
	 * True only on the first frame with no touch, and only if the last held position was inside
	 * the button. While held inside it returns false.
	 */
	public boolean fueSoltado(){
	
		if (Gdx.input.isTouched()){
			float inputX = Gdx.input.getX()/Global.scaleX;
			float inputY = (Gdx.input.getY() - Gdx.graphics.getHeight())* -1/ Global.scaleY;
			posAux.x = inputX;
			posAux.y = inputY;
			
			if (inputX >= btnPosition.x && inputX <= btnPosition.x + btnWidth && inputY >=btnPosition.y && inputY <= btnPosition.y + btnHeight) {
				buttonJustTouched = true;
				fueTocado = true;
				return false;
			} 
			else
				buttonJustTouched = false;
		}
		
		else if(fueTocado){
			// fueTocado is cleared only here, so one press yields at most one release.
			if (posAux.x >= btnPosition.x && posAux.x <= btnPosition.x + btnWidth && posAux.y >=btnPosition.y && posAux.y <= btnPosition.y + btnHeight) {      
				buttonJustTouched =false;
				fueTocado= false;
				return true;
			}
		}
				return false;
	}
	
	//Si esta siendo apretado
	public boolean isTouched (){
		
		if (Gdx.input.isTouched()){
			float inputX = Gdx.input.getX()/Global.scaleX;
			float inputY = (Gdx.input.getY() - Gdx.graphics.getHeight())* -1/ Global.scaleY;
			 
			if (inputX >= btnPosition.x && inputX <= btnPosition.x + btnWidth && inputY >=btnPosition.y && inputY <= btnPosition.y + btnHeight) {
				buttonJustTouched = true;
				return true;
			} 
		}
		buttonJustTouched = false;
		return false;
	}
	
	//es verdadero cuando se apreto.
	public boolean wasJustTouched (){
		
		if (Gdx.input.justTouched()){
			float inputX = Gdx.input.getX()/Global.scaleX;
			float inputY = (Gdx.input.getY() - Gdx.graphics.getHeight())* -1/ Global.scaleY;
			 
			if (inputX >= btnPosition.x && inputX <= btnPosition.x + btnWidth && inputY >=btnPosition.y && inputY <= btnPosition.y + btnHeight) {
				buttonJustTouched = true;
				return true;
			} 
			buttonJustTouched = false;
		}
		return false;
	}
	
	public void drawAnimationButton(SpriteBatch batch){

		// Pulses between 0.5 and 1.5: rotation 0 gives 1, 90 gives 1.5, 270 gives 0.5.
		scale = 1f - 0.5f*(float)Math.cos((rotation+90f)* Math.PI/180.0);

		batch.draw(regionImage, btnPosition.x, btnPosition.y, btnWidth/2, btnHeight/2, btnWidth, btnHeight, scale, scale, 0f);
	}
	
	public void drawAnimation(SpriteBatch batch){

		scale = 1f - 0.5f*(float)Math.cos((rotation+90f)* Math.PI/180.0);

		batch.draw(regionImage, btnPosition.x, btnPosition.y, btnWidth/2, btnHeight/2, btnWidth, btnHeight, 0.8f * scale, 0.8f * scale, 0f);
	}
	
	public void drawButtonArma(SpriteBatch batch){

		if(enabled){
			currentImage = regionImage;
		}
		else{
			currentImage = regionImageTouched;
		}
		
		// Unlike drawButton, the origin is the top-right corner, so rotation and scale pivot
		// there.
		batch.draw(currentImage, btnPosition.x, btnPosition.y, btnWidth, btnHeight, btnWidth, btnHeight,scale, scale, rotation);
	}
	
	//Un metodo para que salga la animacion del boton, el rotation es el angulo en donde empieza rotation
	public void drawButton(SpriteBatch batch){
	
		if(!buttonJustTouched){
			currentImage = regionImage;
		}
		else {
			currentImage = regionImageTouched;
		}
		batch.draw(currentImage, btnPosition.x, btnPosition.y, btnWidth/2, btnHeight/2, btnWidth, btnHeight,scale, scale, rotation);
	}

	//Si es true, vuelve a empezar esa secuencia desde 0
	public boolean Update(float interval){ 
		
		boolean ret = false;

		if(startAnimation == false){ //esta esperando que se apriete el boton
		
			startAnimation = true;
			rotation = 0;
		}			
		else if((rotation)<360){ //esta rotando el boton, no lo puede apretar en este estado.
			
			rotation += 30 *interval;
		}

		else{
			//ya termino de rotar, va a esperar a que se vuelva a apretar.
			startAnimation = false;
			rotation = 0;
			ret = true;
			
		}
		return ret;
	}


public void setPosition(float x, float y) {
	
	btnPosition.x = x;
	btnPosition.y = y;
			
	}
}
