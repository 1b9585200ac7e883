/*
 * Carries a user ID and a user note as public strings.
 */
package com.evraVia.kenonya;

public class Class_Login {
	public String UserID;
	public String UserNote;
}
