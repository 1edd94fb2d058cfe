// Stand-in for a Bukkit server: loads the plug-in of plugin.yml and runs its commands; main() is its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	final List<Player> players = new ArrayList<>();
	JavaPlugin plugin;

	public Server() {
		// Each new server replaces the static one, where Bukkit's setServer throws once a server
		// is set.
		Bukkit.server = this;
	}

	public Player join(String name, boolean op) {
		Player player = new Player(name, op);
		players.add(player);
		return player;
	}

	public List<Player> getOnlinePlayers() {
		return players.stream().filter(p -> p.online).collect(Collectors.toList());
	}

	public Player getPlayerExact(String name) {
		// Matches case-sensitively, while Bukkit's getPlayerExact ignores case.
		return getOnlinePlayers().stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
	}

	public PluginManager getPluginManager() {
		return new PluginManager();
	}

	public void load() throws ReflectiveOperationException {
		String main = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml")).getMain();
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public boolean dispatch(CommandSender sender, String line) {
		String[] w = line.split(" ", -1);
		// Calls onCommand directly, even with a null command for a name missing from plugin.yml,
		// where Bukkit treats it as unknown.
		return plugin.onCommand(sender, plugin.getCommand(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length));
	}

	public List<String> tabComplete(CommandSender sender, String line) {
		String[] w = line.split(" ", -1);
		Command command = plugin.getCommand(w[0]);
		return command.getTabCompleter().onTabComplete(sender, command, w[0], Arrays.copyOfRange(w, 1, w.length));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String name : args) {
			server.join(name.replace("*", ""), name.endsWith("*"));
		}
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] w = line.split(" ", 2);
			try {
				Player player = server.getPlayerExact(w[0]);
				if (w[1].endsWith("\t")) {
					System.out.println(server.tabComplete(player, w[1].replace("\t", "")));
				} else {
					server.dispatch(player, w[1]);
				}
			} catch (RuntimeException e) {
				System.out.println("Internal error in '" + line + "': " + e);
			}
		}
		server.plugin.onDisable();
	}
}
