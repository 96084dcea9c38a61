package com.quasavio.ejb.operatingmode;

/**
 * Thrown when a name is no operating mode's name.
 */
public class InvalidOperatingModeException extends Exception {

	public InvalidOperatingModeException(String message) {
		super(message);
	}
}
