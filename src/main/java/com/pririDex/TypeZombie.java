/*
 * Three zombie types; Zombie uses the type only to pick its zigzag width.
 */
package com.pririDex;

public enum TypeZombie {
	W,S,Z;

}
