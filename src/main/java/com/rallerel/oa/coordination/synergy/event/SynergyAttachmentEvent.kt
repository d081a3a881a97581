/*
 * Wraps one nullable, mutable string in a data class with value equality.
 */
package com.rallerel.oa.coordination.synergy.event

data class SynergyAttachmentEvent(var values: String?)
