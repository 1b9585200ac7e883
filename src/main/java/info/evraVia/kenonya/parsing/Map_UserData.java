/*
 * Holds parsed profile fields for Save_UserData2, which parses Gender as an int and takes the user
 * ID from its second argument.
 */
package info.evraVia.kenonya.parsing;

public class Map_UserData {
    public String UserName;
    public String MobileNo;
    public String Mail;
    public String Gender;
    public String Birthdate;
    public String UserAuth;
    public int userid;
}
