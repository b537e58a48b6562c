/*
 * Drives the plug-in through the Bukkit stub: it starts a local fake of the Mojang API, points the
 * copied config.yml at it, then runs commands and compares every message the sender receives.
 * Messages go into a shared queue, so expect reads them in order and then checks that nothing else
 * arrives. Both tests share the plug-in and the config file, so a test that changes the date
 * format has to restore it.
 */
package fr.rendarel.usernameHistory;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

import mojang.MojangApi;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;

public class UsernameHistoryTest {

	private static final BlockingQueue<String> messages = new LinkedBlockingQueue<>();
	private static JavaPlugin plugin;
	private static Path config;
	private static String defaults;

	@BeforeClass
	public static void enable() throws Exception {
		// UTC fixes the rendered time: 1000000000000 ms is 09/09/2001 01:46 in UTC.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		Path plugins = Files.createTempDirectory("plugins");
		plugin = JavaPlugin.enable(plugins.toFile());
		config = plugins.resolve("UsernameHistory/config.yml");
		String api = "{\"1\": [{\"name\": \"A\"}, {\"name\": \"B\", \"changedToAt\": 1000000000000}], \"00000000000000000000000000000002\": [{\"name\": \"D\"}]}";
		// Port 0 lets the fake API take a free port, and the config's Mojang host is replaced with
		// it.
		defaults = new String(Files.readAllBytes(config)).replace("https://api.mojang.com", "http://localhost:" + MojangApi.start(0, api).getAddress().getPort());
		reload("dd/MM/yyyy HH:mm", "&aConfig reloaded.");
	}

	private static boolean run(String label, String... args) {
		return plugin.getCommand(label).execute(messages::add, label, args);
	}

	private static void expect(String... lines) throws Exception {
		for(String line : lines) {
			// The five-second wait allows for replies that come from another thread.
			assertEquals(line.replace('&', '\u00a7'), messages.poll(5, TimeUnit.SECONDS));
		}
		assertNull(messages.poll(300, TimeUnit.MILLISECONDS));
	}

	private static void reload(String dateFormat, String... lines) throws Exception {
		Files.write(config, defaults.replace("dd/MM/yyyy HH:mm", dateFormat).getBytes());
		run("usernamehistoryreload");
		expect(lines);
	}

	@Test
	public void history() throws Exception {
		assertTrue(run("usernamehistory", "B"));
		expect("&62 names of B:", "&eA", "&eB &7since 09/09/2001 01:46");
		run("usernamehistory", "D");
		expect("&6D never changed name:", "&eD");
		run("usernamehistory", "E");
		expect("&cE is not registered.");
		assertFalse(run("usernamehistory"));
		assertFalse(run("usernamehistory", "B", "D"));
		expect("&cUsage: /usernamehistory <player>", "&cUsage: /usernamehistory <player>");
		// UUID(0, 2) matches the second profile in the fake data, while UUID(0, 3) matches none,
		// so its request gets a 404.
		Bukkit.players.put("x", () -> new UUID(0, 2));
		Bukkit.players.put("y", () -> new UUID(0, 3));
		run("usernamehistory", "X");
		expect("&6X never changed name:", "&eD");
		run("usernamehistory", "Y");
		expect("&cRequest failed.");
	}

	@Test
	public void dateFormat() throws Exception {
		reload("yyyy-MM-dd", "&aConfig reloaded.");
		run("usernamehistory", "B");
		expect("&62 names of B:", "&eA", "&eB &7since 2001-09-09");
		reload("''x", "&cWrong date format.", "&aConfig reloaded.");
		run("usernamehistory", "B");
		expect("&62 names of B:", "&cWrong date format.");
		reload("dd/MM/yyyy HH:mm", "&aConfig reloaded.");
	}
}
