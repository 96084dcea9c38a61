package com.quasavio.kanaha.util.exception;

/**
 * Thrown when the data center model holds no object of the id asked for.
 */
public class ObjectNotFoundException extends Exception {

	public ObjectNotFoundException(String message) {
		super(message);
	}
}
