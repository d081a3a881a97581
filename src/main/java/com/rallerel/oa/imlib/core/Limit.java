/*
 * Holds a reference to the CoreManager that created it.
 */
package com.rallerel.oa.imlib.core;

public class Limit {
    private CoreManager core;

    Limit(CoreManager coreManager) {
        core = coreManager;
    }
}
