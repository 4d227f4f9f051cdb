/*
 * Drives Open3Error through initializeSettings so that output goes to one file per thread in a
 * temporary folder. It checks which levels the chosen log table lets through, the line format, and
 * that files of finished threads do not keep descriptors open.
 */
package org.pelrenor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.management.UnixOperatingSystemMXBean;

public class Open3ErrorTest
{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Turns standard output off and points logs at the temp folder with a ".log" extension. The
	 * table string picks the LOG_TABLES entry.
	 */
	private void logToFiles(String table)
	{
		Properties p = new Properties();
		p.setProperty("enable-logs", "true");
		p.setProperty("std-output", "false");
		p.setProperty("log-location", dir.getRoot().getPath());
		p.setProperty("file-extension", ".log");
		p.setProperty("log-table", table);
		Open3Error.initializeSettings(p);
	}

	@Test
	public void logTableDecidesWhatLandsInThePerThreadFile() throws Exception
	{
		logToFiles("0");
		// The thread name "log test[1]" becomes the file name "log_test_1_.log", with the space
		// and brackets turned into underscores.
		Thread t = new Thread(() -> {
			Open3Error.logMessage(3, 9, "Open3GUID", 7, "getNewGUID()", "passes");
			// Level 2 is WARNING; table 0 passes only level 3, so this line must not reach the
			// file.
			Open3Error.logClassMessage(2, 9, "Open3GUID", "held back");
			new Open3Error("Cls", 2, "run").logMessage(3, 0, "instance");
		}, "log test[1]");
		t.start();
		t.join();

		List<String> lines = Files.readAllLines(new File(dir.getRoot(), "log_test_1_.log").toPath());
		assertEquals(2, lines.size());
		// Each line starts with a bracketed date and time, followed by level, group,
		// class[id].method and the message.
		String stamp = "\\[\\d{4}\\.\\d\\d\\.\\d\\d\\|\\d\\d:\\d\\d\\.\\d\\d\\]";
		assertTrue(lines.get(0), lines.get(0).matches(stamp + "ERROR:UTIL:Open3GUID\\[7\\]\\.getNewGUID\\(\\): passes"));
		assertTrue(lines.get(1), lines.get(1).matches(stamp + "ERROR:GENERAL:Cls\\[2\\]\\.run: instance"));
	}

	@Test
	public void filesOfEndedThreadsAreClosed() throws Exception
	{
		logToFiles("2");
		// The cast works only on JVMs that provide the Unix bean, so this test fails elsewhere.
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		long before = os.getOpenFileDescriptorCount();
		for (int i = 0; i < 100; i++)
		{
			Thread t = new Thread(() -> Open3Error.logMessage(3, 0, "Cls", "run", "line"), "worker " + i);
			t.start();
			t.join();
		}
		// A hundred threads each open their own file; growth under 50 descriptors shows ended
		// threads' files were closed.
		assertTrue(os.getOpenFileDescriptorCount() - before < 50);
		assertEquals(1, Files.readAllLines(new File(dir.getRoot(), "worker_99.log").toPath()).size());
	}
}
