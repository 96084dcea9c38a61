package com.quasavio.kanaha;

import java.lang.management.ManagementFactory;

import javax.management.ObjectName;

import org.apache.log4j.Logger;

/**
 * Hosts OperationsMode: starts it, registers it on the platform MBean server and stops it when
 * the JVM shuts down.
 */
public class OperationsModeAgent {

	private static Logger log = Logger.getLogger(OperationsModeAgent.class);

	public static void main(String[] args) throws Exception {
		final OperationsMode operationsMode = new OperationsMode();
		operationsMode.start();
		ObjectName name = new ObjectName("com.quasavio.kanaha:service=" + OperationsModeMBean.SOAP_SERVICE);
		ManagementFactory.getPlatformMBeanServer().registerMBean(operationsMode, name);
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				try {
					operationsMode.stop();
				} catch (Exception e) {
					log.error(e.getMessage(), e);
				}
			}
		});
		log.info("Registered " + name);
		Thread.currentThread().join();
	}
}
