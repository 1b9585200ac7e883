package com.evraVia.kenonya;

public class Class_ProfileData {
	
	public String UserName;
	public String EMail;
	public int Done;
	public String MobileNo;
	public int Church;
	public int Gender;
	public String Birthdate;

}
