/*
 * Holds a parsed login result; Save_UserData stores only its UserID and UserAuth.
 */
package info.evraVia.kenonya.parsing;

public class Map_KenLog {

	public int UserID;
	public String UserAuth;
	public Boolean IsVerified;
	public String Hint;
}
