// Stand-in for Modular Golems' stat filter kinds.
package dev.xkmc.modulargolems.content.core;

public enum StatFilterType { ATTACK, MOVEMENT, HEALTH, MASS, HEAD }
