/*
 * Names a character as ZEN, GARNET or OTHER, kept in Grob.charName.
 */
package enumValue;

public enum CharName {
	ZEN, GARNET, OTHER
}
