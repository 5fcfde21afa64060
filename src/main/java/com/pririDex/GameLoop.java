/*
 * Runs one level, frame by frame. The constructor fills a grid of random zombies and loads the
 * level through Global. It also sets up fonts, the two weapons, the backgrounds and the music
 * picked from the level number. Zombies move from matrizZombies into filaZombiesBack one row at a
 * time on a timer. They move to filaZombies once they turn toward the player, then to deadZombies
 * when killed, or they are disposed after they leave the bottom of the screen. update returns
 * GameLoop while play goes on and SelectingLevel after the end screens and a tap. Score, money,
 * progress and saving all live in Global.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class GameLoop {
    boolean isDone = false;

    /**
     * The row counter starts at -1, so the first siguienteFila call releases row 0.
     */
    int fila = -1;
    /**
     * indexDead and indexZombies are raised and lowered together with deadZombies and filaZombies,
     * so they equal those lists' sizes and each insert appends.
     */
    int indexDead = 0;
    int indexZombies = 0;
    int zombiesFuera = 0;
    int indexExplotadas =0;

    boolean juegoTerminado = false ;

    TextureRegion topPanel;

    /**
     * The three end-screen scales grow from 0 and drive the banners: scale for the mission or
     * game-over banner, scale2 for the new-record banner, scale3 for the tap prompt.
     */
    float scale = 0;
    float scale2 = 0;
    float scale3= 0;
    boolean clear = false;

    boolean gameOver = false ;

    TextureAtlas _atlas;
    TextureAtlas _atlasAnimations;

    BitmapFont fontMuniciones;
    BitmapFont fontScore;

    IActivityRequestHandler mainActivity;

    ArrayList <Blood> bloodList;
    Zombie matrizZombies [][];

    TextureRegion bottomPanel;
    TextureRegion levelClear;
    TextureRegion tapContinue;
    TextureRegion newRecord;

    int posLevelClear;

    float timeLevelClear;

    ArrayList <Arma> armas;
    Arma arma;
    Arma arma1;
    Arma arma2;

    LanzaCajas lanzaCajas;

    TextureRegion weaponRight;
    TextureRegion weaponLeft;
    TextureRegion fondoArmas1;
    TextureRegion fondoArmas2;

	Button boxMunition;
    Button btnShootRight;
    Button btnShootLeft;

    ArrayList<Zombie> filaZombies;
    ArrayList<Zombie> filaZombiesBack;
    ArrayList<Zombie> deadZombies;
    ArrayList<Mina> minasExplotadas;

    Effect efectoLateral;

    Texture backgroundBack;
    Texture backgroundTop;
    Texture backgroundBottom;

    float currentTime;

    Music music ;

    int limitZombies;
    float porcentaje;

    int indiceArma;

    TextureRegion boxArma1;
    TextureRegion boxArma2;

    Dani daniel;

    TextureRegion[] zombiesGanadores;

	public GameLoop(Application app, TextureAtlas atlas, TextureAtlas atlasAnimations, IActivityRequestHandler main) {
        _atlas = atlas;
        _atlasAnimations = atlasAnimations;

        fontMuniciones = new BitmapFont(Gdx.files.internal("data/fonts/baseFont25.fnt"), false);
        fontScore = new BitmapFont(Gdx.files.internal("data/fonts/baseFont30.fnt"), false);

        mainActivity = main;

        bloodList = new ArrayList<Blood>();

        // The grid must exist before InitializeZombies fills it.
        matrizZombies = new Zombie[Global.formacionX][Global.formacionY];

        InitializeZombies();

        Global.LoadLevel(Global.currentLevel, true, atlas,atlasAnimations);

        Global.currentZombiesDead = 0;

        bottomPanel = _atlas.findRegion("bottomPanel");
        levelClear = _atlas.findRegion("levelClear");
        tapContinue = _atlas.findRegion("tapContinue");
        newRecord = _atlas.findRegion("newRecord");

        // The banner starts one banner-width left of the screen, fully hidden, and efectoLateral
        // slides it in from there.
        posLevelClear = - levelClear.getRegionWidth();
        timeLevelClear = 0;

        armas = Global.enablesArmas;

        arma = null;
        // enablesArmas needs at least two entries. arma1 is fired by the right button and arma2 by
        // the left.
        arma1 = Global.enablesArmas.get(0);
        arma2 = Global.enablesArmas.get(1);

        lanzaCajas = new LanzaCajas(arma1, arma2, _atlas, app);
        arma2.setMainActivity(mainActivity);

        weaponRight = _atlas.findRegion("gris" + arma1.getTipo());
        weaponLeft = _atlas.findRegion("gris" + arma2.getTipo());

        fondoArmas1 = _atlas.findRegion("fondoArmas1");
        fondoArmas2 = _atlas.findRegion("fondoArmas2");

        // Subtracting the button's width puts it flush against the right edge.
        btnShootRight = new Button(Global.screenWidth - _atlas.findRegion("buttonShoot").packedWidth, 0, _atlas.findRegion("buttonShoot"), _atlas.findRegion("buttonShoot"), 0);
        btnShootLeft = new Button(0,0,_atlas.findRegion("buttonShoot"), _atlas.findRegion("buttonShoot"), 0);

        filaZombies = new ArrayList<Zombie>();
        filaZombiesBack = new ArrayList<Zombie>();
        deadZombies = new ArrayList<Zombie>();
        minasExplotadas = new ArrayList<Mina>();
        efectoLateral = new Effect(posLevelClear, 0, 0.8f, Effect.TypeEffects.LateralLeft);

        // Maps the level to a background number. Level 3 stays 3, level 6 becomes 1, level 7
        // becomes 1, level 11 becomes 5, and level 12 becomes 6 and then 4.
        int level;

        if (Global.currentLevel <= 5) {
            level =Global.currentLevel;
        } else {
            level = Global.currentLevel - 5;
        }
        if (Global.currentLevel >= 7) {
            level = Global.currentLevel - 6;

        }
        if (level == 6 || level == 12) {
            level = 4;
        }
        // A 480-wide screen uses three layered images, and any other width uses one image from
        // fondos320.
        if (Global.screenWidth == 480) {

            backgroundBack = new Texture(Gdx.files.internal("data/gameLoop/gameLoopBack" + level + ".jpg"));
            backgroundTop = new Texture(Gdx.files.internal("data/gameLoop/gameLoopTop" + level + ".png"));
            backgroundBottom = new Texture(Gdx.files.internal("data/gameLoop/gameLoopBottom" + level + ".jpg"));
        } else {

            backgroundTop = new Texture(Gdx.files.internal("data/fondos320/gameLoop" + level + ".jpg"));
        }
        currentTime = 0;

        // The music uses the background number, except that 1 and 7 play track 4.
        if (level == 1 || level == 7) {
            level = 4;
        }
        music = app.getAudio().newMusic(Gdx.files.internal("data/sounds/musicRock"+level+".ogg"));
        music.setLooping( true );
        music.setVolume(3);
        music.play();

        // Escapes allowed before game over. A 4x3 grid with an objective of 8 allows 4 escapes and
        // shows 4 face icons.
        limitZombies = (Global.formacionX * Global.formacionY) - Global.objetivoZombies;
        porcentaje = 0;

        indiceArma = 0;
        arma = armas.get(0);

        boxArma1 = _atlas.findRegion("box" + arma1.getTipo());
        boxArma2 = _atlas.findRegion("box" + arma2.getTipo());

        daniel = new Dani(_atlas, _atlasAnimations);

        zombiesGanadores =  new TextureRegion[limitZombies];

        crearZombiesFuera();
    }

    /**
     * Gives each grid cell a zombie of a random type, and every zombie shares bloodList.
     */
    public void InitializeZombies(){

        TypeZombie[] typeZombies = TypeZombie.values();
        for (int y = 0; y < Global.formacionY; y++) {
            for (int x = 0; x < Global.formacionX; x++) {
                int n = Global.rnd.nextInt(typeZombies.length);

                TypeZombie typeZombie = typeZombies[n];

                Zombie zombie = new Zombie(x, y, Global.velocity, 1, typeZombie, Global.vitalidad, _atlasAnimations, bloodList);

                matrizZombies[x][y] = zombie;
            }
        }
    }

    public void crearZombiesFuera(){
        for (int i = 0; i < zombiesGanadores.length;i++ ) {
            zombiesGanadores[i] = new TextureRegion(_atlas.findRegion("caritaZombie"));
        }
    }


    /**
     * Lays the icons out in rows of four going down: indexes 0-3 at y 755, 4-7 at 715, and 8
     * onward at 675. x resets only at 4 and 8, so icons past 11 keep extending the third row.
     * Escapes null icons from the end, and drawing stops at the first null.
     */
    public void dibujarZombiesFuera(SpriteBatch batch){
        int x = 125, y = 755;

        for (int i = 0 ; i < zombiesGanadores.length;i++ ) {
            if (i > 3) {
                y = 715;
            }
            if (i > 7) {
                y = 675;
            }
            if (i == 4  || i == 8) {
                x = 125;
            }


            if (zombiesGanadores[i] == null ) {

                break;
            }

            batch.draw(zombiesGanadores[i] , x , y);
            x += zombiesGanadores[i].getRegionWidth() + 5;

        }
    }

    public GameState update (Application app) {

        // Dani updates every frame, including after the level ends.
        daniel.update(app,filaZombies, gameOver,juegoTerminado);

        if (!GameOver()) {
            for (int i = 0; i < bloodList.size(); i++) {
                bloodList.get(i).update(app);
            }


            // LevelClear is checked each frame until it sets clear, and after that the banner
            // slides until its effect finishes.
            if (!clear) {
                LevelClear();
            } else {
                if (!efectoLateral.Finished) {
                    posLevelClear = (int) efectoLateral.update(app, levelClear);
                }
            }

            // The level ends once escaped plus killed zombies equal the grid size, and the
            // juegoTerminado guard makes this run once.
            if (((zombiesFuera + Global.currentZombiesDead) == (Global.formacionX * Global.formacionY)) && !juegoTerminado)  {
                if (Global.currentZombiesDead > Global.recordZombies) {
                    // A beaten record goes into the slot at offsetDead plus the zero-based level.
                    Global.zombiesDeadByLevel[Global.offsetDead + Global.currentLevel - 1] = Global.currentZombiesDead;
                }
                juegoTerminado = true;


                Global.Save(Global.currentDifficult);
            }


            removeBlood();


            if (juegoTerminado) {
                music.stop();
                mainActivity.vibrate(false,1000);
                arma2.setDone(true);
                // scale grows by deltaTime × 0.01 × screenWidth, which is 4.8 per second at width
                // 480, so about 0.21 s to pass 1. The record and tap prompts only start after
                // that, and a tap is accepted only once scale3 passes 1.
                if (scale <= 1) {
                    scale = (float) (scale + app.getGraphics().getDeltaTime() * 0.01 * Global.screenWidth);
                } else {
                    if (Global.currentZombiesDead > Global.recordZombies && scale2 <= 1){
                        scale2 = (float) (scale2 + app.getGraphics().getDeltaTime() * 0.01 * Global.screenWidth);
                    }

                    if (scale3 <= 1) {
                        scale3 = (float) (scale3 + app.getGraphics().getDeltaTime() * 0.01 * Global.screenWidth);
                    } else {
                        if (app.getInput().justTouched()) {
                            Global.Save(Global.currentDifficult);
                            return GameState.SelectingLevel;
                        }
                    }
                }
            } else {

                // Order of play: move turned zombies to the front list, release rows on the timer,
                // move and remove zombies, update all lists, then read input and update the
                // weapons.
                lanzaCajas.update(app, daniel);

                updateZombiesBack();

                // With tiempoEntreFilas 3, rows are released at about 3 s, 6 s and so on. After
                // the last row, siguienteFila does nothing.
                if (currentTime > Global.tiempoEntreFilas) {
                    siguienteFila();
                    currentTime = 0;
                } else {
                    currentTime += app.getGraphics().getDeltaTime();
                }


                updateZombiesDead();

                removeZombiesOutOfScreen();
                removeZombiesDead();

                for (int i = 0; i < filaZombiesBack.size(); i++) {
                    filaZombiesBack.get(i).update(app);
                }

                for (int i = 0; i < filaZombies.size(); i++) {
                    filaZombies.get(i).update(app);
                }

                for (int i = 0; i < deadZombies.size(); i++) {
                    deadZombies.get(i).update(app);
                }

                // Holding the left button fires arma2 every frame while it has ammunition, and a
                // chainsaw also vibrates.
                if (btnShootLeft.isTouched()) {
                    if ( arma2.getMuniciones() > 0 ) {
                        if ( arma2 instanceof Motosierra) {
                            mainActivity.vibrate(true,10000);
                        }
                        arma2.disparar(app);
                    }
                }
                // Only a machine gun on the right fires while held, and every type fires once when
                // the right button is released.
                if ("Ametralladora".equals(arma1.getTipo()) && btnShootRight.isTouched()) {
                    if ( arma1.getMuniciones() > 0 ) {
                        arma1.disparar(app);
                    }
                }



                // Releasing the left button stops arma2 and its vibration, unless arma2 is a
                // machine gun.
                if ((btnShootLeft.fueSoltado() && !"Ametralladora".equals(arma2.getTipo())) || juegoTerminado || GameOver()) {

                    mainActivity.vibrate(false,1000);

                    arma2.setDone(true);
                }

                if (btnShootRight.fueSoltado()) {

                    if ( arma1.getMuniciones() > 0 ) {
                        arma1.disparar(app);
                    }
                }

                // Both weapons are tested against the front row only.
                arma1.update(app, filaZombies);
                arma2.update(app, filaZombies);

            }
        } else {
            // Game over stops both weapons, grows scale and then scale3, and a tap after that
            // returns to level selection.
            mainActivity.vibrate(false,1000);

            arma1.setDone(true);
            arma2.setDone(true);
            music.stop();
            if (scale <= 1) {
                scale = (float) (scale + app.getGraphics().getDeltaTime() * 0.01 * Global.screenWidth);
            } else {
                if (scale3 <= 1) {
                    scale3 = (float) (scale3 + app.getGraphics().getDeltaTime() * 0.01 * Global.screenWidth);
                } else {
                    if (app.getInput().justTouched()) {
                        music.stop();
                        Global.Save(Global.currentDifficult);
                        return GameState.SelectingLevel;
                    }
                }
            }
        }

        return GameState.GameLoop;
    }

    public void render(SpriteBatch batch, Application app) {

        // Drawing order gives depth. Back-row zombies sit behind the top background layer,
        // followed by blood, dead zombies, walking zombies, weapons and then the HUD. Other widths
        // have one background image, drawn first.
        if (Global.screenWidth == 480) {
            batch.draw(backgroundBack, Global.posXGameLoop, 544,0,0,512,256);
        } else {
            batch.draw(backgroundTop, Global.posXGameLoop, 0,0,0,336,480);
        }

        for (int i = 0; i < filaZombiesBack.size(); i++) {
            filaZombiesBack.get(i).render(batch);
        }


        if (Global.screenWidth == 480) {
            batch.draw(backgroundTop, Global.posXGameLoop, 160,0,0,512,512);
            batch.draw(backgroundBottom, Global.posXGameLoop, -95,0,0,512,256);
        }

        for (int i = 0 ; i < bloodList.size() ; i++) {
            bloodList.get(i).render(batch);
        }

        for (int i = 0; i < deadZombies.size(); i++) {
            deadZombies.get(i).render(batch);
        }

        for (int i = 0; i < filaZombies.size(); i++) {
            filaZombies.get(i).render(batch);
        }

        arma1.render2(batch);
        arma2.render2(batch);

        // Holding the left button shows arma2's sprite, and otherwise arma1's sprite is shown.
        if (btnShootLeft.isTouched() ) {
            arma2.render(batch);
        } else {
            arma1.render(batch);
        }


        // HUD positions are fractions of the screen, putting the weapon boxes near the top corners
        // at 87% of the height.
        batch.draw(boxArma2, (int)(0.01f * Global.screenWidth), (int)(0.87f * Global.screenHeight ) );
        batch.draw(boxArma1, (int)(0.80f * Global.screenWidth), (int)(0.87f * Global.screenHeight ) );

        fontMuniciones.draw(batch, "" + arma2.getMuniciones(),0.07f * Global.screenWidth ,Global.screenHeight - (Global.screenHeight * 0.135f)   );
        fontMuniciones.draw(batch, "" + arma1.getMuniciones(),  0.85f * Global.screenWidth ,Global.screenHeight - (Global.screenHeight * 0.135f)   );

        lanzaCajas.render(batch);

        daniel.render(batch);

        btnShootRight.drawAnimation(batch);
        btnShootLeft.drawAnimation(batch);

        batch.draw(weaponRight, btnShootRight.btnPosition.x + 27, btnShootRight.btnPosition.y + 27 );
        batch.draw(weaponLeft, btnShootLeft.btnPosition.x + 27, btnShootLeft.btnPosition.y + 27 );

        fontScore.draw(batch, "Score ", Global.screenWidth - (0.40f * Global.screenWidth), Global.screenHeight - (0.02f * Global.screenHeight) );
        fontMuniciones.draw(batch, "" + Global.dineroDisponible, Global.screenWidth - (0.41f * Global.screenWidth),Global.screenHeight - (0.065f * Global.screenHeight) );

        if (clear) {

            batch.draw(levelClear, posLevelClear, 0.75f * Global.screenHeight );

        }

        if (juegoTerminado) {

            // The origin is half the region's size, so the banner grows from its centre as scale
            // rises.
            batch.draw(_atlas.findRegion("missionFinished"),
                       Global.centerX - _atlas.findRegion("missionFinished").packedWidth / 2, Global.screenHeight * 0.5f,
                       _atlas.findRegion("missionFinished").packedWidth / 2, _atlas.findRegion("missionFinished").packedHeight / 2,
                       _atlas.findRegion("missionFinished").packedWidth,_atlas.findRegion("missionFinished").packedHeight, scale, scale, 0);
            if (scale2 > 0 ) {
                batch.draw(_atlas.findRegion("newRecord"),
                           Global.centerX - _atlas.findRegion("newRecord").packedWidth / 2 , Global.screenHeight * 0.3f,
                           _atlas.findRegion("newRecord").packedWidth /2 , _atlas.findRegion("newRecord").packedHeight / 2,
                           _atlas.findRegion("newRecord").packedWidth, _atlas.findRegion("newRecord").packedHeight, scale2, scale2, 0);
            }

        }

        // Both endings show the tap prompt, once scale3 has started growing.
        if (juegoTerminado || GameOver()) {

            if (scale3 > 0) {
                batch.draw(_atlas.findRegion("tapContinue"),
                           Global.centerX - _atlas.findRegion("tapContinue").packedWidth / 2, Global.screenHeight * 0.2f,
                           _atlas.findRegion("tapContinue").packedWidth / 2, _atlas.findRegion("tapContinue").packedHeight / 2,
                           _atlas.findRegion("tapContinue").packedWidth, _atlas.findRegion("tapContinue").packedHeight, scale3, scale3, 0);
            }
        }

        // The game-over banner uses the same scale that the game-over branch of update grows.
        if (GameOver()) {
            batch.draw(_atlas.findRegion("gameOver"),
                    Global.centerX - _atlas.findRegion("gameOver").packedWidth/2 , Global.screenHeight * 0.5f,
                    _atlas.findRegion("gameOver").packedWidth/2, _atlas.findRegion("gameOver").packedHeight/2
                    ,_atlas.findRegion("gameOver").packedWidth,_atlas.findRegion("gameOver").packedHeight
                    ,scale,scale,0f);
        }

        dibujarZombiesFuera(batch);
    }

	public boolean isDone() {
		return isDone;
	}

	public void dispose() {
        // Only the 480-wide layout loads the back and bottom layers.
        if (backgroundBack != null)
            backgroundBack.dispose();
        if (backgroundBottom != null)
            backgroundBottom.dispose();
        backgroundTop.dispose();

        arma1.dispose();
        arma2.dispose();

        music.stop();
        music.dispose();
        fontMuniciones.dispose();
        fontScore.dispose();
	}

    /**
     * Each call adds the non-null zombies of the next grid row to the back list, at the column's
     * index.
     */
    public void siguienteFila() {
        fila = fila + 1 ;

        if(fila < Global.formacionY ) {
            for (int i = 0; i < Global.formacionX; i++) {

                if (matrizZombies[i][fila] != null) {
                    filaZombiesBack.add(i, matrizZombies[i][fila]);
                }

            }
        } else {
            return;
        }
    }

    /**
     * Unlocks the next level only when the objective is met and this level is the highest reached.
     * Otherwise clear stays false, and the check repeats every frame.
     */
    public void LevelClear() {

        if (Global.objetivoZombies <=  0) {
            if ( Global.nivelAlcanzado < Global.currentLevel +1 ) {

                clear = true;
                // The last level sets clear but unlocks nothing further.
                if (Global.currentLevel + 1 <= Global.cantidadDeNiveles) {
                    Global.nivelAlcanzado = Global.currentLevel + 1;
                }
                Global.Save(Global.currentDifficult);
            }
        }
    }


    /**
     * Ends play when the escapes reach limitZombies or Dani dies. update and render call it
     * several times a frame, so the vibration, weapon stop, save and music stop repeat on every
     * call that returns true.
     */
    public boolean GameOver() {
        if ((zombiesFuera == limitZombies) || daniel.dead) {
            mainActivity.vibrate(false,1000);
            arma2.setDone(true);
            Global.Save(Global.currentDifficult);
            music.stop();
            gameOver = true;

            return true;
        }

        return false;
    }

    /**
     * Moves killed zombies from the front list to the dead list, where they are updated until
     * their remove flag is set.
     */
    public void updateZombiesDead() {
        for (int i = 0; i < filaZombies.size(); i++) {
            if (filaZombies.get(i).dead) {
                deadZombies.add(indexDead,filaZombies.get(i));

                filaZombies.remove(i);
                indexDead ++;
                indexZombies--;
            }
        }
    }

    /**
     * A back-row zombie moves to the front list once its directionY becomes -1.
     */
    public void updateZombiesBack(){
        for (int i = 0; i < filaZombiesBack.size(); i++) {
           if (filaZombiesBack.get(i).directionY == -1){

               filaZombies.add(indexZombies,filaZombiesBack.get(i));

               filaZombiesBack.remove(i);
               indexZombies++;

           }
        }
    }

    /**
     * An escape disposes the zombie, counts it and hides one face icon. It costs 50 money when at
     * least 100 is held, and otherwise sets money to 0. Escapes are counted only up to limitZombies.
     */
    public void removeZombiesOutOfScreen() {
        for (int i = 0; i < filaZombies.size(); i++){
            if (filaZombies.get(i).position.y < 0 && zombiesFuera < limitZombies){
                //Zombies out of screen
                filaZombies.get(i).dispose();
                filaZombies.remove(i);
                indexZombies--;
                zombiesFuera ++;

                // Icons disappear from the end: with a limit of 6, the first escape nulls index 5
                // and the sixth nulls index 0.
                zombiesGanadores[limitZombies  - zombiesFuera] = null;

                // Integer percent first and then a fraction: 1 escape of 3 gives 100/3 = 33, so
                // 0.33.
                porcentaje = (zombiesFuera * 100 / limitZombies) / 100f;

                if ((Global.dineroDisponible - 100) >= 0 ) {
                    Global.dineroDisponible = Global.dineroDisponible - 50;
                } else {
                    Global.dineroDisponible = 0;
                }
            }
        }
    }
    /**
     * Disposes dead zombies whose remove flag is set, keeping indexDead equal to the list size.
     */
    public void removeZombiesDead(){
        for (int i = 0; i < deadZombies.size(); i++) {
            if (deadZombies.get(i).remove) {
                deadZombies.get(i).dispose();
                deadZombies.remove(i);
                indexDead--;
            }
        }
    }

    /**
     * Drops blood whose remove flag is set. Blood is not disposed here.
     */
    public void removeBlood() {
        for (int i = 0; i < bloodList.size(); i++ ){
            if (bloodList.get(i).remove){
                bloodList.remove(i);
            }
        }
    }

    /**
     * A Plane or Tank disables every weapon button. Any other weapon disables only its own button,
     * matched by reference, and enables the rest.
     */
    public void setArmaEnUso(Arma arma) {
        for (int i = 0 ; i < armas.size() ; i++) {
            if (!(arma instanceof  Plane) && !(arma instanceof Tank)) {
                if (armas.get(i) == arma) {
                    armas.get(i).getButton().enabled = false;
                } else {
                    armas.get(i).getButton().enabled = true;
                }
            } else {
                armas.get(i).getButton().enabled = false;
            }
        }
    }

    public void habilitarArmas(){

        for (int i = 0 ; i < armas.size() ; i++){
            armas.get(i).getButton().enabled = true;
        }

    }

    /**
     * The only place that sets the flag isDone reports.
     */
    public void setDone() {
        isDone = true;
    }
}
