/*
 * Runs the quote server as a separate Java process and points Utils at it through the
 * quotes.server property.
 */
package com.dormeTia.widget;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/** Starts the quote stand-in (stubs/QuoteServer.java) once, on a free port, with stubs/quotes.csv. */
final class StandIn {

	private static String address;

	static synchronized String start() throws Exception {
		// Only the first call starts the process; later calls set the property again, which
		// UtilsTest points at a closed port.
		if (address == null) {
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			final Process server = new ProcessBuilder(java, "stubs/QuoteServer.java", "stubs/quotes.csv", "0")
					.redirectErrorStream(true).start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			address = "http://localhost:" + line.substring("port ".length());
		}
		System.setProperty("quotes.server", address);
		return address;
	}
}
