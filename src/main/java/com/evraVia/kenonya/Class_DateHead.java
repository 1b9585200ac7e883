/*
 * A plain holder that pairs a date string with a head string.
 */
package com.evraVia.kenonya;

public class Class_DateHead {
	public String Date;
	public String Head;
}
