/*
 * Fetches the latest version of a resource on an asynchronous task and hands the reply's first
 * token to the consumer on that task's thread.
 */
package org.test.plugin;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {

	JavaPlugin plugin;
	int resourceId;

	public UpdateChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	public void getVersion(Consumer<String> consumer) {
		Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
			// The updateUrl system property replaces the base address, and the id is appended
			// as-is.
			String url = System.getProperty("updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId;
			try (Scanner scanner = new Scanner(new URL(url).openStream())) {
				// An empty reply or a failed read never calls the consumer.
				if (scanner.hasNext()) {
					consumer.accept(scanner.next());
				}
			} catch (IOException e) {
				plugin.getLogger().info("Cannot look for updates: " + e);
			}
		});
	}
}
