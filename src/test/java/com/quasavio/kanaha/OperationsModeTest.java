/*
 * Checks that OperationsMode reads, resolves and sets modes on a small tree of objects, refuses
 * changes under maintenance, keeps changes across a restart and is registered by its agent. Each
 * test writes a new temporary model file and hands its path over through the
 * kanaha.datacentermodel property before start, clearing it after stop, so tests share no model.
 */
package com.quasavio.kanaha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.quasavio.ejb.operatingmode.InvalidOperatingModeException;
import com.quasavio.ejb.resource.ObjectStateException;
import com.quasavio.kanaha.datacentermodel.OperatingModeType;
import com.quasavio.kanaha.util.exception.ObjectNotFoundException;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs OperationsMode, started as its host starts it, on a model file written for each test.
 */
public class OperationsModeTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File model;

	/**
	 * JUnit builds a new test instance per test method, so each test starts from a fresh, not yet
	 * started object.
	 */
	private OperationsMode mode = new OperationsMode();

	@Before
	public void start() throws Exception {
		model = folder.newFile();
		// Objects 1 and 2 sit under the global scope 0; 11 and 12 are children of 1, and 21 is a
		// child of 2.
		write("0.mode=manual\n1.mode=automatic\n2.mode=default\n"
			+ "11.mode=default\n11.parent=1\n12.mode=semiautomatic\n12.parent=1\n21.mode=default\n21.parent=2\n");
		// Set before start so the started instance reads this test's file.
		System.setProperty("kanaha.datacentermodel", model.getPath());
		mode.start();
	}

	@After
	public void stop() throws Exception {
		mode.stop();
		System.clearProperty("kanaha.datacentermodel");
	}

	private void write(String text) throws Exception {
		Files.writeString(model.toPath(), text);
	}

	@Test
	public void readsApplicationAndClusterModes() throws Exception {
		assertEquals(OperatingModeType.AUTOMATIC, mode.getApplicationMode(1));
		assertEquals("default", mode.getApplicationModeStr(2));
		assertEquals(OperatingModeType.SEMIAUTOMATIC, mode.getClusterMode(12));
		assertEquals("default", mode.getClusterModeStr(11));
		// Id 99 has no record, and the message is expected to name it.
		ObjectNotFoundException e = assertThrows(ObjectNotFoundException.class, () -> mode.getClusterMode(99));
		assertTrue(e.getMessage().contains("99"));
	}

	/**
	 * The ten-second limit fails the test instead of letting it hang if resolving does not finish.
	 */
	@Test(timeout = 10000)
	public void defaultTakesTheEnclosingMode() throws Exception {
		assertEquals(OperatingModeType.AUTOMATIC, mode.getEffectiveClusterMode(11));
		assertEquals("semiautomatic", mode.getEffectiveClusterModeStr(12));
		assertEquals(OperatingModeType.MANUAL, mode.getEffectiveApplicationMode(2));
		assertEquals("manual", mode.getEffectiveClusterModeStr(21));
		mode.setGlobalModeStr("default");
		// With 0 now default, object 2 resolves 2 to 0 and ends at default.
		assertEquals("default", mode.getEffectiveApplicationModeStr(2));
		assertThrows(ObjectNotFoundException.class, () -> mode.getEffectiveApplicationMode(99));
	}

	@Test
	public void globalModeIsDefaultWithoutItsRecord() throws Exception {
		assertEquals(OperatingModeType.MANUAL, mode.getGlobalMode());
		// The file is rewritten under the running instance without a record for 0; the next read
		// is expected to see the change and report default.
		write("1.mode=automatic\n");
		assertEquals("default", mode.getGlobalModeStr());
	}

	@Test
	public void setsApplicationAndClusterModes() throws Exception {
		mode.setApplicationMode(1, OperatingModeType.MANUAL);
		mode.setApplicationModeStr(2, "automatic");
		mode.setClusterMode(11, OperatingModeType.SEMIAUTOMATIC);
		mode.setClusterModeStr(12, "default");
		assertEquals(OperatingModeType.MANUAL, mode.getApplicationMode(1));
		assertEquals("automatic", mode.getApplicationModeStr(2));
		assertEquals(OperatingModeType.SEMIAUTOMATIC, mode.getClusterMode(11));
		// 12 now holds default, so it takes the mode of its parent 1, set to manual just above.
		assertEquals("manual", mode.getEffectiveClusterModeStr(12));
		InvalidOperatingModeException e = assertThrows(InvalidOperatingModeException.class,
			() -> mode.setClusterModeStr(12, "turbo"));
		assertTrue(e.getMessage().contains("turbo"));
		// The rejected name leaves the stored mode of 12 unchanged.
		assertEquals("default", mode.getClusterModeStr(12));
		assertThrows(ObjectNotFoundException.class, () -> mode.setApplicationMode(99, OperatingModeType.MANUAL));
	}

	@Test
	public void setsGlobalMode() throws Exception {
		mode.setGlobalMode(OperatingModeType.AUTOMATIC);
		assertEquals(OperatingModeType.AUTOMATIC, mode.getEffectiveClusterMode(21));
		mode.setGlobalModeStr("semiautomatic");
		assertEquals("semiautomatic", mode.getGlobalModeStr());
	}

	@Test
	public void maintenanceRefusesModeChanges() throws Exception {
		mode.setMaintenanceMode(1, 0, true, "patching");
		assertThrows(ObjectStateException.class, () -> mode.setApplicationModeStr(1, "manual"));
		assertThrows(ObjectStateException.class, () -> mode.setMaintenanceMode(1, 0, true, "again"));
		assertThrows(ObjectStateException.class, () -> mode.setApplicationMaintenanceMode(1, true, "again"));
		// Only after maintenance is switched off is a mode change accepted again.
		mode.setApplicationMaintenanceMode(1, false, "done");
		mode.setApplicationMode(1, OperatingModeType.MANUAL);
		assertEquals(OperatingModeType.MANUAL, mode.getApplicationMode(1));
	}

	@Test
	public void changeOutlivesRestart() throws Exception {
		mode.setClusterModeStr(21, "automatic");
		// A stop and start in between shows the change was written to the file, not only held in
		// memory.
		mode.stop();
		mode.start();
		assertEquals(OperatingModeType.AUTOMATIC, mode.getClusterMode(21));
	}

	@Test
	public void agentRegistersTheStartedMBean() throws Exception {
		// The agent's main joins its own thread and never returns, so it runs on a daemon thread
		// that does not keep the JVM alive.
		Thread agent = new Thread(() -> {
			try {
				OperationsModeAgent.main(new String[0]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		agent.setDaemon(true);
		agent.start();
		MBeanServer server = ManagementFactory.getPlatformMBeanServer();
		ObjectName name = new ObjectName("com.quasavio.kanaha:service=operations-mode");
		// Polls up to 100 times at 50 ms, about five seconds, for the agent to register its MBean.
		for (int i = 0; i < 100 && !server.isRegistered(name); i++) {
			Thread.sleep(50);
		}
		// The agent reads the same model file, whose global record 0 is manual.
		assertEquals("manual", server.getAttribute(name, "GlobalModeStr"));
	}
}
