/*
 * SearchBook takes a book directory name and has an empty body.
 */
package com.evraVia.kenonya;

public class Class_BibleSearch {

	
	public void SearchBook(String bookDirName) {
	}
	
}
