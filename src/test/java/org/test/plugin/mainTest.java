/*
 * Runs the plugin on a simulated server: each test loads it through plugin.yml, sends commands or
 * tab-completion requests as players and checks what results in effects, messages, health, the
 * online list, sounds, the config file or the log. Steve is an operator, Alex is not. Each test
 * starts with no config file and a local file as the update reply, so version checks need no
 * network.
 */
package org.test.plugin;

import static java.util.Arrays.asList;
import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class mainTest {

	/**
	 * The config path is plugins/ plus the plugin name, and the update file's name must equal the
	 * resource id the checker appends to updateUrl.
	 */
	static final File CONFIG = new File("plugins/troll/config.yml"), UPDATES = new File("updates/100704");
	Server server = new Server();
	/**
	 * JUnit makes a new instance per test, so each test gets a fresh server, which Bukkit then
	 * returns.
	 */
	Player steve = server.join("Steve", true), alex = server.join("Alex", false);

	@BeforeEach
	void clean() throws IOException {
		CONFIG.delete();
		// 1.8.1 is what the version test expects the plugin to report, so the first check finds no
		// update.
		write(UPDATES, "1.8.1");
		// For an existing directory toURI ends in a slash, so the appended id names the file
		// inside it.
		System.setProperty("updateUrl", UPDATES.getParentFile().toURI().toString());
	}

	static void write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
	}

	/**
	 * Update replies arrive on another thread, so this polls up to 100 times 50 ms apart, about
	 * five seconds, before failing with the prefix as message.
	 */
	static void await(List<String> lines, String start) throws InterruptedException {
		for (int i = 0; i < 100 && lines.stream().noneMatch(line -> line.startsWith(start)); i++) {
			Thread.sleep(50);
		}
		assertTrue(lines.stream().anyMatch(line -> line.startsWith(start)), start);
	}

	@Test
	void enablingWritesTheConfig() throws Exception {
		server.load();
		assertEquals(asList("troll-enebled: true", "admin-troll-enebled: true"), Files.readAllLines(CONFIG.toPath()));
	}

	@Test
	void tr1GivesFiveEffectsToOneOrAll() throws Exception {
		server.load();
		server.dispatch(steve, "troll tr1 only Alex");
		assertEquals(asList(BLINDNESS, SLOW, INVISIBILITY, WEAKNESS, LEVITATION), alex.effects);
		assertEquals(asList("\u00a7ctroll plugin>>XAXAXAXA!"), steve.messages);
		assertTrue(steve.effects.isEmpty());
		server.dispatch(steve, "troll tr1 all");
		// Running for all hits Alex again too, so his effects 5 to 9 match Steve's five.
		assertEquals(alex.effects.subList(5, 10), steve.effects);
		server.dispatch(new CommandSender() {
			public void sendMessage(String message) {
			}
			public boolean hasPermission(String permission) {
				return true;
			}
		}, "admintroll tr1 only Alex");
		assertEquals(15, alex.effects.size());
	}

	@Test
	void tr2LeavesAllAtHealthOneWithHunger() throws Exception {
		server.load();
		server.dispatch(steve, "troll tr2 all");
		for (Player player : asList(steve, alex)) {
			assertEquals(1, player.health);
			assertTrue(player.effects.contains(HUNGER));
		}
	}

	@Test
	void tr3KillsAndKicksOne() throws Exception {
		server.load();
		server.dispatch(steve, "troll tr3 only Alex");
		assertEquals(0, alex.health);
		assertEquals(asList(steve), server.getOnlinePlayers());
	}

	@Test
	void helpSendsUsage() throws Exception {
		server.load();
		server.dispatch(steve, "troll help");
		assertTrue(steve.messages.get(2).startsWith("version 1.8.1\n How to use?"));
		// No subcommand, a missing target, a missing name after only and an offline name all
		// answer with the usage text.
		for (String line : asList("troll", "troll tr1", "admintroll tr2 only", "troll tr3 only Bob")) {
			server.dispatch(steve, line);
			assertTrue(steve.messages.get(steve.messages.size() - 1).contains("How to use?"), line);
		}
	}

	@Test
	void adminTrollNeedsAnOperator() throws Exception {
		server.load();
		// Alex is no operator, so his admin command does nothing; Steve's also plays the dragon
		// death sound to the target.
		server.dispatch(alex, "admintroll tr1 only Alex");
		assertTrue(alex.effects.isEmpty());
		server.dispatch(steve, "admintroll tr1 only Alex");
		assertEquals(5, alex.effects.size());
		assertTrue(alex.sounds.contains(Sound.ENTITY_ENDER_DRAGON_DEATH));
	}

	@Test
	void switchedOffTrollDoesNothing() throws Exception {
		write(CONFIG, "troll-enebled: false\n");
		server.load();
		server.dispatch(steve, "troll tr1 only Alex");
		// With the switch off, nothing happens and no message is sent.
		assertTrue(alex.effects.isEmpty() && steve.messages.isEmpty());
	}

	@Test
	void reloadReadsTheChangedConfig() throws Exception {
		server.load();
		write(CONFIG, "troll-enebled: false\n");
		// Reload must apply the new value without overwriting the file with defaults.
		server.dispatch(steve, "admintroll reload");
		assertTrue(steve.messages.contains("plugin reload"));
		server.dispatch(steve, "troll tr1 only Alex");
		assertTrue(alex.effects.isEmpty());
		assertEquals("troll-enebled: false", Files.readAllLines(CONFIG.toPath()).get(0));
	}

	@Test
	void versionComparesWithTheUpdateService() throws Exception {
		server.load();
		server.dispatch(steve, "admintroll version");
		assertEquals("Your version is1.8.1", steve.messages.get(1));
		await(steve.messages, "\u00a7aThere is not a new update available.");
		write(UPDATES, "1.8.2");
		server.dispatch(steve, "admintroll version");
		await(steve.messages, "\u00a79 There is a new update available.");
	}

	@Test
	void unreachableUpdateServiceLogsOneLine() throws Exception {
		List<String> log = new CopyOnWriteArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		// The handler sits on the logger named after the plugin, which the plugin's getLogger
		// returns.
		Logger.getLogger("troll").addHandler(handler);
		// No file exists at this relative URL, so opening it fails and the checker logs instead.
		System.setProperty("updateUrl", "file:missing/");
		server.load();
		await(log, "Cannot look for updates: ");
		Logger.getLogger("troll").removeHandler(handler);
		assertTrue(log.stream().noneMatch(line -> line.contains("update available")));
	}

	@Test
	void tabCompletesWhatTheCommandsRead() throws Exception {
		server.load();
		assertEquals(asList("tr1", "tr2", "tr3"), server.tabComplete(steve, "troll t"));
		assertEquals(asList("all", "only"), server.tabComplete(steve, "troll tr1 "));
		assertEquals(asList("Alex"), server.tabComplete(steve, "troll tr1 only a"));
		assertTrue(server.tabComplete(steve, "admintroll ").containsAll(asList("version", "reload")));
	}
}
