/*
 * Implemented by anything that can be shared through a no-argument share().
 */
package com.evraVia.kenonya;

public interface SharingWrapper {
	
	public void share();
}
