package com.quasavio.ejb.resource;

/**
 * Thrown when an object's maintenance state forbids what is asked.
 */
public class ObjectStateException extends Exception {

	public ObjectStateException(String message) {
		super(message);
	}
}
