package com.quasavio.kanaha;

import com.quasavio.ejb.operatingmode.EffectiveModeProxy;
import com.quasavio.ejb.operatingmode.IEffectiveModeProxy;
import com.quasavio.ejb.operatingmode.InvalidOperatingModeException;
import com.quasavio.ejb.resource.ObjectStateException;
import com.quasavio.kanaha.datacentermodel.OperatingModeType;
import com.quasavio.kanaha.util.exception.ObjectNotFoundException;

import org.apache.avalon.framework.activity.Startable;
import org.apache.log4j.Logger;

/**
 *  the IM code to setup the Operations mode EJB
 */
public class OperationsMode implements OperationsModeMBean, Startable {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor Inc.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	private Logger log = Logger.getLogger(OperationsMode.class);
	
	/**
	 * Null until start() and again after stop(). Every method dereferences it, so a call outside
	 * that window throws NullPointerException.
	 */
	private IEffectiveModeProxy opmode;

	/**
	 * @see com.quasavio.kanaha.OperationsModeMBean#getApplicationMode(int)
	 */
	public OperatingModeType getApplicationMode(int applId) throws ObjectNotFoundException {
		// Application ids and cluster ids go through the same id-keyed call; nothing here tells
		// the two kinds of id apart.
		return opmode.getOperatingMode(applId);
	}

	public String getApplicationModeStr(int applId) throws ObjectNotFoundException {
		return getApplicationMode(applId).getName();
	}

	public OperatingModeType getClusterMode(int clusterId) throws ObjectNotFoundException {
		return opmode.getOperatingMode(clusterId);
	}

	public String getClusterModeStr(int clusterId) throws ObjectNotFoundException {
		return getClusterMode(clusterId).getName();
	}

	public OperatingModeType getEffectiveApplicationMode(int applId) throws ObjectNotFoundException {
		return opmode.getEffectiveMode(applId);
	}

	public String getEffectiveApplicationModeStr(int applId) throws ObjectNotFoundException {
		return getEffectiveApplicationMode(applId).getName();
	}

	public OperatingModeType getEffectiveClusterMode(int clusterId) throws ObjectNotFoundException {
		return opmode.getEffectiveMode(clusterId);
	}

	public String getEffectiveClusterModeStr(int clusterId) throws ObjectNotFoundException {
		return getEffectiveClusterMode(clusterId).getName();
	}

	public OperatingModeType getGlobalMode() {
		// id 0 stands for the global scope
		try {
			// If the global record is missing, the error is logged and DEFAULT is returned, so
			// this getter never throws.
			return opmode.getOperatingMode(0);
		} catch (ObjectNotFoundException e) {
			log.error(e.getMessage(), e);
		}

		return OperatingModeType.DEFAULT;
	}

	public String getGlobalModeStr() {
		return getGlobalMode().getName();
	}

	public void setApplicationMaintenanceMode(int appId, boolean enable, String comment)
		throws ObjectNotFoundException, ObjectStateException {
		opmode.setMaintenanceMode(appId, enable);
	}

	public void setApplicationMode(int appId, OperatingModeType newMode)
		throws ObjectNotFoundException, ObjectStateException {
		// The typed mode is passed on by its name. InvalidOperatingModeException is logged and
		// dropped because the typed setters do not declare it.
		try {
			opmode.setOperatingMode(appId, newMode.getName());
		} catch (InvalidOperatingModeException e) {
			log.error(e.getMessage(), e);
		}
	}

	public void setApplicationModeStr(int appId, String newMode)
		throws ObjectNotFoundException, ObjectStateException, InvalidOperatingModeException {
		opmode.setOperatingMode(appId, newMode);
	}

	public void setClusterMode(int clusterId, OperatingModeType newMode) throws ObjectNotFoundException, ObjectStateException {
		try {
			// Same pattern as setApplicationMode: an invalid name is logged, not thrown.
			opmode.setOperatingMode(clusterId, newMode.getName());
		} catch (InvalidOperatingModeException e) {
			log.error(e.getMessage(), e);
		}
	}

	public void setClusterModeStr(int clusterId, String newMode)
		throws InvalidOperatingModeException, ObjectNotFoundException, ObjectStateException {
		opmode.setOperatingMode(clusterId, newMode);
	}

	public void setGlobalMode(OperatingModeType newMode) throws ObjectStateException, ObjectNotFoundException {
		try {
			opmode.setOperatingMode(0, newMode.getName());
		} catch (InvalidOperatingModeException e) {
			log.error(e.getMessage(), e);
		}
	}

	public void setGlobalModeStr(String newMode) throws ObjectStateException, InvalidOperatingModeException {
		// ObjectNotFoundException for the global scope is logged and dropped, since this method
		// does not declare it.
		try {
			opmode.setOperatingMode(0, newMode);
		} catch (ObjectNotFoundException e) {
			log.error(e.getMessage(), e);
		}
	}

	public void setMaintenanceMode(int objectId, int typeId, boolean enable, String comment)
		throws ObjectNotFoundException, ObjectStateException {
		opmode.setMaintenanceMode(objectId, enable);

	}

	public void start() throws Exception {
		// Each start() builds a new proxy; stop() discards it.
		opmode = new EffectiveModeProxy();
	}

	/* (non-Javadoc)
	 * @see org.apache.avalon.framework.activity.Startable#stop()
	 */
	public void stop() throws Exception {
		opmode = null;
	}
}
