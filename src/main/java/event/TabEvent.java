/*
 * Carries a single public int, which is 0 unless set.
 */
package event;

/**
 * Asks MainActivity to switch to a tab; index is both the tab number and the menu position.
 */
public class TabEvent {
    public int index;
}
