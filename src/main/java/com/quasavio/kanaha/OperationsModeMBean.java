package com.quasavio.kanaha;

import com.quasavio.ejb.operatingmode.InvalidOperatingModeException;
import com.quasavio.ejb.resource.ObjectStateException;
import com.quasavio.kanaha.datacentermodel.OperatingModeType;
import com.quasavio.kanaha.util.exception.ObjectNotFoundException;

/**
 * The management interface to the set of operational mode commands
 */
public interface OperationsModeMBean {
	/**
	 * Every mode has a typed form and a Str form that works by name. Only the Str setters declare
	 * InvalidOperatingModeException, so an implementation of a typed setter must handle that
	 * exception itself. The global getters declare no exception. setGlobalModeStr omits
	 * ObjectNotFoundException, while setGlobalMode keeps it. Application and cluster calls take a
	 * plain int id, with no type tag.
	 */
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor Inc.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	public static final String SOAP_SERVICE = "operations-mode";
	
	/**
	 * return the Operations mode set for the Application specified
	 * @param appId the id of the Application 
	 * @return the application operating mode code
	 * @throws ObjectNotFoundException
	 */
	public OperatingModeType getApplicationMode(int appId) throws ObjectNotFoundException;
	/**
	 * return the Operations mode set for the Application specified
	 * @param appId the id of the Application 
	 * @return the name of the application operating mode
	 * @throws ObjectNotFoundException
	 */
	public String getApplicationModeStr(int appId) throws ObjectNotFoundException;
	/**
	 * return the Operations mode set for the Cluster specified
	 * @param clusterId - the id of the Cluster
	 * @return the cluster operations mode code
	 * @throws ObjectNotFoundException
	 */
	public OperatingModeType getClusterMode(int clusterId) throws ObjectNotFoundException;
	/**
	 * return the Operations mode set for the Cluster specified
	 * @param clusterId - the id of the Cluster
	 * @return the name of the cluster operations mode
	 * @throws ObjectNotFoundException
	 */
	public String getClusterModeStr(int clusterId) throws ObjectNotFoundException;
	/**
	 * Return the effective mode for the application specified
	 * @param appId the ID of the Application 
	 * @return effective operations mode code
	 * @throws ObjectNotFoundException
	 */
	public OperatingModeType getEffectiveApplicationMode(int appId) throws ObjectNotFoundException;
	/**
	 * Return the effective mode for the application specified
	 * @param appId the ID of the Application 
	 * @return the name of the effective operations mode
	 * @throws ObjectNotFoundException
	 */
	public String getEffectiveApplicationModeStr(int appId) throws ObjectNotFoundException;
	/**
	 * Return the effective mode for the cluster specified
	 * @param clusterId the ID of the Cluster 
	 * @return effective operations mode code
	 * @throws ObjectNotFoundException
	 */
	public OperatingModeType getEffectiveClusterMode(int clusterId) throws ObjectNotFoundException;
	/**
	 * Return the effective mode for the cluster specified
	 * @param clusterId the ID of the Cluster 
	 * @return the name of the effective operations mode
	 * @throws ObjectNotFoundException
	 */
	public String getEffectiveClusterModeStr(int clusterId) throws ObjectNotFoundException;
	/**
	 * return the global Operations mode
	 * @return the global operations mode code
	 */
	public OperatingModeType getGlobalMode();
	/**
	 * return the global Operations mode
	 * @return the name of the global operations mode
	 */
	public String getGlobalModeStr();
	/**
	 * set the maintenance mode for the Object specified
	 * @param objectId the ID of the Runtime Resource object
	 * @param typeId the Type ID of the object
	 * @param enable if set to true, the object will be put into maintenance mode
	 * @param comment the comment string
	 * @throws ObjectNotFoundException
	 * @throws ObjectStateException
	 */
	public void setMaintenanceMode(int objectId,int typeId,boolean enable, String comment) 
		throws ObjectNotFoundException,ObjectStateException;
	
	/**
	 * set the maintenance mode for the Application 
	 * @param appId the ID of the Application 
	 * @param enable true to enable, false to disable
	 * @param comment the comment string
	 * @throws ObjectNotFoundException
	 * @throws ObjectStateException
	 */
	public void setApplicationMaintenanceMode(int appId, boolean enable,String comment)
		throws ObjectNotFoundException, ObjectStateException;
	/**
	 * define the Cluster's Operations mode
	 * @param clusterId the ID of the Cluster
	 * @param newMode the name of the new mode
	 * @throws InvalidOperatingModeException
	 * @throws ObjectNotFoundException
	 * @throws ObjectStateException
	 */
	public void setClusterModeStr(int clusterId, String newMode)
		throws InvalidOperatingModeException, ObjectNotFoundException, ObjectStateException;
	/**
	 * define the Cluster's Operations mode
	 * @param clusterId the ID of the Cluster
	 * @param newMode the new mode
	 * @throws ObjectNotFoundException
	 * @throws ObjectStateException
	 */
	public void setClusterMode(int clusterId, OperatingModeType newMode)
		throws ObjectNotFoundException, ObjectStateException;
	/**
	 * define the Application's Operations mode
	 * @param applId the ID of the Application
	 * @param newMode the name of the new mode
	 * @throws ObjectNotFoundException
	 * @throws ObjectStateException
	 * @throws InvalidOperatingModeException
	 */
	public void setApplicationModeStr(int applId, String newMode)
		throws ObjectNotFoundException, ObjectStateException, InvalidOperatingModeException;
	/**
	 * define the Application's Operations mode
	 * @param applId the ID of the Application
	 * @param newMode the new mode
	 * @throws ObjectNotFoundException
	 * @throws ObjectStateException
	 */
	public void setApplicationMode(
		int applId, OperatingModeType newMode)
		throws ObjectNotFoundException, ObjectStateException;
	/**
	 * define the global Operations mode
	 * @param globalMode the global mode
	 * @throws ObjectStateException
	 * @throws InvalidOperatingModeException
	 */
	public void setGlobalModeStr(String globalMode)
		throws ObjectStateException, InvalidOperatingModeException;
	/**
	 * define the global Operations mode
	 * @param globalMode the global mode code
	 * @throws ObjectStateException
	 * @throws ObjectNotFoundException
	 */
	public void setGlobalMode(OperatingModeType globalMode) 
		throws ObjectStateException, ObjectNotFoundException;

	
}
