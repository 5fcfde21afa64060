/*
 * Runs one explosion with a round hit area that overlaps zombies. The constructor takes the
 * position, the centre and the radius from frame 1 of the named atlas region. update copies the
 * animation's current frame, and render draws it, so update must run first because currentFrame
 * starts null. colittion kills hittable zombies, while colittionLanzallamas burns zombies that are
 * not yet burned. Both credit money through Global.
 */
package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Explosion {
    TextureRegion currentFrame;
    float scale;
    int directionX = 1;
    int startExplosion;
    float ratio;
    Vector2 position;
    Vector2 center;

    AnimationBase animationExplosion;

    int senoY = 0;
    float tiempo = 0;

    public Explosion(Vector2 pos, String typeExplosion, float escala, TextureAtlas atlasExplosions){
        scale = escala;
        position = new Vector2(pos.x, pos.y);
        // The centre uses half the unscaled packed size, with integer division: a 65-wide frame
        // gives pos.x + 32.
        center = new Vector2(pos.x + atlasExplosions.findRegion(typeExplosion+1).packedWidth/2, pos.y + atlasExplosions.findRegion(typeExplosion + 1).packedHeight / 2);
        // The radius is half the scaled width, so a 64-wide frame at scale 2 gives a radius of 64.
        ratio = (atlasExplosions.findRegion(typeExplosion + 1).packedWidth * scale) / 2;
        startExplosion = (int) position.y;

        // Only these two names set an animation; for any other name animationExplosion stays null.
        if ("exLlama".equals(typeExplosion)) animationExplosion = new AnimationBase("exLlama", 5, 0.15f,false, atlasExplosions );
        if ("exExplosion".equals(typeExplosion)) animationExplosion = new AnimationBase("exExplosion", 14, 0.20f, false, atlasExplosions );
    }

    public void update(Application app) {
        currentFrame = animationExplosion.getCurrentFrame();
    }

    public void render(SpriteBatch batch) {
        batch.draw(currentFrame, position.x,position.y,
                currentFrame.getRegionWidth() / 2, currentFrame.getRegionHeight() / 2, currentFrame.getRegionWidth(), currentFrame.getRegionHeight(), scale, scale, 0f);
    }

    /**
     * A hit means the two circles overlap. With ratio 64, a zombie ratio of 20 and a distance of
     * 80, 84 > 80, so the zombie is hit.
     */
    public void colittion(Application app, ArrayList<Zombie> zombies) {
        for (int i = 0; i < zombies.size(); i++) {
            float cateto1 = Math.abs(center.x - zombies.get(i).center.x);
            float cateto2 = Math.abs(center.y - zombies.get(i).center.y);
            float distance = (float) Math.sqrt(Math.pow(cateto1, 2.0) + Math.pow(cateto2, 2.0));

            if (ratio + zombies.get(i).ratio > distance && zombies.get(i).hiteable) {
                zombies.get(i).kill();
                Global.aumentarDinero("Explosion");
            }
        }
    }

    public void colittionLanzallamas(ArrayList<Zombie> zombies) {
        for (int i = 0; i < zombies.size(); i++) {
            float cateto1 = Math.abs(center.x - zombies.get(i).center.x);
            float cateto2 = Math.abs(center.y - zombies.get(i).center.y);
            float distance = (float) Math.sqrt(Math.pow(cateto1, 2.0) + Math.pow(cateto2, 2.0));

            // The fueQuemado flag means each zombie is burned and credited at most once, however
            // many frames it stays inside the area.
            if (ratio + zombies.get(i).ratio > distance && !zombies.get(i).fueQuemado) {
                zombies.get(i).fueQuemado = true;
                zombies.get(i).vitality = 1;
                zombies.get(i).velocity = 25f;
                Global.aumentarDinero("Lanzallamas");
            }
        }
    }

}
