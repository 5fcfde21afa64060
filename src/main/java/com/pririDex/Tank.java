/*
 * A tank weapon that drives a sprite up the screen, killing zombies it overlaps and paying for
 * each kill. Each frame, update steers it sideways from the accelerometer, launches a run when
 * idle while the shared tank stock is above zero, then moves it up and checks collisions until it
 * passes the top edge. Launching spends one from that global stock, and setMuniciones adds to it.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Tank implements Arma {

	Vector2 position;
	TextureRegion imageTank;
	Button button;
	float velocityY,velocityX; 
	int carExtreme1,carExtreme2;
	boolean started,isDone;
	
	public Tank(TextureAtlas atlasImages) {
		
		imageTank= atlasImages.findRegion("Tank");
		// Speeds scale with screen height: at height 800, velocityY is 80 units per second and
		// velocityX is 200.
		velocityY= 0.1f*Global.screenHeight;
		velocityX= (int) (0.25f*Global.screenHeight);
		position=new Vector2(Global.centerX-imageTank.getRegionWidth()/2,-imageTank.getRegionHeight() );
		this.button=new Button((int)(Global.centerX+atlasImages.findRegion("buttonTank").packedWidth/2+0.025f*Global.screenWidth),(int)(0.017f*Global.screenHeight),atlasImages.findRegion("buttonTank"),atlasImages.findRegion("buttonTankSelected"),0);
		started =false;
		isDone= false;
	}
	
	/**
	 * Places the tank again just below the screen and spends one stock; isDone is not touched
	 * here, so it keeps whatever setDone last gave it.
	 */
	public void iniciarTanque(){
		position.x= Global.centerX-imageTank.getRegionWidth()/2;
		position.y= -imageTank.getRegionHeight();
		started=true;
		button.enabled=false;
		Global.cantTanques--;
	}
	
	@Override
	public void update(Application app, ArrayList<Zombie> zombieList) {
		
		// Tilt is inverted and truncated to whole units. With accelerometer X 5, velocityX 200 and
		// screen width 480: 5*200*0.0000111*480 is about 5.33, truncated to 5, so x moves by -5;
		// small tilts give 0.
		int advanceCar= (int) (app.getInput().getAccelerometerX()*this.velocityX*0.0000111*Global.screenWidth)*(-1);
		// A step that would reach either edge is dropped entirely, not clamped.
		if(position.x + advanceCar > 0 && position.x + advanceCar < Global.screenWidth-imageTank.getRegionWidth())
			this.position.x+=advanceCar;
		if(!started && Global.cantTanques>0)
			iniciarTanque();
		// Passing the top edge ends the run and re-enables the button.
		if(position.y>Global.screenHeight){
			button.enabled=true;
			isDone=true;
			started=false;
		}else if(!isDone){
			colition(zombieList);
			this.position.y+=app.getGraphics().getDeltaTime()*this.velocityY;
		}
		
			
	}
	

	@Override
	public void render(SpriteBatch batch) {
		if(!isDone)
			batch.draw(imageTank, position.x,position.y);
	}
	
	@Override
	public void colition(ArrayList<Zombie> zombieList) {
		
		this.carExtreme1=(int)this.position.x;
		this.carExtreme2= this.carExtreme1+imageTank.getRegionWidth();
		
		for(int i=0;i<zombieList.size();i++){
			// Horizontal overlap holds when the zombie's left edge lies strictly inside the tank,
			// or when it starts left of the tank and its reduced width reaches past the tank's
			// left edge.
			if(zombieList.get(i).position.x > carExtreme1 && zombieList.get(i).position.x < carExtreme2 ||
					zombieList.get(i).position.x < carExtreme1 && zombieList.get(i).position.x+zombieList.get(i).getWidth() > carExtreme1){
				// Only the zombie's bottom edge is tested, strictly between the tank's bottom and
				// top. A zombie already dead is passed over, so it is not paid for again.
				if(!zombieList.get(i).dead && zombieList.get(i).position.y<position.y+imageTank.getRegionHeight() && zombieList.get(i).position.y>position.y){
					zombieList.get(i).kill();
					Global.aumentarDinero("Tank");
				}
			}						
		}
	}

	@Override
	public boolean isDone() {
		return isDone;
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void disparar(Application app) {
		
	}

	@Override
	public void setPosition(int velX,int velY,Application app) {

		// Same edge rule as update, but the step comes from velX, frame time and velocityX.
		int advanceCar= (int) (velX*app.getGraphics().getDeltaTime()*this.velocityX);
		if(position.x + advanceCar > 0 && position.x + advanceCar < Global.screenWidth-imageTank.getRegionWidth())
			this.position.x+=advanceCar;	
	}

	@Override
	public void armaOff() {
		
		
	}

	@Override
	public Button getButton() {
		return button;
	}

	@Override
	public void setDone(boolean bool) {
		this.isDone=bool;
	}
	
	@Override
	public void setMainActivity(IActivityRequestHandler mainActivity) {
	}

	@Override
	public void setMuniciones(int m) {
		Global.cantTanques+=m;
		
	}

	@Override
	public int getMuniciones() {
		return Global.cantTanques;
	}

	@Override
	public String getTipo() {
		return "Tank";
	}

	@Override
	public float getTiempoEntreCajas() {
		return 0;
	}

	@Override
	public int getUnits() {
		return 1;
	}

	@Override
	public void setIndice(int i) {
		
	}

	@Override
	public void render2(SpriteBatch batch) {
		
	}

	@Override
	public float getPrice() {
		return 700;
	}

	

}
