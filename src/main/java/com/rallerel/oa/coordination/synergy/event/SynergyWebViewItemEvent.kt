/*
 * Wraps one nullable, read-only JSON string in a value-equal data class.
 */
package com.rallerel.oa.coordination.synergy.event

data class SynergyWebViewItemEvent(val json: String?)
