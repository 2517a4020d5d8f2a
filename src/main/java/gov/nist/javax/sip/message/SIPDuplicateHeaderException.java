package gov.nist.javax.sip.message;

import java.text.ParseException;

public class SIPDuplicateHeaderException extends ParseException {

	/**
	 * This exception is reported when the application tries to add a non
	 * aggregate header to a message which already contains this header
	 */
	protected SIPDuplicateHeaderException() {
		// No message text and an error offset of 0; the exception type alone names the cause.
		super(null, 0);

	}

}
