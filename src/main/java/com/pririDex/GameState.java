/*
 * Screen states. GameLoop's update returns GameLoop to stay, or SelectingLevel to leave.
 */
package com.pririDex;

public enum GameState {

		MainMenu,
  SelectingLevel,
  BuyGuns,
  GameLoop,
  GameOver,
  Paused,
  Instructions,
  Presentacion

}
