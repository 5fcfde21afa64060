/*
 * One zombie that walks up from its lane start, turns back down above y 620, and sways sideways
 * along a sine of its height. Once it is heading down and is at or below 600, a touch on it within
 * the allowed band knocks it back up for 0.3 s and makes it bleed into the shared blood list. Each
 * update handles touch first, then electrocution, then either the death countdown or movement, and
 * finally picks the frame to draw. A kill updates the global zombie counters and money once, and
 * after 4.8 s dead the remove flag is raised.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

public class Zombie {
	
	TypeZombie type;
	
	TextureRegion sheetZombieDead;
	TextureRegion sheetZombieHit;
	AnimationBase animationZombie;
	AnimationBase animationBlood;
	AnimationBase animationHit;
	AnimationBase animationHitMoto;
	AnimationBase animationHitRayo;
	TextureRegion textureHitMoto;
	boolean dead,remove,fueQuemado,fueElectrocutado,tocaMotosierra;
	float  timeDead,tiempo,tiempoElec,tiempoMoto,timeHit,timeBlood;
	
	Vector2 position,center;
	float ratio;
	float velocity,initialVelocity;
	float rotation;
	float tiempoEntreMuniciones;
	float porcentaje;
	int directionY,directionX;

	int vitality;
	int initialVitality;
	int matrizX;
	int initialPosition; 
	Vector2 posHit;
	boolean hiteable,showHit;
	Random rnd;
	int posXVit;
	int posYVit;
	float currentTime;
	float scale;
	float recorrido;
	float timeRetroceso;
	boolean attack;
	int zigzag;
	int rotacion;
	TextureRegion imageZombie;
	TextureRegion textureDead;
	TextureRegion textureHit;
	int indice=0;
	int variant;
	ArrayList<Blood> _bloodList;
	TextureAtlas _atlasAnimations;
	
	ArrayList<Municion> municiones;
	
	
	public Zombie(int matrizX,int posYIni,float velIni,int directionX,TypeZombie type,int vitality, TextureAtlas atlasAnimations,ArrayList<Blood> bloodList){
		
		this._bloodList=bloodList;
		this._atlasAnimations=atlasAnimations;
		dead=false;
		remove=false;
		fueQuemado=false;
		fueElectrocutado=false;
		tocaMotosierra=false;
		timeDead=0;
		tiempo=0;
		tiempoElec=0;
		tiempoMoto=0;
		timeHit=0;
		timeBlood=0;
		hiteable=false;
		rnd= new Random();
		this.position= new Vector2(0,0);
		this.posHit= new Vector2(0,0);
		this.velocity=velIni;
		// initialVelocity is stored before setAtributos scales velocity, so restoring it after a
		// knockback drops that scaling.
		this.initialVelocity=velIni;
		this.rotation=0;
		this.matrizX=matrizX;
		this.directionX=directionX;
		this.type=type;
		this.animationBlood= new AnimationBase("animBlood", 16, 0.3f, false, atlasAnimations);
		this.animationHit= new AnimationBase("bloodDani", 3, 0.1f, true, atlasAnimations);
		this.animationHitMoto= new AnimationBase("animHitMoto", 4, 0.1f, true, atlasAnimations);
		this.animationHitRayo= new AnimationBase("animHitRayo", 4, 0.25f, true, atlasAnimations);
		this.textureHitMoto= this.animationHitMoto.getCurrentFrame();
		// variant is 0 to 4 and picks the atlas regions; the variant 0 walk sheet has 9 frames and
		// the others have 4.
		this.variant=rnd.nextInt(5);
		int cantFrames;
		if(this.variant == 0){
			cantFrames=9;
		}else{
			cantFrames=4;
		
		}
		this.sheetZombieDead = atlasAnimations.findRegion("zombieDead"+variant);
		this.sheetZombieHit = atlasAnimations.findRegion("zombieHit"+variant);
		this.rotacion=0;
		// Frame time is inversely proportional to speed: at height 800 and velIni 80 each frame
		// lasts 0.1 s.
		this.animationZombie= new AnimationBase("sheetZombie"+variant, cantFrames, 0.01f*Global.screenHeight/velIni, true, atlasAnimations);
		this.imageZombie= this.animationZombie.getCurrentFrame();
		this.textureDead=this.animationBlood.getCurrentFrame();
		this.textureHit=this.animationHit.getCurrentFrame();
		this.vitality= vitality;
		this.initialVitality=vitality; 
		this.showHit=false;
		// Must follow the assignment of imageZombie, since setAtributos reads its region size.
		this.setAtributos();
		this.municiones= new ArrayList<Municion>();
		this.currentTime=0;
		this.scale=0.9f;
		this.recorrido=0;
		this.timeRetroceso=0;
		this.attack=false;
		// zigzag divides the sway amplitude, which is screenHeight/zigzag/(π/2); at height 800, W
		// sways about 31.8 units and Z about 63.7.
		if(type== TypeZombie.W)
			this.zigzag=16;
		else if(type== TypeZombie.S)
			this.zigzag=12;
		else if(type== TypeZombie.Z)
			this.zigzag=8;
		
	}
	
	public  void  update(Application app){
		
		if( hiteable)
			pushed(app);
		
		if(this.fueElectrocutado){
			// After more than 4 s electrocuted, speed is set to 10% of screen height, not to
			// initialVelocity.
			if(this.tiempoElec>4){
				fueElectrocutado=false;
				this.velocity=Global.screenHeight*0.1f;
				this.tiempoElec=0;
			}
			tiempoElec+=app.getGraphics().getDeltaTime();
			
			if(vitality<=0){
				kill();
			}
		}
		if(this.dead)	{
				
			// The dead zombie stays drawn for 4.8 s before it is flagged for removal.
			if(this.timeDead<4.8f){
				this.textureDead=this.animationBlood.getCurrentFrame();
			}else{
				remove=true;
			}
	      	this.timeDead+=app.getGraphics().getDeltaTime();
		}else {
			
			// Death is deferred while a hit is showing, so the knockback finishes first.
			if(vitality<=0 && !showHit)
				kill();
			// Touches only count once the zombie is heading down and at or below 600, since pushed
			// runs only while hiteable.
			if(!hiteable && this.directionY==-1 && position.y <= 600)
				hiteable=true;
			if(position.y>620){
				this.directionY=-1;
			}
			
			if(this.tocaMotosierra){
				if(this.tiempoMoto<0.1f){
					this.textureHitMoto=this.animationHitMoto.getCurrentFrame();
				}else{
					tiempoMoto=0;
					// Chainsaw contact lasts 0.1 s, after which speed becomes a flat 100.
					this.velocity=100f;
					tocaMotosierra=false;
				}
				tiempoMoto+=app.getGraphics().getDeltaTime();
			}
			
			if(!this.fueElectrocutado && this.showHit){
				if(!this.attack){
					
					if(this.timeHit<0.3){
						this.textureHit=this.animationHit.getCurrentFrame();
					}
					
					// While hit, a blood splat is added about every 0.1 s at the zombie's
					// position.
					if(this.timeBlood>0.1f){
						this.timeBlood=0f;
						_bloodList.add(new Blood(position.x, position.y, _atlasAnimations));
					}else{
						this.timeBlood+= app.getGraphics().getDeltaTime();
					}
					
				}
					
				// For timeRetroceso seconds it is pushed up at speed 400 if it is below 68% of the
				// screen height; after that its speed, its downward heading and the hit flags are
				// restored.
				if(this.timeHit<=this.timeRetroceso){
					if(position.y<Global.screenHeight*0.68){
						this.directionY=1;
						this.velocity=400f;
					}
				}else{
					this.velocity=this.initialVelocity;
					this.directionY=-1;
					showHit=false;
					timeHit=0; 
					attack=false;	
				}
				this.timeHit+=app.getGraphics().getDeltaTime();
			}
			
			
			
			
			
			// The check comes before tiempo is increased, so with steady frame times the zombie
			// moves every second frame, by one frame's worth of distance each time.
			if(this.tiempo>app.getGraphics().getDeltaTime()){
				
				this.position.y+=app.getGraphics().getDeltaTime()*velocity*directionY;
				
				if(position.y == 90 || position.y == 241 || position.y == 450)
					directionX*=-1;
				
				// lateral zigzag offset from the start column, following a sine of the vertical position
				double sinusoide=((Math.sin((position.y-Global.screenHeight)*-1*2*Math.PI/360))*Global.screenHeight/zigzag)/(Math.PI/2);
				
				// The sway is measured from initialPosition, not from the current x; if the result
				// would leave the screen, x keeps its last value.
				if(this.initialPosition+directionX*sinusoide> 0 && this.initialPosition+directionX*sinusoide < Global.screenWidth- imageZombie.getRegionWidth())
					position.x= (float)(initialPosition+directionX*sinusoide);
				
				this.tiempo=0;
			}
			this.tiempo+=app.getGraphics().getDeltaTime();			
			
			// The center sits at mid-width and 40% of the frame height, and it anchors the hit
			// overlays in render.
			center.x= position.x+imageZombie.getRegionWidth()/2;
			center.y= position.y+imageZombie.getRegionHeight()*0.4f;
		}
		

		if(!showHit)
			this.imageZombie=this.animationZombie.getCurrentFrame();
		else
			this.imageZombie=sheetZombieHit;
	
	}
	
	public void  render(SpriteBatch batch){
        
		if(this.dead)	{
			// The dead sprite is rotated by rotacion about its own middle and shifted sideways by
			// Global.posTiemblaZombie, as the live sprite is.
			batch.draw(sheetZombieDead, position.x+Global.posTiemblaZombie, position.y,sheetZombieDead.getRegionWidth()/2,sheetZombieDead.getRegionHeight()/2, sheetZombieDead.getRegionWidth(),sheetZombieDead.getRegionHeight(),scale,scale,rotacion);
		}else{
			batch.draw(imageZombie, position.x+Global.posTiemblaZombie, position.y,imageZombie.getRegionWidth()/2,imageZombie.getRegionHeight()/2, imageZombie.getRegionWidth(),imageZombie.getRegionHeight(),scale,scale,0);
			
			if(fueElectrocutado){
				batch.draw(this.animationHitRayo.getCurrentFrame(), position.x+Global.posTiemblaZombie, position.y,imageZombie.getRegionWidth()/2,imageZombie.getRegionHeight()/2, imageZombie.getRegionWidth(),imageZombie.getRegionHeight(),scale,scale,0);
			}else if(fueQuemado){
				// A random one of ten flame regions is drawn each frame.
				int cabeza = this.rnd.nextInt(10);
				batch.draw(this._atlasAnimations.findRegion("llama"+cabeza), Global.posTiemblaZombie+position.x+18, position.y);
			}
			
			if(this.showHit){
				batch.draw(textureHit, center.x-textureHit.getRegionWidth()/2, center.y-imageZombie.getRegionHeight()/2,textureHit.getRegionWidth()/2,textureHit.getRegionHeight()/2, textureHit.getRegionWidth(),textureHit.getRegionHeight(),0.7f,0.7f,180);
			}
			if(this.tocaMotosierra){
				batch.draw(textureHitMoto, center.x-textureHitMoto.getRegionWidth()/2, center.y-imageZombie.getRegionHeight()/2,textureHitMoto.getRegionWidth()/2,textureHitMoto.getRegionHeight()/2, textureHitMoto.getRegionWidth(),textureHitMoto.getRegionHeight(),1,1,0);
			}
		
		}
	 }
	
	    
	 public void setAtributos(){
         this.ratio=33;
         this.center= new Vector2(position.x+ imageZombie.getRegionWidth()/2, position.y+ imageZombie.getRegionHeight()/2);
         
         // Gives a speed factor of 1 (values 0 and 1, two in three) or 2 (one in three).
         int velAux = Global.rnd.nextInt(3);
         
         if (velAux==0)
        	 velAux=1;
         
         this.velocity*=velAux;
         // Centers the sprite on lane matrizX, counted from zero, then adds jitter in [-4%, +4%)
         // of the screen width; with sizeCarril 96 and matrizX 2 the lane center is 3*96-48 = 240.
         this.position.x= (matrizX + 1)* Global.sizeCarril-Global.sizeCarril/2-imageZombie.getRegionWidth()/2 + ( Global.rnd.nextInt((int)(Global.screenWidth*0.08f)) - Global.screenWidth*0.08f/2f);
         // Starts between 70% of the height minus 50 and 70% of the height, never below 501.
         this.position.y= (float) (Global.screenHeight-Global.screenHeight*0.30f-Math.random()*50);
         
         if( this.position.y <= 500)
        	 this.position.y = 501;
         
         
         
         this.initialPosition = (int)this.position.x;
         this.directionY=1;
         
     }
	 
	 public void kill(){
		 // The guard makes a second kill change no counters and pay no money again.
		 if(!this.dead){
			Global.mp3Split.play(500);
	  		this.dead=true;
	  		this.velocity=0f;
	  		Global.objetivoZombies--;
	  		Global.currentZombiesDead++;
	  		
			Global.aumentarDinero("Pushed");

	  		
			
	  	}
	 }
	 	  	
	public void pushed(Application app){
		
		if(app.getInput().justTouched()){
			float inputX = Gdx.input.getX()/Global.scaleX;
			// Screen y counts from the top, so it is flipped to count upward and both axes are
			// divided by the scale factors into world units.
			float inputY = (Gdx.input.getY() - Gdx.graphics.getHeight())*-1/Global.scaleY;
			
			// A touch counts only inside the zombie's frame and within world y 100 to 350.
			if(inputY>=100 && inputY<=350 && inputX>=position.x && inputX<= position.x+imageZombie.getRegionWidth() && inputY>=position.y && inputY<=position.y+imageZombie.getRegionHeight()){
				showHit=true;
				this.timeRetroceso=0.3f;
			}
			
		}
		
	}

	public int getWidth(){
		// Collision width is 60% of the frame, which Tank's overlap test uses.
		return (int)(0.6f*this.imageZombie.getRegionWidth());
	}
	
	public void setearEscala(){
		// The bands are open at both ends, so y at exactly 300, 400 or 500, or at 600 and above,
		// keeps the current scale.
		if(this.position.y<600 && this.position.y>500){
			this.scale=0.7f;
		}else if(this.position.y<500 && this.position.y>400){
			this.scale=0.8f;
		}else if(this.position.y<400 && this.position.y>300){
			this.scale=0.9f;
		}else if(this.position.y<300){
			this.scale=1f;
		}
	}
	
	public void dispose () {
	}

}
