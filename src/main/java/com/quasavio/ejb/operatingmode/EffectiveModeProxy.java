/*
 * Resolves and changes object modes against a properties file that is loaded fresh for every call,
 * so each operation works on its own Properties copy and the file is the only state the calls
 * share. Getters turn stored mode names into OperatingModeType, and getEffectiveMode climbs parent
 * links until it meets a mode other than DEFAULT or reaches id 0. Setters check the mode name,
 * then that the object exists, then its maintenance state, and only then write the whole model
 * back.
 */
package com.quasavio.ejb.operatingmode;

import com.quasavio.ejb.resource.ObjectStateException;
import com.quasavio.kanaha.datacentermodel.OperatingModeType;
import com.quasavio.kanaha.util.exception.ObjectNotFoundException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Keeps the data center model in a properties file, named by the system property
 * kanaha.datacentermodel or else datacentermodel.properties in the working directory. Its keys
 * are &lt;id&gt;.mode, &lt;id&gt;.parent (absent: 0) and &lt;id&gt;.maintenance (absent: false).
 * The file is read at each call and written back after each change.
 */
public class EffectiveModeProxy implements IEffectiveModeProxy {

	/**
	 * The path is read once, when the proxy is built, so the system property must be set before
	 * construction; later changes to it do not move this instance.
	 */
	private final File file = new File(System.getProperty("kanaha.datacentermodel", "datacentermodel.properties"));

	public OperatingModeType getOperatingMode(int objectId) throws ObjectNotFoundException {
		return OperatingModeType.getByName(mode(load(), objectId));
	}

	public OperatingModeType getEffectiveMode(int objectId) throws ObjectNotFoundException {
		Properties model = load();
		OperatingModeType mode = OperatingModeType.getByName(mode(model, objectId));
		// With 21 default, its parent 2 default and 0 manual, the walk goes 21, 2, 0 and returns
		// MANUAL; if 0 is default as well, the loop stops at id 0 and returns DEFAULT.
		while (mode == OperatingModeType.DEFAULT && objectId != 0) {
			// An object with no parent key falls back to id 0, the global scope.
			objectId = Integer.parseInt(model.getProperty(objectId + ".parent", "0"));
			mode = OperatingModeType.getByName(mode(model, objectId));
		}
		return mode;
	}

	public void setOperatingMode(int objectId, String newMode)
		throws ObjectNotFoundException, ObjectStateException, InvalidOperatingModeException {
		// The name is checked before the file is read, so an unknown name never reaches the model.
		if (OperatingModeType.getByName(newMode) == null) {
			throw new InvalidOperatingModeException("No operating mode is named " + newMode);
		}
		Properties model = load();
		// Called only for its ObjectNotFoundException, so an unknown id is reported before any
		// maintenance check.
		mode(model, objectId);
		if (inMaintenance(model, objectId)) {
			throw new ObjectStateException("Object " + objectId + " is in maintenance");
		}
		model.setProperty(objectId + ".mode", newMode);
		save(model);
	}

	public void setMaintenanceMode(int objectId, boolean enable) throws ObjectNotFoundException, ObjectStateException {
		Properties model = load();
		mode(model, objectId);
		// Asking for the state the object already has is refused, so enabling twice throws on the
		// second call.
		if (inMaintenance(model, objectId) == enable) {
			throw new ObjectStateException("Object " + objectId + (enable ? " is already" : " is not") + " in maintenance");
		}
		model.setProperty(objectId + ".maintenance", String.valueOf(enable));
		save(model);
	}

	/**
	 * @return the name of the object's own mode
	 */
	private static String mode(Properties model, int objectId) throws ObjectNotFoundException {
		String mode = model.getProperty(objectId + ".mode");
		if (mode == null) {
			throw new ObjectNotFoundException("No object has the id " + objectId);
		}
		return mode;
	}

	private static boolean inMaintenance(Properties model, int objectId) {
		return Boolean.parseBoolean(model.getProperty(objectId + ".maintenance"));
	}

	private Properties load() {
		Properties model = new Properties();
		// A missing file raises FileNotFoundException, which is wrapped like any other
		// IOException.
		try (InputStream in = new FileInputStream(file)) {
			model.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return model;
	}

	private void save(Properties model) {
		// FileOutputStream truncates the file and store rewrites every key, so a save replaces the
		// whole model and does not keep the original key order.
		try (OutputStream out = new FileOutputStream(file)) {
			model.store(out, "data center model");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
