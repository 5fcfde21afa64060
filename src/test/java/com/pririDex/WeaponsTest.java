/*
 * Each test enters the level whose arma1 or arma2 is the weapon under test, refills its ammo with
 * setMuniciones, and places standing zombies with Harness.zombie. It then presses the weapon's
 * button and plays frames. The checks cover ammo spent, zombie vitality and speed, the money paid
 * per weapon, and sounds shared between objects. Plane and Tank are built here and put straight
 * into arma2.
 */
package com.pririDex;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/**
 * Each weapon fired through GameLoop: the right button drives arma1, the left one arma2. Ammo is
 * counted from what the weapon holds once the level runs, since Dani may stand on a starting crate.
 */
public class WeaponsTest {

	/**
	 * Centres of the two fire buttons in game space.
	 */
	static final float LEFT = 60, RIGHT = 420, BUTTON_Y = 60;

	HelloWorld game;

	@Before
	public void setUp() throws Exception {
		game = Harness.nuevo();
	}

	/** A zombie whose centre stands at (cx, cy). */
	static Zombie zombieAt(float cx, float cy, boolean hiteable) {
		// Subtracting 30 and 32 turns the wanted centre into the lower-left corner that
		// Harness.zombie takes.
		return Harness.zombie(cx - 30, cy - 32, hiteable);
	}

	/** A zombie in the line of the shots of an Escopeta-class weapon. */
	static Zombie enLinea(Escopeta arma) {
		// posicionMunicion is where the shots leave the weapon; 5 px further puts the zombie's
		// centre on their path at height 330.
		return zombieAt(arma.position.x + arma.posicionMunicion + 5, 330, true);
	}

	@Test
	public void escopetaFiresThreePelletsForThreeUnitsOnRelease() {
		GameLoop loop = Harness.jugar(1);
		Escopeta escopeta = (Escopeta) loop.arma1;
		Zombie z = enLinea(escopeta);
		int antes = escopeta.getMuniciones();
		// Held for 3 frames, the weapon spends nothing; the shots leave only on release.
		Harness.press(RIGHT, BUTTON_Y);
		Harness.frames(3);
		assertEquals(antes, escopeta.getMuniciones());
		Harness.release();
		Harness.frames(1);
		assertEquals(antes - 3, escopeta.getMuniciones());
		assertEquals(3, escopeta.municiones.size());
		Harness.frames(10);
		assertTrue(z.showHit);
		assertTrue(z.vitality < 200);
		// Pay is 35 per 100 damage, rounded down. A zombie left at 100 of 200 pays 35, and one
		// left at 140 pays 21.
		assertEquals(35 * (200 - z.vitality) / 100, Global.dineroDisponible);
	}

	@Test
	public void pistolaAndCuchilloFireOneShotOnlyWhenLoaded() {
		GameLoop loop = Harness.jugar(3);
		Escopeta pistola = (Escopeta) loop.arma1;
		assertEquals("Pistola", pistola.getTipo());
		Zombie z = enLinea(pistola);
		// With cantMunPistola at 0, a tap fires nothing even with ammo.
		pistola.cantMunPistola = 0;
		Harness.tap(RIGHT, BUTTON_Y);
		assertTrue(pistola.municiones.isEmpty());
		pistola.setMuniciones(pistola.getUnits());
		Harness.tap(RIGHT, BUTTON_Y);
		// One shot from a full load leaves 9; its hit takes the zombie to 100 and pays 45.
		assertEquals(9, pistola.getMuniciones());
		Harness.frames(10);
		assertEquals(100, z.vitality);
		assertEquals(45, Global.dineroDisponible);

		loop = Harness.jugar(4);
		Escopeta cuchillo = (Escopeta) loop.arma1;
		assertEquals("Cuchillo", cuchillo.getTipo());
		z = enLinea(cuchillo);
		// The Cuchillo spends one unit per tap and pays 55, added to the pistol's 45.
		cuchillo.setMuniciones(cuchillo.getUnits());
		int antes = cuchillo.getMuniciones();
		Harness.tap(RIGHT, BUTTON_Y);
		assertEquals(antes - 1, cuchillo.getMuniciones());
		Harness.frames(10);
		assertEquals(100, z.vitality);
		assertEquals(45 + 55, Global.dineroDisponible);
	}

	@Test
	public void ametralladoraFiresWhileHeldOnTheRight() {
		GameLoop loop = Harness.jugar(5);
		Escopeta ametralladora = (Escopeta) loop.arma1;
		assertEquals("Ametralladora", ametralladora.getTipo());
		ametralladora.setMuniciones(50);
		int antes = ametralladora.getMuniciones();
		Zombie z = enLinea(ametralladora);
		Harness.press(RIGHT, BUTTON_Y);
		Harness.seconds(1);
		// At least 6 rounds go in a second of holding, so it keeps firing without new presses.
		assertTrue(ametralladora.getMuniciones() <= antes - 6);
		assertTrue(z.vitality < 200);
		Harness.release();
	}

	@Test
	public void motosierraHeldOnTheLeftSpendsAmmoByTimeAndHitsAZombieOnce() {
		GameLoop loop = Harness.jugar(1);
		Motosierra motosierra = (Motosierra) loop.arma2;
		// With cantMotosierra at 0, a tap does not start it; the ammo set next lets the held press
		// run it.
		motosierra.cantMotosierra = 0;
		Harness.tap(LEFT, BUTTON_Y);
		assertFalse(motosierra.dispara);
		motosierra.setMuniciones(10);
		Zombie z = zombieAt(motosierra.center.x, motosierra.center.y, true);
		Harness.press(LEFT, BUTTON_Y);
		Harness.frames(1);
		assertTrue(motosierra.dispara);
		assertTrue(motosierra.music.isPlaying());
		// On the first frame, the zombie is stopped, loses 60 of its 200, and 35 is paid; the next
		// frame does not hit it again.
		assertEquals(140, z.vitality);
		assertEquals(0, z.velocity, 0);
		assertEquals(35, Global.dineroDisponible);
		Harness.frames(1);
		assertEquals(140, z.vitality);
		Harness.seconds(1);
		// A second of holding spends at least 4 of the 10 units.
		assertTrue(motosierra.getMuniciones() <= 6);
		Harness.release();
		Harness.frames(1);
		assertFalse(motosierra.dispara);
		assertFalse(motosierra.music.isPlaying());
	}

	@Test
	public void aGrenadeKillsTheHiteableZombiesInItsBlast() {
		GameLoop loop = Harness.jugar(2);
		LanzaGranadas lanza = (LanzaGranadas) loop.arma1;
		lanza.setMuniciones(lanza.getUnits());
		int antes = lanza.getMuniciones();
		float x = lanza.position.x;
		// Both zombies are near the blast, but only the hiteable one is killed and counted.
		Zombie alcanzado = zombieAt(x, 280, true), lejano = zombieAt(x + 20, 290, false);
		Harness.tap(RIGHT, BUTTON_Y);
		assertEquals(antes - 1, lanza.getMuniciones());
		assertEquals(1, lanza.granadas.size());
		Harness.seconds(1.5f);
		assertTrue(alcanzado.dead);
		assertFalse(lejano.dead);
		assertEquals(1, Global.currentZombiesDead);
		// The grenade is gone from granadas within 3 more seconds.
		Harness.seconds(3);
		assertTrue(lanza.granadas.isEmpty());
	}

	@Test
	public void flamesBurnAZombieOnce() {
		GameLoop loop = Harness.jugar(3);
		Lanzallamas lanzallamas = (Lanzallamas) loop.arma2;
		lanzallamas.setMuniciones(lanzallamas.getUnits());
		int antes = lanzallamas.getMuniciones();
		final Zombie z = zombieAt(lanzallamas.position.x + 10, 300, true);
		Harness.press(LEFT, BUTTON_Y);
		Harness.until(() -> z.fueQuemado, 2);
		// Burning leaves the zombie at vitality 1 and speed 25. Once velocity is set back to 0,
		// another second of flames does not change it, so the burn applies once.
		assertEquals(1, z.vitality);
		assertEquals(25, z.velocity, 0);
		z.velocity = 0;
		Harness.seconds(1);
		assertEquals(0, z.velocity, 0);
		assertTrue(lanzallamas.getMuniciones() < antes - 3);
		Harness.release();
	}

	@Test
	public void electricStopsTheZombiesUnderTheRayAndLeavesThemVitalityOne() {
		GameLoop loop = Harness.jugar(5);
		Electric electric = (Electric) loop.arma2;
		electric.setMuniciones(electric.getUnits());
		int antes = electric.getMuniciones();
		// The first zombie is 12 px into the ray; the other, at x 400, is outside it.
		Zombie z = Harness.zombie(electric.position.x + 12, 300, true), lado = Harness.zombie(400, 300, true);
		z.velocity = lado.velocity = 50;
		Harness.press(LEFT, BUTTON_Y);
		Harness.seconds(1.2f);
		assertTrue(z.fueElectrocutado);
		assertEquals(0, z.velocity, 0);
		assertEquals(1, z.vitality);
		assertFalse(lado.fueElectrocutado);
		// 1.2 s of holding spends exactly 2 units.
		assertEquals(antes - 2, electric.getMuniciones());
		Harness.release();
		Harness.frames(1);
		// Releasing clears the ray's texture by the next frame.
		assertNull(electric.currentTexture);
	}

	@Test
	public void aMineHoldsItsSlotUntilItKills() {
		GameLoop loop = Harness.jugar(6);
		LanzaMinas lanza = (LanzaMinas) loop.arma1;
		lanza.setMuniciones(lanza.getUnits());
		int antes = lanza.getMuniciones();
		Harness.tap(RIGHT, BUTTON_Y);
		Harness.tap(RIGHT, BUTTON_Y);
		assertEquals(antes - 2, lanza.getMuniciones());

		// The two mines take slots 4 and 5 of posiciones.
		assertArrayEquals(new int[] { 0, 0, 0, 0, 1, 1 }, lanza.posiciones);
		Mina mina = lanza.minas.get(0), otra = lanza.minas.get(1);
		// Both mines share one explosion sound object.
		assertSame(mina.mp3Explosion, otra.mp3Explosion);
		// Between both mines: the first kills it and is paid, the other stays for a live zombie.
		Zombie z = zombieAt((mina.center.x + otra.center.x) / 2, mina.center.y + 10, true);
		Harness.frames(2);
		assertTrue(z.dead);
		assertFalse(otra.killZombie);
		// One kill, paid 40, and slot 5 is freed.
		assertEquals(40, Global.dineroDisponible);
		assertArrayEquals(new int[] { 0, 0, 0, 0, 1, 0 }, lanza.posiciones);
		// A new mine in the freed slot keeps it while the old one still explodes.
		Harness.tap(RIGHT, BUTTON_Y);
		Harness.frames(2);
		// The third mine takes slot 5 again, and after a second minas holds two mines.
		assertArrayEquals(new int[] { 0, 0, 0, 0, 1, 1 }, lanza.posiciones);
		Harness.seconds(1);
		assertEquals(2, lanza.minas.size());
	}

	@Test
	public void thePlaneDropsFourBombsThatKillHiteableZombies() {
		final GameLoop loop = Harness.jugar(1);
		final Plane plane = new Plane(game.atlas, game.atlasAnimations);
		// arma2 is swapped for a Plane, so the left button flies it.
		loop.arma2 = plane;
		plane.setMuniciones(plane.getUnits());
		Zombie alcanzado = zombieAt(250, 290, true), lejano = zombieAt(280, 300, false);
		// The flight goes on while the button is held; releasing it ends the weapon.
		Harness.press(LEFT, BUTTON_Y);
		Harness.frames(1);
		// During the flight cantAviones stays 0 and the button is disabled.
		assertEquals(0, Global.cantAviones);
		assertFalse(plane.button.enabled);
		Harness.until(() -> plane.isDone(), 5);
		Harness.release();
		// Four bombs fall; the non-hiteable zombie 30 px away survives.
		assertEquals(4, plane.explosions.size());
		assertTrue(alcanzado.dead);
		assertFalse(lejano.dead);
		assertTrue(plane.button.enabled);
	}

	@Test
	public void theTankDrivesUpKillingTheZombiesInItsSpan() {
		GameLoop loop = Harness.jugar(1);
		final Tank tank = new Tank(game.atlas);
		// Once in arma2 with ammo, the tank starts on the next frame without a press.
		loop.arma2 = tank;
		tank.setMuniciones(tank.getUnits());
		// Neither zombie is hiteable; the tank kills the one at x 200, inside its span, and leaves
		// the one at x 400.
		final Zombie enMedio = Harness.zombie(200, 300, false), fuera = Harness.zombie(400, 300, false);
		Harness.frames(1);
		assertTrue(tank.started);
		assertEquals(0, Global.cantTanques);
		Harness.until(() -> enMedio.dead, 6);
		assertFalse(fuera.dead);
		Harness.until(() -> tank.isDone(), 10);
		// The button is enabled again once the tank is done.
		assertTrue(tank.button.enabled);
	}
}
