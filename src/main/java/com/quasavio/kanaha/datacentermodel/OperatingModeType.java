package com.quasavio.kanaha.datacentermodel;

/**
 * The operating modes of the data center model. DEFAULT takes the mode of the enclosing scope.
 */
public enum OperatingModeType {
	DEFAULT("default"), MANUAL("manual"), SEMIAUTOMATIC("semiautomatic"), AUTOMATIC("automatic");

	private final String name;

	OperatingModeType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the mode of that name, or null when there is none
	 */
	public static OperatingModeType getByName(String name) {
		for (OperatingModeType mode : values()) {
			if (mode.name.equals(name)) {
				return mode;
			}
		}
		return null;
	}
}
