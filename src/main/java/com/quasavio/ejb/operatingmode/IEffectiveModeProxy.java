package com.quasavio.ejb.operatingmode;

import com.quasavio.ejb.resource.ObjectStateException;
import com.quasavio.kanaha.datacentermodel.OperatingModeType;
import com.quasavio.kanaha.util.exception.ObjectNotFoundException;

/**
 * Reads and sets the operating and maintenance modes of the data center model's objects, by id.
 * Id 0 is the global scope.
 */
public interface IEffectiveModeProxy {

	/**
	 * @return the object's own mode
	 */
	public OperatingModeType getOperatingMode(int objectId) throws ObjectNotFoundException;

	/**
	 * @return the object's own mode, or the effective mode of its parent when that is DEFAULT
	 */
	public OperatingModeType getEffectiveMode(int objectId) throws ObjectNotFoundException;

	public void setOperatingMode(int objectId, String newMode)
		throws ObjectNotFoundException, ObjectStateException, InvalidOperatingModeException;

	public void setMaintenanceMode(int objectId, boolean enable) throws ObjectNotFoundException, ObjectStateException;
}
