/*
 * Holds the two integer codes for the single and multiple selection modes.
 */
package com.rallerel.oa.media.config;

public class SelectModeConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
