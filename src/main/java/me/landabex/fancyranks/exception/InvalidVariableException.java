/*
 * Checked exception with a message; constructing one immediately prints its stack trace.
 */
package me.landabex.fancyranks.exception;

public class InvalidVariableException extends Exception {

	private static final long serialVersionUID = 8229883957644340827L;

	public InvalidVariableException(String msg) {
		super(msg);
		this.printStackTrace();
	}

}
