/*
 * Top-level libgdx listener that runs the game as a state machine on the shared SpriteBatch.
 * create loads the atlases, fixes the virtual screen size, starts the looping menu music and loads
 * the "Easy" data through Global. Each render clears the screen and advances the timer, then
 * passes control to the screen object for the current GameState. That screen's update returns the
 * next state and its render draws the frame. Screens are built the first time their state is
 * reached and disposed when another state takes over, with one initialized flag per screen.
 * Platform actions such as ads go through the IActivityRequestHandler passed in.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class HelloWorld  implements ApplicationListener {
	SpriteBatch batch;
	
	public Texture _rabbit;

	GameState state;
	/**
	 * Each initialized flag is true while the matching screen object is live; render builds the
	 * object on the first frame of its state, and other states dispose it and clear the flag.
	 */
	boolean initializedGame;
	boolean initializedBuyGuns;
	boolean initializedSelectLevel;
	boolean initializedInstructions;
	MainMenu mainMenu;
	GameLoop gameLoop;
	SelectingLevel selectingLevel;
	TextureAtlas atlas, atlasAnimations;
	BuyGuns buyGuns; 
	boolean musicOn;
	Music music;
	Application app; 
	Instructions instructions;
	float timer;
	
	TextureAtlas _atlasPubli; 
	Button _btnClose;

	IActivityRequestHandler mainActivity = null;

	public HelloWorld(IActivityRequestHandler main)
	{
		mainActivity = main; 
	}

	public void LoadPackPubli()
	{
		_atlasPubli = new TextureAtlas(Gdx.files.internal("data/packPubli")); 
		// Places the close button in the top-right corner: x and y are the virtual screen size
		// minus the region's packed width and height. It reads Global.screenWidth and
		// screenHeight, so it must run after SetCorrectScreenSize.
		_btnClose = new Button(Global.screenWidth - _atlasPubli.findRegion("btnClose").packedWidth, Global.screenHeight - _atlasPubli.findRegion("btnClose").packedHeight, _atlasPubli.findRegion("btnClose"), _atlasPubli.findRegion("btnClose"), 0); 
	}

	public void LoadAssets()
	{
		atlas = new TextureAtlas(Gdx.files.internal("data/pack"));

		atlasAnimations = new TextureAtlas(Gdx.files.internal("data/animations/packAnimations480"));
	}

	@Override
	public void create() {    
		
		initializedGame = false;
		initializedBuyGuns = false;
		initializedSelectLevel = false;
		initializedInstructions = false;
		
		batch = new SpriteBatch();

		Global.LoadAssets();
		LoadAssets(); 
		// Needs batch, created above, because it sets the batch's projection matrix.
		SetCorrectScreenSize();
		mainMenu = new MainMenu(atlas);
		 
		instructions = new Instructions();

		music = Gdx.app.getAudio().newMusic(Gdx.files.internal("data/sounds/musicRock5.ogg"));

		music.setLooping(true);
		music.setVolume(2.0f);
		music.play();
		musicOn = true;


		Global.Load("Easy"); 
		state = GameState.MainMenu;
		LoadPackPubli();
	}

	public void SetCorrectScreenSize()
	{
		// With a positive width the game draws in a fixed 480x800 virtual space, and the
		// projection maps that space onto the real window. The scale factors are the real size
		// over the virtual size, so a 720x1280 screen gives scaleX 1.5 and scaleY 1.6.
		if (Gdx.graphics.getWidth() >0)
		{
			Global.scaleX =  Gdx.graphics.getWidth() / 480.0f;
			Global.scaleY =  Gdx.graphics.getHeight() / 800.0f; 
			Global.centerX = 240;
			Global.centerY = 400;
			Global.posXGameLoop = -16;
			Global.screenHeight = 800;
			Global.screenWidth = 480;
			batch.getProjectionMatrix().setToOrtho2D(0, 0, 480, 800);
			Global.font = new BitmapFont(Gdx.files.internal("data/fonts/baseFont25.fnt"),false);

		} 
		else
		{
			// Otherwise uses a 320x480 virtual space with the smaller font.
			Global.scaleX =  Gdx.graphics.getWidth() / 320.0f;
			Global.scaleY =  Gdx.graphics.getHeight() / 480.0f;
			Global.centerX = 160;
			Global.centerY = 240;
			Global.posXGameLoop = -9;
			Global.screenHeight = 480;
			Global.screenWidth = 320; 
			Global.font = new BitmapFont(Gdx.files.internal("data/fonts/baseFont14.fnt"),false);
			batch.getProjectionMatrix().setToOrtho2D(0, 0, 320, 480);
		} 
	}

	public boolean keyBackPressed()
	{
		// Returns true in every case but one: when state is already Presentacion on entry, no
		// branch changes it and false comes back. From MainMenu it moves to the ad screen and
		// still returns true. From Paused or Instructions it returns true without changing the
		// state.
		boolean retorno = false;
		if(state == GameState.MainMenu)
		{
			state = GameState.Presentacion;
			retorno = true;
		}

		else{
			// These ifs run one after another, but each moves to a state that the later checks
			// don't test, so a single press steps back at most once.
			if(state == GameState.SelectingLevel)
			{
				state = GameState.MainMenu;

			}
			if(state == GameState.BuyGuns)	
			{
				state = GameState.SelectingLevel;
			}
			if(state == GameState.GameLoop)
			{
				gameLoop.music.pause();
				state = GameState.Paused;
			}
 
		}
		
		if (state != GameState.Presentacion) 
		{
			retorno = true;
		}
		
		return retorno;
	}

	public GameState getState(){
		return state;
	}

	public void setState(GameState s){
		state = s;
	}

	public boolean getRateo()
	{
		return Global.yaRateo;	
	}

	public float getTimer(){
		return timer;
	}

	public int getNivelAlcanzado()
	{
		return Global.nivelAlcanzado;
	}

	public void setRateo(){
		Global.yaRateo = true;
	}

	public void setRabbit(){
		Global.rabbit = true;
	}

	public boolean getRabbit(){
		return Global.rabbit;
	}

	@Override
	public void render() {  
		Gdx.graphics.getGL10().glClear(GL10.GL_COLOR_BUFFER_BIT);
		app = Gdx.app;
		// timer sums frame delta times in seconds and wraps to zero once it passes 9000.
		timer += app.getGraphics().getDeltaTime();

		if(timer > 9000){
			timer = 0;
		}

		batch.begin(); 
		batch.setColor(Color.WHITE);

		switch(state)
		{
		case MainMenu:
			if (musicOn==false)
			{
				music.play(); 
			}

			if (initializedGame == true)
			{
				initializedGame = false;
				gameLoop.dispose();
			}
			if (initializedSelectLevel== true)
			{
				initializedSelectLevel = false;
				selectingLevel.dispose();
			}

			// A screen leaves by returning a different GameState; the render below still draws the
			// screen that was just updated.
			state = mainMenu.update(app);
			mainMenu.render(batch, app);
			break;


		case SelectingLevel:
			if (initializedSelectLevel==false)
			{
				selectingLevel = new SelectingLevel(atlas, atlasAnimations); 
				initializedSelectLevel=true;
				// Clearing the BuyGuns flag makes the shop rebuild itself on the next visit.
				initializedBuyGuns = false;
				if (initializedGame == true)
				{
					initializedGame = false;
					gameLoop.dispose();
				}

				if (musicOn==false)
				{
					music.play();
				}
			}	
			
			

			state = selectingLevel.update(app);
			selectingLevel.render(batch, app); 
			break;



		case BuyGuns:
			if (initializedBuyGuns == false)
			{
				buyGuns = new BuyGuns(app, atlas, atlasAnimations);
				initializedBuyGuns = true;
			}

			state = buyGuns.update(app);
			buyGuns.render(batch, app);
			break;

		case GameLoop:
			if (initializedGame==false)
			{ 
				// On the first frame of a level, releases the instruction and level-select assets,
				// stops the menu music, saves through Global and builds a new GameLoop.
				// selectingLevel is disposed without a check, so it must already exist here.
				initializedInstructions=false;
				instructions.dispose();
				selectingLevel.dispose();
				music.stop();
				musicOn = false;
				initializedSelectLevel = false;

				Global.Save(Global.currentDifficult); 
				gameLoop = new GameLoop(app, atlas, atlasAnimations, mainActivity);
				initializedGame=true;
			}

			 

			state = gameLoop.update(app); 
			gameLoop.render(batch, app);  
			break;

		case Paused:		
			// Paused has no update: the game is drawn frozen, and only setState from outside moves
			// on, with subirVolumenJuego restarting the game music.
			gameLoop.music.pause();
			gameLoop.render(batch, app); 
			break;


		case Instructions:
			if (initializedInstructions == false)
			{
				// Disposing first releases the two textures that each Instructions loads in its
				// field initializers.
				instructions.dispose();
				instructions = new Instructions(); 
				initializedInstructions = true;
			}

			state = instructions.update(app);
			instructions.render(batch);
			break; 

		case Presentacion:
			batch.draw(_atlasPubli.findRegion("publi"), 0,0);
			_btnClose.drawButton(batch);
			// Any touch ends the app through dispose; a touch outside the close button first calls
			// publicidad on the platform bridge.
			if(app.getInput().justTouched())
			{ 
				if (_btnClose.justTouched(app))
				{
					dispose();
				}
				else
				{
					mainActivity.publicidad();
				}
				dispose();
			}
			
			break ; 
		}

		batch.end();
	}

	public void subirVolumenJuego(){
		gameLoop.music.play();
	}

	public void save(){
		Global.Save(Global.currentDifficult);
	}

	public void Load(){
		Global.Load("Easy");
	}

	@Override
	public void dispose() {	
 		// Ends the whole process rather than releasing each resource.
 		System.exit(0);
	}


	@Override
	public void pause() {
	}

	@Override
	public void resume() { 
	}

	@Override
	public void resize(int width, int height) {
	}
}
