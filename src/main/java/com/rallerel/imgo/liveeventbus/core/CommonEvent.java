package com.rallerel.imgo.liveeventbus.core;

/**
 * Base of the app's bus events: the action tells the receivers what happened.
 */
public class CommonEvent {

    public String action;
}
