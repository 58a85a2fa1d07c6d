/*
 * Contract for screens that can save to a slot file and load a state.
 */
package com.alnofen.fbaapp;

/**
 * What a screen offers for saved states.
 */
public interface StateCallback {

    boolean canSaveState(String slotFn);

    boolean loadState(String state);
}
