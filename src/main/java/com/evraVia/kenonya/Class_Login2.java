/*
 * Carries one public integer result and has no logic.
 */
package com.evraVia.kenonya;

public class Class_Login2 {

	public int Result;

}
